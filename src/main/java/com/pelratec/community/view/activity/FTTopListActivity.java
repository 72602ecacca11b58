/*
 * Shows five ranking pages in a ViewPager under a fixed tab bar, opening on a tab index passed in
 * the intent. onCreate reads the index, inflates the layout and builds the pages in a fixed order,
 * and the TAB_INDEX constants refer to that order. onResume notifies only the invite page.
 * onActivityResult forwards each result to every page that implements OnActivityEventListener.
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
import com.pelratec.community.view.view.DaySalaryTopListPageView;
import com.pelratec.community.view.view.GetGratuityTotalTopListPageView;
import com.pelratec.community.view.view.HonourTopListPageView;
import com.pelratec.community.view.view.InviteTopListPageView;
import com.pelratec.community.view.view.RichTopListPageView;
import com.pelratec.me.ui.commonview.FixedTabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FTTopListActivity extends BaseStandardActivity {
    private static final String INTENT_KEY_TAB_INDEX = "INTENT_KEY_TAB_INDEX";

    /**
     * Each value is a page's position in the list built in initViews; for example, 1 is the
     * gratuity total page. Position 2, the rich page, has no constant.
     */
    public static final int TAB_INDEX_GRATUITY = 1;
    public static final int TAB_INDEX_HONOUR = 3;
    public static final int TAB_INDEX_INVITE_TOTAL = 4;
    public static final int TAB_INDEX_DAY_SALARY = 0;

    /**
     * Source-only marker annotation for tab index arguments. It lists no allowed values, so it
     * only documents the parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopListTabIndex {

    }

    public static void openActivity(Activity activity, @TopListTabIndex int tabIndex) {
        Intent intent = new Intent(activity, FTTopListActivity.class);
        intent.putExtra(INTENT_KEY_TAB_INDEX, tabIndex);
        activity.startActivity(intent);
    }


    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_ft_top_list);
    }

    private FixedTabLayout tabLayout;
    private ViewPager topListViewPager;
    private InviteTopListPageView inviteTopListPageView;
    private ViewPagerAdapter pagerAdapter;

    private int tabIndex = 0;

    private void getIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        // Defaults to 0, the day salary page, when the extra is absent.
        tabIndex = intent.getIntExtra(INTENT_KEY_TAB_INDEX, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentValue(getIntent());
        setContentView(R.layout.activity_ft_top_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the invite page receives a resume callback; the field exists for this call.
        if (inviteTopListPageView != null) {
            inviteTopListPageView.onActivityResume();
        }
    }

    private void initViews() {
        tabLayout = (FixedTabLayout) findViewById(R.id.fixed_tab_layout);
        topListViewPager = (ViewPager) findViewById(R.id.top_list_view_pager);

        List<View> pageViewList = new ArrayList<>();
        pageViewList.add(new DaySalaryTopListPageView(this));
        pageViewList.add(new GetGratuityTotalTopListPageView(this));
        pageViewList.add(new RichTopListPageView(this));
        pageViewList.add(new HonourTopListPageView(this));
        // Keeps a reference to the invite page so onResume can reach it without searching the
        // adapter.
        pageViewList.add(inviteTopListPageView = new InviteTopListPageView(this));

        pagerAdapter = new ViewPagerAdapter(pageViewList);
        topListViewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(topListViewPager);
        // The string array must list titles in the same order as the pages added above.
        tabLayout.addTabs(getResources().getStringArray(R.array.ft_top_list_tab_array));
        // This runs after setAdapter so the index refers to an existing page. ViewPager clamps an
        // index outside 0 to 4 to the nearest page.
        topListViewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all listening pages, so each page must filter by request code
        // itself.
        int pageCount = pagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            if (pagerAdapter.getPage(i) instanceof OnActivityEventListener) {
                ((OnActivityEventListener) pagerAdapter.getPage(i)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Implemented by pages that need activity results forwarded to them.
     */
    public interface OnActivityEventListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
