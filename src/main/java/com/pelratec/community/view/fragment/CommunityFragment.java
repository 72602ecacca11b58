/*
 * Hosts the community tab: a ViewPager of four page views with a tab strip and a search box above
 * them. onCreateView inflates the layout and posts initViews, and only then do the pager, tabs and
 * listeners exist. A page requested earlier through setCurrentPage is held in mPage until
 * initViews applies it. Banner changes on the first page fade the root background through
 * colorDark. onShowTabFragment and onHideTabFragment resume or pause the banner and cancel any
 * running fade as the tab is shown or hidden.
 */
package com.pelratec.community.view.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.community.view.view.AnyTalkPageView;
import com.pelratec.community.view.view.BookListPageView;
import com.pelratec.community.view.view.RecommendPageView;
import com.pelratec.community.view.view.WebPageView;
import com.pelratec.discover.search.ui.activity.SearchActivity;
import com.pelratec.me.ui.commonview.FixedTabLayout;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区
 */

public class CommunityFragment extends BaseTabFragment {

    /**
     * Public tag string for this fragment; nothing in this class reads it.
     */
    public static final String TAG = "CommunityFragment";

    /**
     * Page 0 view, created in initViews. It stays null until then, so every use below checks for
     * null.
     */
    private RecommendPageView recommendPageView;

    private BookListPageView bookListPageView;

    /**
     * Page 2, a web page view loaded from the book review home address; it is told to show each
     * time page 2 is selected.
     */
    private WebPageView bookReviewPageView;

    private AnyTalkPageView anyTalkPageView;

    /**
     * Null until the posted initViews runs, which is why setCurrentPage and onShowTabFragment
     * check it before use.
     */
    private ViewPager mViewPage;

    private FixedTabLayout xTabLayout;

    private TextView mSearch;

    private View mRootView;

    /**
     * Background image behind the search bar and tabs; setBrightTopSearchTab changes its
     * background.
     */
    private ImageView mIvSearchTabBg;

    private ViewPagerAdapter mPagerAdapter;

    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";


    /**
     * 0 -> 社区
     * 1 -> 书单
     * 2 -> 书评
     * 3 -> 任意门
     */
    private int mPage = -1;

    /**
     * Values below 0 or above 4 are ignored. If the pager is not built yet, the page is only
     * stored, and initViews applies it later. For example, setCurrentPage(2) before initViews
     * leaves mPage = 2, then initViews selects item 2 and resets mPage to -1.
     */
    public void setCurrentPage(int currentPage) {
        if (currentPage < 0 || currentPage > 4) { // 页数越界
            return;
        }
        mPage = currentPage;

        if (mViewPage != null) {
            // When the pager already exists, the page changes at once, and mPage keeps the value.
            mViewPage.setCurrentItem(currentPage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_new_community, container, false);

        // 状态栏
        View stateBar = (View) mRootView.findViewById(R.id.status_bar_fill);
        // Applies the immersive status bar treatment to the status bar filler view.
        SystemBarUtils.immerseStatusBarImmediate(stateBar);

        // Posting delays all view lookups and page creation until after this method returns. Any
        // code that runs in between must allow the pager, tabs and page views to be null.
        stateBar.post(this::initViews);

        return mRootView;
    }

    /**
     * Builds the four pages, wires the search click, page-change and banner listeners, sets the
     * adapter, then applies any pending page. It runs once per onCreateView, through the posted
     * runnable.
     */
    private void initViews() {
        final FragmentActivity activity = getActivity();
        // The fragment may already be detached when the posted runnable runs. Without an activity
        // the page views cannot be constructed, so setup is skipped.
        if (activity == null) {
            return;
        }
        mViewPage = (ViewPager) mRootView.findViewById(R.id.community_view_page);
        xTabLayout = (FixedTabLayout) mRootView.findViewById(R.id.tab_layout);

        mSearch = (TextView) mRootView.findViewById(R.id.image_btn_search_book_layout);

        // Whether the search box appears depends only on MultipleAppCompatUtils.isSearchEnter();
        // true hides it.
        if (MultipleAppCompatUtils.isSearchEnter()) {
            mSearch.setVisibility(View.GONE);
        } else {
            mSearch.setVisibility(View.VISIBLE);
        }
        mIvSearchTabBg = (ImageView) mRootView.findViewById(R.id.community_search_tab);

        // 1.搜索按钮
        mSearch.setOnClickListener((view) -> {
            // Opens search and records a click event for both analytics SDKs.
            SearchActivity.openActivity(activity);
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_searchcom");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // List order sets the pager positions: 0 recommend, 1 book list, 2 book review web page, 3
        // any-talk. The position checks in onPageSelected rely on this order.
        List<View> itemViews = new ArrayList<>();
        itemViews.add(recommendPageView = new RecommendPageView(activity));
        itemViews.add(bookListPageView = new BookListPageView(activity));
        itemViews.add(bookReviewPageView = new WebPageView(activity, HttpRequestConstants.WEB_BOOK_REVIEW_HOME));
        itemViews.add(anyTalkPageView = new AnyTalkPageView(activity));

        // Keeps one page on each side of the current one alive, so neighbouring pages are not
        // rebuilt on each swipe.
        mViewPage.setOffscreenPageLimit(1);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private String tokenOne = "qwert1231b4ghbw534q";
            private String tokenTwo = "qwert1231b4ghbw53hhw4q";
            private String tokenThree = "qwert1231b4ghjn6j5bw534q";
            private String tokenFour = "qwert1231b4ghbwh354tbr534q";
            private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The callback can fire after detachment, so it returns early when the fragment is
                // not added.
                if (!isAdded() || activity == null) {
                    return;
                }

                // The recommend banner runs only while page 0 is selected. Leaving page 0 pauses
                // it, and returning resumes it.
                if (position == 0) {
                    if (recommendPageView != null) {
                        recommendPageView.resumeBanner();
                    }
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_community");
                } else {
                    if (recommendPageView != null) {
                        recommendPageView.pauseBanner();
                    }
                }

                if (position == 1) {
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistcom");
                } else if (position == 2) {
                    // show is called on every selection of page 2, not only the first.
                    if (bookReviewPageView != null) {
                        bookReviewPageView.show(activity);
                    }
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_comreview");
                } else if (position == 3) {
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_comdiscuss");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            private String getTokenOne() {
                return tokenOne;
            }

            private String getTokenD() {
                return tokenFour;
            }

            private String getTokenB() {
                return tokenTwo;
            }

            private String getTokenC() {
                return tokenThree;
            }

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenOne(String tokenOne) {
                this.tokenOne = tokenOne;
            }

            private void setTokenD(String tokenFour) {
                this.tokenFour = tokenFour;
            }

            private void setTokenB(String tokenTwo) {
                this.tokenTwo = tokenTwo;
            }

            private void setTokenC(String tokenThree) {
                this.tokenThree = tokenThree;
            }

            private void setTokenFive(String tokenFive) {
                this.tokenFive = tokenFive;
            }

        });

        // 判断推荐页banner切换时,设置状态栏和header颜色
        if (recommendPageView != null) {
            // Each banner change passes the slide's colour. The root background fades to that
            // colour, and the search bar switches to light content on a transparent background.
            recommendPageView.setOnBannerChangeListener(new RecommendPageView.OnBannerChangeListener() {
                private String tokenOne = "qwert1231b4ghbw534q";
                private String tokenTwo = "qwert1231b4ghbw53hhw4q";
                private String tokenThree = "qwert1231b4ghjn6j5bw534q";
                private String tokenFour = "qwert1231b4ghbwh354tbr534q";
                private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onSelected(int color) {
                    // colorDark returns early when the colour equals the one cached for mRootView,
                    // so selecting a banner with the same colour starts no animation.
                    colorDark(mRootView, color);
                    setBrightTopSearchTab(false);
                }

                private String getTokenOne() {
                    return tokenOne;
                }

                private String getTokenD() {
                    return tokenFour;
                }

                private String getTokenB() {
                    return tokenTwo;
                }

                private String getTokenC() {
                    return tokenThree;
                }

                private String getTokenFive() {
                    return tokenFive;
                }

                private void setTokenOne(String tokenOne) {
                    this.tokenOne = tokenOne;
                }

                private void setTokenD(String tokenFour) {
                    this.tokenFour = tokenFour;
                }

                private void setTokenB(String tokenTwo) {
                    this.tokenTwo = tokenTwo;
                }

                private void setTokenC(String tokenThree) {
                    this.tokenThree = tokenThree;
                }

                private void setTokenFive(String tokenFive) {
                    this.tokenFive = tokenFive;
                }

            });

        }

        // The adapter gets the same list, so its positions match the ones checked in
        // onPageSelected.
        mPagerAdapter = new ViewPagerAdapter<>(itemViews);

        mViewPage.setAdapter(mPagerAdapter);

        // Applies a page requested before the pager existed, then resets mPage to -1 so it is not
        // applied again.
        if (mPage > -1) {
            mViewPage.setCurrentItem(mPage);
            mPage = -1;
        }

        // The pager is linked after its adapter is set, and tab titles come from a string array
        // that should hold one entry per page.
        xTabLayout.setViewPager(mViewPage);
        xTabLayout.addTabs(ReaderApplication.getContext().getResources().getStringArray(R.array.community_tab_array));

        // Selecting the initial item does not call onPageSelected, so the page-0 event is recorded
        // here for the first display.
        if (mViewPage.getCurrentItem() == 0) {
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_community");
        }
    }

    // View覆盖渐变的颜色缓存在此
    private Map<View, Integer> colorMap = new HashMap<>();

    // 设置颜色渐变动画
    private ValueAnimator mAnimator;

    /**
     * Fades the view's background from the last colour cached for it to nextColor. A view with no
     * cached entry starts from 0, which is fully transparent in ARGB. For example, the first call
     * with 0xFF336699 fades from 0 to 0xFF336699 and caches it; a repeat call with 0xFF336699 does
     * nothing. Below Lollipop the colour is set without animation. Either way the cache is
     * updated.
     */
    private void colorDark(View view, @ColorInt int nextColor) {
        if (view == null) {
            return;
        }
        final Integer colorO = colorMap.get(view);
        final int curColor = colorO == null ? 0 : colorO.intValue();
        if (curColor == nextColor) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startBackgroundColorOver(view, curColor, nextColor);
        } else {
            view.setBackgroundColor(nextColor);
        }
        colorMap.put(view, nextColor);
    }

    /**
     * ofInt alone would interpolate the packed int as a plain number. ArgbEvaluator interpolates
     * alpha, red, green and blue separately, so the 200 ms fade passes through real in-between
     * colours.
     */
    public void startBackgroundColorOver(@Nullable View view, @ColorInt int curColor, @ColorInt int nextColor) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(curColor, nextColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(200);
        animator.addUpdateListener((animation) -> {
            Object object = animation.getAnimatedValue();
            if (object instanceof Integer) {
                view.setBackgroundColor((Integer) object);
            }
        });
        animator.start();
        // Only the most recent animator is kept; onHideTabFragment cancels this one.
        mAnimator = animator;
    }

    /**
     * 设置顶部搜索栏样式, 搜索框和Tab使用亮色内容
     *
     * @param brightMode true: 搜索栏背景渐变为透明, false: 搜索栏背景直接设为透明
     */
    private void setBrightTopSearchTab(boolean brightMode) {
        // getActivity() can be null once detached, so the status bar text colour is changed only
        // while the fragment is added.
        if (isAdded() && getActivity() != null) {
            StatusBarUtil.setStatusTextColor(false, getActivity());
        }

        if (brightMode) {
            colorDark(mIvSearchTabBg, ReaderApplication.getContext().getResources().getColor(R.color.transparent));
        } else {
            // This branch sets the background directly and does not update colorMap. A later
            // colorDark on mIvSearchTabBg still compares against the last colour it cached.
            mIvSearchTabBg.setBackgroundResource(R.color.transparent);
        }
        // The search box and tabs switch to light content in both modes.
        setBrightTopSearchTabUI();
    }

    /**
     * 搜索框和Tab使用暗色内容
     */
    private void setDarkTopSearchTabUI() {
        // The dark counterpart of setBrightTopSearchTabUI. It sets grey text, a light grey rounded
        // search background, the dark search icon and the dark tab indicator.
        mSearch.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.black_99));
        mSearch.setBackgroundResource(R.drawable.background_corners_10_gray_f7f7f7);
        mSearch.setCompoundDrawablesWithIntrinsicBounds(ReaderApplication.getContext().getResources().getDrawable(R.drawable.icon_search), null, null, null);
        xTabLayout.setTabTextColor(ReaderApplication.getContext().getResources().getColor(R.color.black_99));
        xTabLayout.setTabSelectedTextColor(ReaderApplication.getContext().getResources().getColor(R.color.community_tab_dark_selected_text_color));
        xTabLayout.setTabDrawable(R.drawable.community_tab_sliing_block_rect_dark);
    }

    /**
     * Uses white text, a translucent white rounded search background, the white search icon and
     * the light tab indicator, for use over coloured banner backgrounds.
     */
    private void setBrightTopSearchTabUI() {
        mSearch.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.white));
        mSearch.setBackgroundResource(R.drawable.background_corners_10_33ffffff);
        mSearch.setCompoundDrawablesWithIntrinsicBounds(ReaderApplication.getContext().getResources().getDrawable(R.drawable.icon_search_w), null, null, null);
        xTabLayout.setTabTextColor(ReaderApplication.getContext().getResources().getColor(R.color.white_99));
        xTabLayout.setTabSelectedTextColor(ReaderApplication.getContext().getResources().getColor(R.color.white));
        xTabLayout.setTabDrawable(R.drawable.community_tab_sliing_block_rect);
    }

    @Override
    protected int getTabNameResId() {
        // String resource used as the label of this fragment's bottom tab.
        return R.string.main_tab_community;
    }

    @Override
    protected Drawable getTabIconDrawable() {
        // Selector drawable for the tab icon, so the icon can differ between its selected and
        // normal states.
        return ReaderApplication.GRes().getDrawable(R.drawable.cb_frame_tab_community_selector);
    }

    @Override
    protected void onTabClick(View view) {
    }

    /**
     * Runs when the tab becomes visible. It starts page tracking, and it resumes the banner only
     * if page 0 is current, which matches the rule in onPageSelected.
     */
    @Override
    protected void onShowTabFragment() {
        SensorsStatHelper.onPageStart(this);
        if (recommendPageView != null && mViewPage != null && mViewPage.getCurrentItem() == 0) {
            recommendPageView.resumeBanner();
        }
    }

    /**
     * Runs when the tab is hidden. It ends page tracking, pauses the banner and cancels a running
     * background fade so no updates reach a hidden view.
     */
    @Override
    protected void onHideTabFragment() {
        SensorsStatHelper.onPageEnd(this);
        if (recommendPageView != null) {
            recommendPageView.pauseBanner();
        }
        if (mAnimator != null) {
            // cancel stops the fade at its current colour, while colorMap already holds the target
            // colour. A later colorDark with that same target will return early and leave the
            // partial colour in place.
            try {
                mAnimator.cancel();
                mAnimator = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the base class; this fragment handles nothing itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenD() {
        return tokenFour;
    }

    private String getTokenB() {
        return tokenTwo;
    }

    private String getTokenC() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenD(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenB(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenC(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }

    @Override
    public String getPVTitle() {
        // Page title ("community") reported for page-view statistics.
        return "社区";
    }
}
