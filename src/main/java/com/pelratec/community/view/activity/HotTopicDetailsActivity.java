/*
 * Shows one topic's details. The topic name from the intent becomes the action bar title and is
 * also the key the detail page loads by. The page view is created in code and added to the root
 * layout. An empty or missing name falls back to the generic page title string.
 */
package com.pelratec.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseStandardActivity;
import com.pelratec.common.ui.commonview.StandardActionBar;
import com.pelratec.community.view.view.HotTopicDetailsPageView;

public class HotTopicDetailsActivity extends BaseStandardActivity {
    public static final String INTENT_KEY_TOPIC_NAME = "INTENT_KEY_TOPIC_NAME";
    public static final String INTENT_KEY_TOPIC_TYPE = "INTENT_KEY_TOPIC_TYPE";


    public static void openActivity(Activity activity, String topicName) {
        Intent intent = new Intent(activity, HotTopicDetailsActivity.class);
        intent.putExtra(INTENT_KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_topic_details);
    }

    private HotTopicDetailsPageView mDetailsPage;
    private StandardActionBar standardActionBar;
    private String mTopicName;
    private int type;

    private void getIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        mTopicName = intent.getStringExtra(INTENT_KEY_TOPIC_NAME);
        // The fallback keeps the title from being blank, and the same string is then passed to
        // startRefresh as the topic.
        if (TextUtils.isEmpty(mTopicName)) {
            mTopicName = ReaderApplication.getContext().getString(R.string.pv_title_topic_details);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentValue(getIntent());
        setContentView(R.layout.activity_hot_topic_details);
        standardActionBar = (StandardActionBar) findViewById(R.id.action_bar);
        mDetailsPage = new HotTopicDetailsPageView(this);
        // The page is built in code and fills the root LinearLayout in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((LinearLayout) findViewById(R.id.root)).addView(mDetailsPage, params);
        standardActionBar.setPvTitle(mTopicName);
        // Loading starts only after the page is attached and the title is set.
        mDetailsPage.startRefresh(mTopicName);
    }


}
