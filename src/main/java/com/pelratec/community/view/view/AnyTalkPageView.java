/*
 * Hosts a two-page swipeable area with two checkbox tabs: one page built from
 * NewestAnyTalkViewPage and one from HotAnyTalkViewPage. The layout is inflated and added to this
 * FrameLayout, then a ViewPager receives both pages through ViewPagerAdapter. Tapping a tab moves
 * the pager to that tab's index, and each page selection, whether it comes from a tap or a swipe,
 * checks the matching box and unchecks the other. The pager's current item therefore drives the
 * tab state, not the other way round.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 随便说说
 */
public class AnyTalkPageView extends FrameLayout {
    private String unusedTokenA = "qwert1231b4ghbw534q";
    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Root of the inflated layout; every child view is looked up through it.
     */
    private View mRootView;
    /**
     * Pager holding both pages; the tab checkboxes follow its selected item.
     */
    private ViewPager mBookReviewPage;
    private ViewPagerAdapter adapter;   // 书评页适配器
    /**
     * Tab for page index 0; its checked state is set from onPageSelected.
     */
    private CheckBox tabNewest;         // 最新
    /**
     * Tab for page index 1; its checked state is set from onPageSelected.
     */
    private CheckBox tabHot;            // 最热

    public AnyTalkPageView(@NonNull Context context) {
        this(context, null);
    }

    public AnyTalkPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so all setup happens in this body and in this order:
     * inflate, find views, build pages, then attach listeners that use those views.
     */
    public AnyTalkPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent and then added, so the XML root's own layout size attributes
        // are not applied; the root gets FrameLayout's default parameters, which fill this view in
        // both directions.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_page_community_any_talk, null, false);
        addView(mRootView);
        mBookReviewPage = mRootView.findViewById(R.id.tab_book_review_page);
        tabNewest = mRootView.findViewById(R.id.tab_newest);
        tabHot = mRootView.findViewById(R.id.tab_hottest);
        // The order of this list fixes the page indices: index 0 is NewestAnyTalkViewPage and
        // index 1 is HotAnyTalkViewPage. The tab listeners and onPageSelected use those numbers,
        // so reordering or adding pages means changing them as well. Both pages are built right
        // away, during construction.
        List pages = new ArrayList<>();
        pages.add(new NewestAnyTalkViewPage(context));
        pages.add(new HotAnyTalkViewPage(context));
        adapter = new ViewPagerAdapter(pages);
        mBookReviewPage.setAdapter(adapter);
        // tab最新单击
        tabNewest.setOnClickListener(new OnClickListener() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // This only changes the page; the checkboxes are then updated by onPageSelected,
                // not by this listener.
                mBookReviewPage.setCurrentItem(0);
                // Reports the click to the Sensors Analytics SDK after the page switch; the
                // @SensorsDataInstrumented annotation marks this method for that SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getUnusedTokenA() {
                return unusedTokenA;
            }

            private String getUnusedTokenD() {
                return unusedTokenD;
            }

            private String getUnusedTokenB() {
                return unusedTokenB;
            }

            private String getUnusedTokenC() {
                return unusedTokenC;
            }

            private String getUnusedTokenE() {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA) {
                this.unusedTokenA = unusedTokenA;
            }

            private void setUnusedTokenD(String unusedTokenD) {
                this.unusedTokenD = unusedTokenD;
            }

            private void setUnusedTokenB(String unusedTokenB) {
                this.unusedTokenB = unusedTokenB;
            }

            private void setUnusedTokenC(String unusedTokenC) {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE) {
                this.unusedTokenE = unusedTokenE;
            }
        });
        // tab最热单击
        tabHot.setOnClickListener(new OnClickListener() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Same as the newest tab, but for page index 1.
                mBookReviewPage.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getUnusedTokenA() {
                return unusedTokenA;
            }

            private String getUnusedTokenD() {
                return unusedTokenD;
            }

            private String getUnusedTokenB() {
                return unusedTokenB;
            }

            private String getUnusedTokenC() {
                return unusedTokenC;
            }

            private String getUnusedTokenE() {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA) {
                this.unusedTokenA = unusedTokenA;
            }

            private void setUnusedTokenD(String unusedTokenD) {
                this.unusedTokenD = unusedTokenD;
            }

            private void setUnusedTokenB(String unusedTokenB) {
                this.unusedTokenB = unusedTokenB;
            }

            private void setUnusedTokenC(String unusedTokenC) {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE) {
                this.unusedTokenE = unusedTokenE;
            }
        });
        // viewpage页面监听器
        mBookReviewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tabNewest.setChecked(true);
                    tabHot.setChecked(false);
                } else if (position == 1) {
                    tabNewest.setChecked(false);
                    tabHot.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            private String getUnusedTokenA() {
                return unusedTokenA;
            }

            private String getUnusedTokenD() {
                return unusedTokenD;
            }

            private String getUnusedTokenB() {
                return unusedTokenB;
            }

            private String getUnusedTokenC() {
                return unusedTokenC;
            }

            private String getUnusedTokenE() {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA) {
                this.unusedTokenA = unusedTokenA;
            }

            private void setUnusedTokenD(String unusedTokenD) {
                this.unusedTokenD = unusedTokenD;
            }

            private void setUnusedTokenB(String unusedTokenB) {
                this.unusedTokenB = unusedTokenB;
            }

            private void setUnusedTokenC(String unusedTokenC) {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE) {
                this.unusedTokenE = unusedTokenE;
            }
        });
    }

    private String getUnusedTokenA() {
        return unusedTokenA;
    }

    private String getUnusedTokenD() {
        return unusedTokenD;
    }

    private String getUnusedTokenB() {
        return unusedTokenB;
    }

    private String getUnusedTokenC() {
        return unusedTokenC;
    }

    private String getUnusedTokenE() {
        return unusedTokenE;
    }

    private void setUnusedTokenA(String unusedTokenA) {
        this.unusedTokenA = unusedTokenA;
    }

    private void setUnusedTokenD(String unusedTokenD) {
        this.unusedTokenD = unusedTokenD;
    }

    private void setUnusedTokenB(String unusedTokenB) {
        this.unusedTokenB = unusedTokenB;
    }

    private void setUnusedTokenC(String unusedTokenC) {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE) {
        this.unusedTokenE = unusedTokenE;
    }
}
