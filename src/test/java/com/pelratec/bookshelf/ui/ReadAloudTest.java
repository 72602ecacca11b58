/*
 * Reads a generated local .txt aloud: the TTS service is created in-process and bound so the
 * activity's bind request reaches it, the 听书 button is checked for its plugin prompt, and read
 * aloud is then started directly while the test waits for the saved page index to move past 0.
 */
package com.pelratec.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.localreader.LocalBookController;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.bookshelf.ui.commonview.ReaderView;
import com.pelratec.common.service.TtsServer;
import com.pelratec.common.ui.dialog.MessageDialog;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The 听书 button asks for the voice plugin; read aloud speaks the page through the TTS service and turns the page when the speech is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class ReadAloudTest {

    @Test
    public void speaksAndTurnsThePage() throws Exception {
        BookshelfTestSupport.db();
        Application app = RuntimeEnvironment.getApplication();
        // setComponentNameAndServiceForBindService makes a bindService call for TtsServer receive
        // this service's own binder.
        TtsServer service = Robolectric.setupService(TtsServer.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TtsServer.class),
                service.onBind(new Intent(app, TtsServer.class)));
        // Eighty long paragraphs make the chapter span more than one page, which the final wait
        // needs to see a page index above 0.
        StringBuilder text = new StringBuilder("第一章 听书\n");
        for (int i = 0; i < 80; i++) text.append("　　风从山谷里吹过来，带着松树的气味，他停下脚步听了一会儿。\n");
        File file = BookshelfTestSupport.txt("听书" + System.nanoTime() + ".txt", text.toString(), StandardCharsets.UTF_8);
        LocalBookReaderActivity activity = Robolectric.buildActivity(LocalBookReaderActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // The book row is looked up by file here so its bid can be used in the final wait.
        LocalBook book = LocalBookController.getInstance().getBookInDB(file);
        ViewGroup container = activity.findViewById(R.id.view_reader);
        BookshelfTestSupport.await(() -> ((ReaderView) container.getChildAt(0)).getCurChapter() != null);

        // the 听书 button first asks to download the voice plugin, the network named in colour
        activity.findViewById(R.id.btn_auto_speak).performClick();
        // The message view's text is a Spanned; its first ForegroundColorSpan must cover exactly
        // the network name.
        TextView notice = ((MessageDialog) ShadowDialog.getLatestDialog()).getmMsg();
        Spanned message = (Spanned) notice.getText();
        ForegroundColorSpan span = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals("移动数据网络", message.subSequence(message.getSpanStart(span), message.getSpanEnd(span)).toString());
        // The prompt is dismissed without accepting it; read aloud is then started through
        // enterAutoSpeak instead of the button.
        ShadowDialog.getLatestDialog().dismiss();

        activity.enterAutoSpeak();
        // each finished page of speech turns the page; the reader saves the position it reached
        BookshelfTestSupport.await(() -> LocalBookController.getInstance().getBookByBid(book.getBid()).getPageIndex() > 0);
    }
}
