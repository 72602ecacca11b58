/*
 * Builds the book-list section: three checkbox tabs over a pager of newest, hottest and
 * recommended list pages, plus a filter button with its tag popup and an add button. Tab clicks
 * move the pager, and page changes re-check the tabs through checkTab, so tabs and pages stay in
 * step. Each page reports its filter tags up to the shared popup. The tag the user picks is passed
 * back down to every page. A page is initialized whenever it is selected, and the first one at
 * construction.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.widget.viewpager.ChildViewPager;
import com.pelratec.R;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.community.view.widget.BookListTagFilterPopupLayout;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.commonview.FixedTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单专区
 */
public class BookListPageView extends FrameLayout implements View.OnClickListener, BaseBookListView.onRefreshFiltrateTagListener, BookListTagFilterPopupLayout.OnSelectTagListener, FixedTabLayout.ITab {
    private Context mContext;
    private View mRootView;
    /**
     * Array index equals pager position: 0 newest, 1 hottest, 2 recommend; checkTab and onClick
     * both rely on this order.
     */
    private CheckBox[] tabs = new CheckBox[3];
    private ChildViewPager viewPager;
    private ImageView mBtnAddBooklist;
    private BookListTagFilterPopupLayout groupFilterPopupLayout;
    private TextView mBtnFilter;
    private ViewPagerAdapter<BaseBookListView> pagerAdapter;

    public BookListPageView(@NonNull Context context) {
        this(context, null);
        this.mContext = context;
    }

    public BookListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookListPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the root's XML layout attributes, so addView gives it
        // FrameLayout's default params, which match the parent in both directions.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_page_community_book_list, null, false);
        addView(mRootView);
        viewPager = (ChildViewPager) mRootView.findViewById(R.id.book_list_page);
        mBtnAddBooklist = (ImageView) mRootView.findViewById(R.id.btn_add_booklist);
        tabs[0] = (CheckBox) mRootView.findViewById(R.id.tab_newest);
        tabs[1] = (CheckBox) mRootView.findViewById(R.id.tab_hottest);
        tabs[2] = (CheckBox) mRootView.findViewById(R.id.tab_recommend);
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        tabs[2].setOnClickListener(this);
        mBtnAddBooklist.setOnClickListener(this);
        groupFilterPopupLayout = (BookListTagFilterPopupLayout) mRootView.findViewById(R.id.book_list_filter);

        mBtnFilter = (TextView) mRootView.findViewById(R.id.btn_filtrate);
        mBtnFilter.setOnClickListener(this);

        groupFilterPopupLayout.setOnSelectTagListener(this);

        List<BaseBookListView> pageViews = new ArrayList<>();
        pageViews.add(new NewestBookListView(context));
        pageViews.add(new HottestBookListView(context));
        pageViews.add(new RecommendBookListView(context));

        // All three pages report to this view, so every tag list they send lands in the same
        // popup.
        pageViews.get(0).setOnRefreshFiltrateTagListener(this);
        pageViews.get(1).setOnRefreshFiltrateTagListener(this);
        pageViews.get(2).setOnRefreshFiltrateTagListener(this);

        // ViewPager does not call onPageSelected for the initial item after setAdapter, so page 0
        // must be initialized here; the other pages wait until they are selected.
        pageViews.get(0).init();

        pagerAdapter = new ViewPagerAdapter<>(pageViews);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to position 2, for example, checks tab_recommend and unchecks the other
                // two.
                checkTab(position);
                if (pagerAdapter != null) {
                    BaseBookListView currentPage = pagerAdapter.getPage(position);
                    if (currentPage != null) {
                        // This runs on every selection, so returning to a page calls its init
                        // again.
                        currentPage.init();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Makes the checkboxes act as a single choice: only the box at index is checked, and an index
     * outside 0–2 leaves all of them unchecked.
     */
    private void checkTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            if (index == i) {
                tabs[i].setChecked(true);
            } else {
                tabs[i].setChecked(false);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_filtrate) {
            if (groupFilterPopupLayout != null) {
                groupFilterPopupLayout.show();
            }
        } else if (id == R.id.tab_newest) {
            if (viewPager != null)
                viewPager.setCurrentItem(0);
        } else if (id == R.id.tab_hottest) {
            if (viewPager != null)
                viewPager.setCurrentItem(1);
        } else if (id == R.id.tab_recommend) {
            if (viewPager != null)
                viewPager.setCurrentItem(2);
        } else if (id == R.id.btn_add_booklist) { //跳转web
            // Logged-in users open the create-booklist web page at the configured URL; others are
            // sent to the login screen first.
            if (UCManager.ins().isLogin()) {
                String url = UrlConfigManager.getInstance().getFormatUrl("WEB_CREATE_BOOKLIST");
                WebViewActivity.openActivity(getContext(), url);
            } else {
                // The cast requires this view to have been created with an Activity as its
                // context.
                LoginActivity.openLoginActivity((Activity) getContext());
            }
        }
        // Every click is reported to analytics after it is handled, whichever branch ran,
        // including ids that matched none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 切换当前显示的分页
     */
    public void setCurrentTab(int i) {
        // The bounds match the three pages; any other value is ignored without error.
        if (i >= 0 && i <= 2) {
            if (viewPager != null) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onRefreshFiltrateTag(List<BookListClassifyData> data) {
        groupFilterPopupLayout.refresh(data);
    }

    @Override
    public void onSelectFinish(int classifyId) {
        // The chosen classification goes to every page in the adapter, not only the visible one,
        // so all three lists filter by the same tag.
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            BaseBookListView page = pagerAdapter.getPage(i);
            page.onSelectFinish(classifyId);
        }
    }

    @Override
    public String getTabTitle() {
        // Title shown for this section by the tab layout through ITab.
        return "书单专区";
    }
}
