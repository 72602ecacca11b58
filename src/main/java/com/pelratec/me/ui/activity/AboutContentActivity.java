/*
 * Shows one titled text page, such as an agreement, from data passed in its launch intent. open
 * packs the title, the full content and an HTML flag into extras; onCreate binds the views, reads
 * those extras and then calls setView. setView puts the title in the action bar and the content,
 * after MultipleAppCompatUtils.getAboutContent, in the text view, parsed as HTML when the flag is
 * set.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.utils.MultipleAppCompatUtils;

/**
 * 关于以及其他详细介绍内容页
 * 支持html 解析
 */

public class AboutContentActivity extends BaseActivity {
    /**
     * Public, so code outside this class can fill the same extras that open and initIntentValues
     * use.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_FROM_HTML = "key_from_html";

    private String mTitle;
    private String mContent;
    private boolean isFromHtml;

    private String storedValueA = "qwert1231b4ghbw534q";
    private String storedValueB = "qwert1231b4ghbw53hhw4q";
    private String storedValueC = "qwert1231b4ghjn6j5bw534q";
    private String storedValueD = "qwert1231b4ghbwh354tbr534q";
    private String storedValueE = "qwert1231b4g5jwnhsthbw534q";

    SimpleActionBar mSimpleActionBar;
    TextView mTextView;

    /**
     * @param fromHtml 是否需要解析html
     */
    public static void open(Activity context, final String title,
                            final String content, boolean fromHtml) {
        Intent taskIntent = new Intent(context, AboutContentActivity.class);
        taskIntent.putExtra(KEY_TITLE, title);
        taskIntent.putExtra(KEY_CONTENT, content);
        taskIntent.putExtra(KEY_FROM_HTML, fromHtml);
        // The caller must be an Activity, so the new page starts in the caller's task without
        // needing a new-task flag.
        context.startActivity(taskIntent);
    }

    private void initIntentValues(Intent intent) {
        // With no intent, all three fields keep their defaults: null title and content, and false
        // for the flag.
        if (intent == null) {
            return;
        }
        mTitle = intent.getStringExtra(KEY_TITLE);
        mContent = intent.getStringExtra(KEY_CONTENT);
        isFromHtml = intent.getBooleanExtra(KEY_FROM_HTML, false);
    }

    @Override
    public String getPVTitle() {
        // Falls back to a fixed label while the title is null, for example before initIntentValues
        // runs or when no title extra was given.
        return mTitle != null ? mTitle : "关于内容";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_content);
        mSimpleActionBar = (SimpleActionBar) findViewById(R.id.action_bar_about_content);
        mTextView = (TextView) findViewById(R.id.textview_content);
        // Must come before setView, which reads mTitle, mContent and isFromHtml.
        initIntentValues(getIntent());
        setView();
    }

    protected void setView() {
        mSimpleActionBar.setText(mTitle);
        // A null content leaves the text view as the layout defines it; the title is still
        // applied.
        if (mContent != null) {
            String noimageString = MultipleAppCompatUtils.getAboutContent(mContent);
            if (isFromHtml) {
                // The HTML path turns markup into styled text; the plain path would show the tags
                // literally.
                mTextView.setText(Html.fromHtml(noimageString));
            } else {
                mTextView.setText(noimageString);
            }
        }
    }

    private String getStoredValueA() {
        return storedValueA;
    }

    private String getKeyDelta() {
        return storedValueD;
    }

    private String getKeyBeta() {
        return storedValueB;
    }

    private String getKeyGamma() {
        return storedValueC;
    }

    private String getStoredValueE() {
        return storedValueE;
    }

    private void setStoredValueA(String storedValueA) {
        this.storedValueA = storedValueA;
    }

    private void setStoredValueD(String storedValueD) {
        this.storedValueD = storedValueD;
    }

    private void setKeyBeta(String storedValueB) {
        this.storedValueB = storedValueB;
    }

    private void setKeyGamma(String storedValueC) {
        this.storedValueC = storedValueC;
    }

    private void setStoredValueE(String storedValueE) {
        this.storedValueE = storedValueE;
    }
}
