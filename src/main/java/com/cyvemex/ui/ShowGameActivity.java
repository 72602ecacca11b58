/*
 * Hosts a full-screen game web view: onCreate creates an SdwGameWebView in code, adds it to the
 * layout container, then loads the URL passed under INTENT_URL, as SdwManager does. The back key
 * steps through the page history before finishing the activity.
 */
package com.cyvemex.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvemex.R;
import com.cyvemex.ui.childview.SdwGameWebView;

public class ShowGameActivity extends AppCompatActivity {

    private SdwGameWebView mWebView;

    public static final String INTENT_URL = "url";

    private FrameLayout mlyContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_game);

        mlyContainer = (FrameLayout) findViewById(R.id.layout_container);
        mWebView = new SdwGameWebView(this);
        mlyContainer.addView(mWebView);

        init();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            ActivityUtils.finish(this);
        }
    }

    private void init() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Missing extras load nothing; a bundle without the key loads the empty string.
            String url = extra.getString(INTENT_URL, "");
            openWebView(url);
        }
    }

    private void openWebView(String url) {
        if (mWebView != null) {
            // This goes through SdwGameWebView.loadUrl, which adds a Referer header built from the
            // URL's host.
            mWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView,url);
        }
    }
}
