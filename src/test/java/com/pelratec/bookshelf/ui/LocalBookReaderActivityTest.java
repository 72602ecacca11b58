/*
 * Opens a generated two-chapter .txt through a VIEW intent in the local reader, waits for the
 * imported book's chapters to be split out, then switches the page-turn mode to scrolling and
 * checks both the saved setting and the view that replaces the reader.
 */
package com.pelratec.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.localreader.LocalBookController;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.bookshelf.ui.commonview.VerticalReaderView;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** A .txt opened from another app (ACTION_VIEW) is imported and read; the flip mode switches the page view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class LocalBookReaderActivityTest {

    @Test
    public void opensTxtFromViewIntentAndSwitchesFlipMode() throws Exception {
        BookshelfTestSupport.db();
        StringBuilder text = new StringBuilder();
        // Each chapter is a heading line 第c章 开篇 followed by eight indented paragraphs, so the
        // first split chapter is expected to be titled 第1章 开篇.
        for (int c = 1; c <= 2; c++) {
            text.append("第").append(c).append("章 开篇\n");
            for (int i = 0; i < 8; i++) text.append("　　山路弯弯，行人渐少，他背着书箱一步步往前走。\n");
        }
        File file = BookshelfTestSupport.txt("外部打开" + System.nanoTime() + ".txt", text.toString(), StandardCharsets.UTF_8);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));

        LocalBookReaderActivity activity = Robolectric.buildActivity(LocalBookReaderActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        LocalBook book = LocalBookController.getInstance().getBookInDB(file);
        assertNotNull(book);
        // Chapters are produced asynchronously after import, so the list is polled until non-empty
        // before its first title is checked.
        BookshelfTestSupport.await(() -> !LocalBookController.getInstance().getChaptersByBid(book.getBid()).isEmpty());
        assertEquals("第1章 开篇", LocalBookController.getInstance().getChaptersByBid(book.getBid()).get(0).getTitle());

        // Passing the scroll radio button id must both store SCROLL in ReadSetting and put a
        // VerticalReaderView as the first child of the reader container.
        activity.changeFlipOverMode(R.id.radio_button_scroll);
        assertEquals(ReadSetting.AnimationType.SCROLL, ReadSetting.getInstance().getAnimationType());
        ViewGroup container = activity.findViewById(R.id.view_reader);
        assertTrue(container.getChildAt(0) instanceof VerticalReaderView);
    }
}
