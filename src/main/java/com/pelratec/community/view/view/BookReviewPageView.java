/*
 * Builds the book-review section: two checkbox tabs over a pager holding a newest page and a hot
 * page. A tab click only sets the pager item. The page-change listener then sets both checkboxes,
 * so their checked state follows the pager's position. Unlike the book-list section, these pages
 * get no init call and no tag filter.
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
 * 书评专区
 */
public class BookReviewPageView extends FrameLayout {
    private View mRootView;
    private ViewPager mBookReviewPage;
    private CheckBox tabNewest;
    private CheckBox tabHot;
    private ViewPagerAdapter adapter;

    public BookReviewPageView(@NonNull Context context) {
        this(context, null);
    }

    public BookReviewPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookReviewPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null parent the root's XML layout attributes are dropped, and addView applies
        // FrameLayout's default params, which match the parent in both directions.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_page_community_book_review, null, false);
        addView(mRootView);

        mBookReviewPage = (ViewPager) mRootView.findViewById(R.id.tab_book_review_page);
        tabNewest = (CheckBox) mRootView.findViewById(R.id.tab_newest);
        tabHot = (CheckBox) mRootView.findViewById(R.id.tab_hottest);

        // List order fixes the pager positions: 0 newest, 1 hot, matching the tab handlers and the
        // listener below.
        List pageViews = new ArrayList<>();
        pageViews.add(new TabNewestBookReviewPageView(context));
        pageViews.add(new TabHotBookReviewPageView(context));


        adapter = new ViewPagerAdapter(pageViews);

        mBookReviewPage.setAdapter(adapter);

        tabNewest.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only moves the pager; the checkboxes are updated afterwards by the page-change
                // listener.
                mBookReviewPage.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tabHot.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mBookReviewPage.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBookReviewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets both boxes so exactly one is checked; a position other than 0 or 1 would
                // change nothing, and with two pages none occurs.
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
        });
    }

}
