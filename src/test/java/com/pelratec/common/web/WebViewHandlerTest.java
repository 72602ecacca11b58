/*
 * Runs ReaderWebView under Robolectric shadows and checks three of its bridge paths: a getUUID
 * message from WebViewActivity's page, a status report from the page's script thread, and a file
 * picker that returns nothing. Answers are read back from the shadow of the underlying android
 * WebView.
 */
package com.pelratec.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page opened in WebViewActivity calls a WebViewHandler handler through the JS bridge and gets its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class WebViewHandlerTest {

    @Test
    public void pageCallsGetUUID_answerGoesBackToThePage() {
        String url = ShellTestApp.server.baseUrl() + "/shell/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The reader's web view is the first child of the activity's container.
        ReaderWebView webView = (ReaderWebView) ((ViewGroup) activity.findViewById(R.id.webview_container)).getChildAt(0);
        WebViewClient client = webView.getWebViewClient();
        // The test calls onPageFinished itself, because no page actually loads under the shadow.
        client.onPageFinished(webView, url);

        // A one-message queue: handler getUUID, empty data and callback id cb_7.
        String call = "[{\"handlerName\":\"getUUID\",\"data\":\"\",\"callbackId\":\"cb_7\"}]";
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://message/" + Uri.encode(call)));

        // The answer goes back as a javascript: URL that calls the bridge's native-message handler
        // with the callback id and the id from UUIDManger.
        String answer = shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_7") && answer.contains(UUIDManger.getId()));
    }

    @Test
    public void pageReportsStatus404_errorPageLoadsOnTheMainThread() throws InterruptedException {
        List<Boolean> onMainThread = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderWebView webView = new ReaderWebView(activity) {
            @Override
            public void loadUrl(String url) {
                // Records, for each loadUrl call, whether it ran on the main looper.
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                super.loadUrl(url);
            }
        };
        activity.setContentView(webView);
        android.webkit.WebView view = (android.webkit.WebView) webView.getView();
        ReaderWebView.StatueCodeJsInterface bridge =
                (ReaderWebView.StatueCodeJsInterface) shadowOf(view).getJavascriptInterface(ReaderWebView.OBJ_INTERFACE);
        // the page's script calls the bridge on the WebView's own bridge thread
        Thread page = new Thread(() -> bridge.setStatueCode(404));
        page.start();
        // join makes sure the call has finished before the main looper is idled, which runs any
        // work the call posted there.
        page.join();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one load must happen, on the main thread, and it must be the error page asset.
        assertEquals(Arrays.asList(true), onMainThread);
        assertEquals("file:///android_asset/error.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pickerReturnsNoItems_pageGetsAnEmptyAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderWebView webView = new ReaderWebView(activity);
        activity.setContentView(webView);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add takes the role of the page's file callback; the chooser params are null.
        webView.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // the picker comes back with a result that holds no picked item
        webView.onFileChooserResult(ReaderWebView.REQUEST_SELECT_FILE, Activity.RESULT_OK, new Intent());

        // The callback must be called exactly once, with an empty array rather than null.
        assertEquals("the page's file input got no answer", 1, answers.size());
        assertEquals(0, answers.get(0).length);
    }
}
