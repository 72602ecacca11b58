/*
 * Shows two topic pages in a ViewPager under a styled tab bar: topics from all users, and the ones
 * the user joined. onCreate reads a tab index extra, inflates the layout, and then builds the
 * pages and the tabs in initViews.
 */
package com.pelratec.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseStandardActivity;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.community.view.view.AllUserHotTopicPageView;
import com.pelratec.community.view.view.MyHotTopicPageView;
import com.pelratec.me.ui.commonview.FixedTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends BaseStandardActivity {
    public static final String INTENT_KEY_TAB_INDEX = "INTENT_KEY_TAB_INDEX";

    /**
     * Positions of the two pages as added in initViews: 0 is all users, 1 is the user's own.
     */
    public static final int TAB_INDEX_ONE = 0;
    public static final int TAB_INDEX_TWO = 1;

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_hot_topic);
    }

    private FixedTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    private int tabIndex = 0;

    public static void openActivity(Activity activity) {
        openActivity(activity, 0);
    }

    public static void openActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, HotTopicActivity.class);
        intent.putExtra(INTENT_KEY_TAB_INDEX, index);
        activity.startActivity(intent);
    }

    private void getIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        // An absent extra leaves the index at 0.
        tabIndex = intent.getIntExtra(INTENT_KEY_TAB_INDEX, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentValue(getIntent());
        setContentView(R.layout.activity_hot_topic);
        initViews();
    }

    private void initViews() {
        tabLayout = (FixedTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.topic_view_pager);
        // The order pages are added fixes which position each tab title below labels.
        List<View> viewList = new ArrayList<>();
        AllUserHotTopicPageView allUserPage = new AllUserHotTopicPageView(this);
        MyHotTopicPageView myTopicPage = new MyHotTopicPageView(this);
        viewList.add(allUserPage);
        viewList.add(myTopicPage);
        adapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);

        // The tab bar is attached after the adapter is set on the pager, then given tabs and
        // styling.
        tabLayout.setViewPager(viewPager);
        // Literal titles, one per page, in the same order as the page list.
        tabLayout.addTabs(new String[]{"大家在聊", "我加入的"});
        // Selected and unselected text use the same size, so only the color and the sliding
        // drawable mark the selection.
        tabLayout.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.dp14));
        tabLayout.setTabSelectedTextSize(getResources().getDimensionPixelSize(R.dimen.dp14));
        tabLayout.setTabTextColor(getResources().getColor(R.color.black_99));
        // The selected color is an explicit fully opaque ARGB value rather than a resource.
        tabLayout.setTabSelectedTextColor(0xFF1200FF);
        tabLayout.setTabDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp6));
        tabLayout.setTabDrawable(R.drawable.community_tab_sliing_block_rect_dark);
    }
}
