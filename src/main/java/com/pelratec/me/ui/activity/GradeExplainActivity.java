/*
 * Shows a single web page, loaded from HttpRequestConstants.WEB_LEVEL_EXPLAIN, inside a
 * ReaderWebView that is created in code and placed into a layout container. The activity passes
 * its resume and pause calls on to the web view. On destroy it detaches and tears the web view
 * down, and the back button simply finishes the screen.
 */
package com.pelratec.me.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.web.ReaderWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 等级说明
 */

public class GradeExplainActivity extends BaseActivity {

    private ImageButton mBack;
    private ImageButton mImage;
    /**
     * Created in findView rather than inflated from the layout, and set back to null in onDestroy,
     * which is why every lifecycle method checks it for null first.
     */
    ReaderWebView mWebView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_explain);
        // Must run before initViews, which sets a listener on mBack and would otherwise hit a null
        // field.
        findView();
        initViews();
        immerseStatusBar(findViewById(R.id.action_bar));
    }

    private void findView() {
        mBack = findViewById(R.id.img_btn_back);
        mImage = findViewById(R.id.image);
        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        if (mWebView == null) {
            mWebView = new ReaderWebView(this);
        }
        // The analytics helper is given the same web view and URL right after the load is started.
        mWebView.loadUrl(HttpRequestConstants.WEB_LEVEL_EXPLAIN);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, HttpRequestConstants.WEB_LEVEL_EXPLAIN);
        // Clearing the container first leaves the web view as its only child.
        layoutContainer.removeAllViews();
        layoutContainer.addView(mWebView);
    }

    private void initViews() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The web view is taken out of its parent before it is stopped and destroyed, so the
            // view hierarchy no longer holds it.
            ViewParent viewParent = mWebView.getParent();
            if (null != viewParent)
                ((ViewGroup) viewParent).removeView(mWebView);

            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            // Clearing the field makes any later onResume or onPause skip the web view.
            mWebView = null;
        }
    }

    @Override
    public String getPVTitle() {
        return "等级说明";
    }
}
