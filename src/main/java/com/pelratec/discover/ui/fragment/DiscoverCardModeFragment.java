/*
 * Runs the Discover tab in card mode: a swipeable pager of card fragments under a search bar, with
 * an operation menu below. initViews sets up the menu, the search button and the pager, then waits
 * 500 ms before attaching the adapter and handing the pager to the DiscoverCardController
 * singleton. That singleton is shared state throughout: it reports the current mode, fetches the
 * next card group when a loading card is reached, is refreshed on each resume and is released on
 * destroy. Every page change, menu action and resume calls changePage, passing whether the current
 * page is a book card.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.ui.widget.CardViewPage;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.discover.search.ui.activity.SearchActivity;
import com.pelratec.discover.ui.childview.DiscoverOperationMenuView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCardModeFragment extends BaseTabFragment {
    private static final String TAG = "DiscoverFragment";

    /**
     * Set in onCreate, not onAttach; initViews casts it to BaseActivity, so the host activity must
     * be a BaseActivity.
     */
    private Activity mActivity;
    private Context mContext;

    private CardViewPage mActivityViewPager;
    private CardsFragmentPageAdapter mPagerAdapter;

    private DiscoverOperationMenuView discoverOperationMenuView;

    private View mRootView; // 缓存Fragment view
    private View mSearchBtn;
    /**
     * Mode value from checkMode at view creation; onResume compares against it to detect a mode
     * switch.
     */
    private int curMode;

    /**
     * The listener receives onModelChange(2) when the top-list menu item is tapped.
     */
    public void setListener(DiscoverFragment.ModelChangeListener listener) {
        this.listener = listener;
    }

    DiscoverFragment.ModelChangeListener listener; // 模式改变监听

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_discover);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = getContext();
    }

    @Override
    protected Drawable getTabIconDrawable() {
        return ReaderApplication.GRes().getDrawable(R.drawable.cb_frame_tab_discover_selector);
    }

    @Override
    protected int getTabNameResId() {
        return R.string.main_tab_find_name;
    }

    /**
     * 当显示Fragment时调用,onResume
     */
    @Override
    protected void onShowTabFragment() {
        SensorsStatHelper.onPageStart(this);
    }

    /**
     * 当隐藏Fragment时调用,onPause()
     */
    @Override
    protected void onHideTabFragment() {
        SensorsStatHelper.onPageEnd(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the cached context rather than the supplied inflater, passing container
        // only for layout params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_invite, container, false);
        this.mRootView = rootView;
        initViews(rootView); // 初始化所有视图
        curMode = DiscoverCardController.ins().checkMode();
        return rootView;
    }

    @Override
    protected void onTabClick(View v) {

    }

    /**
     * Pager position at the last idle state. Starting at -1 means the first idle on page 0 counts
     * as a forward move, because -1 < 0.
     */
    private int mLast = -1;

    private void initViews(View rootView) {
        View searchBtn = rootView.findViewById(R.id.image_btn_search);
        mSearchBtn = searchBtn;
        ((BaseActivity) mActivity).immerseStatusBar(mSearchBtn);
        setSearchBtnVisibility();
        setSearchBarThemeGray();
        discoverOperationMenuView = rootView.findViewById(R.id.operation_menu);

        discoverOperationMenuView.setOnOperationMenuItemClickListener(view -> {
            // Concatenating with an empty string turns a null tag into "null", which matches no
            // case.
            switch ("" + view.getTag()) {
                case "not_like": // 不喜欢
                    // getItem returns the adapter's stored list entry, not a fragment restored by
                    // the FragmentManager.
                    Fragment fragment_bookCardFragment_notLike = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
                    if (fragment_bookCardFragment_notLike instanceof DiscoverOperationMenuView.onBookTagCallback) {
                        // 不喜欢点击
                        ((DiscoverOperationMenuView.onBookTagCallback) fragment_bookCardFragment_notLike).onNotLike();
                    }
                    // The current item is read again after the callback, because the callback may
                    // have changed the pages.
                    Fragment fragment_notLike = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
                    discoverOperationMenuView.changePage(fragment_notLike != null && fragment_notLike instanceof
                            DiscoverBookCardFragment);
                    break;
                case "has_see": // 曾经看过
                    Fragment fragment_bookCardFragment_hasSee = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
                    if (fragment_bookCardFragment_hasSee instanceof DiscoverOperationMenuView.onBookTagCallback) {
                        ((DiscoverOperationMenuView.onBookTagCallback) fragment_bookCardFragment_hasSee).onHasSee();
                    }
                    Fragment fragment_hasSee = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
                    discoverOperationMenuView.changePage(fragment_hasSee != null && fragment_hasSee instanceof DiscoverBookCardFragment);
                    break;
                case "top_list": // 排行榜
                    if (listener != null) {
                        listener.onModelChange(2);
                    }
                    break;
                // A book card with a non-empty title opens a titled book share with its cover,
                // then returns. Any other case falls through to the generic share dialog.
                case "share": // 分享
                    // 封面页分享,书籍封面分享
                    Fragment fragment = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
                    if (fragment instanceof DiscoverBookCardFragment ) {
                        if (fragment instanceof DiscoverOperationMenuView.onBookTagCallback) {
                            DiscoverBookCardFragment discoverBookCardFragment = (DiscoverBookCardFragment) fragment;
                            String sharedTitle = discoverBookCardFragment.getSharedTitle();
                            if (!TextUtils.isEmpty(sharedTitle)) {
                                ((BaseActivity) getActivity()).showShareDialog(2,
                                        ReaderApplication.GRes().getString(R.string.share_book_title_format,
                                                sharedTitle), "", "", discoverBookCardFragment.getSharedCoverUrl());
                                return;
                            }
                        }
                    }
                    // 封面分享,官方封面分享
                    ((BaseActivity) getActivity()).showShareDialog(2);
                    break;
            }

        });

        // Overrides the visibility set earlier by setSearchBtnVisibility.
        if (MultipleAppCompatUtils.isSearchEnter()) {
            mSearchBtn.setVisibility(View.GONE);
        } else {
            mSearchBtn.setVisibility(View.VISIBLE);
        }

        // 点击搜索按钮
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.openActivity(DiscoverCardModeFragment.this.mActivity);
                // 友盟：点击搜索框进入搜索模块（键盘弹起，进入搜索模块）
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_searchfind");
            }
        });

        mActivityViewPager = rootView.findViewById(R.id.activity_view_page);

        // 间距
        mActivityViewPager.setPageMargin(UnitUtils.dp2px(16));
        // 左右预加载的页面的个数
        mActivityViewPager.setOffscreenPageLimit(3);
        mActivityViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Tells the menu whether the newly selected page is a book card.
                discoverOperationMenuView.changePage(isBookCard(i));

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // For example, mLast = 1 and the pager settles on 2, so the next-card event fires
                // and mLast becomes 2. Swiping back to 1 fires nothing and sets mLast to 1.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    if (mLast < mActivityViewPager.getCurrentItem()) {
                        // 翻页（翻页到下一个推荐，表示划到下一页数）
                        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_next_find");
                    }

                    mLast = mActivityViewPager.getCurrentItem();
                }
                // Runs on every scroll-state change. With an empty adapter, getItem(-1) returns
                // null, so the fetch below is skipped.
                Fragment fragment = mPagerAdapter.getItem(mPagerAdapter.getCount() - 1);
                if (i == ViewPager.SCROLL_STATE_IDLE && mActivityViewPager.getCurrentItem() ==
                        mPagerAdapter.getCount() - 1 && fragment instanceof DiscoverLoadingCardFragment) {
                    // Only when the pager rests on the last page and that page is a loading
                    // placeholder does the controller load the next group.
                    DiscoverCardController.ins().callNextGroupCard();
                }
            }
        });
        // The adapter starts with an empty list; pages arrive later through its add methods.
        mPagerAdapter = new CardsFragmentPageAdapter(getChildFragmentManager(), null);
        // The adapter is attached 500 ms later on a Handler bound to the current thread's looper.
        // Until then the pager has no adapter, but mPagerAdapter already exists, so isBookCard
        // works.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivityViewPager.setAdapter(mPagerAdapter);
                DiscoverCardController.ins().setViewPager(mActivityViewPager);
                mActivityViewPager.setCurrentItem(0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mActivityViewPager.getLayoutParams();
                // 沉浸式状态栏时让出状态栏和搜索栏的高度
                params.topMargin += Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? 0 : (SystemBarUtils.getStatusBarHeight(ReaderApplication.getContext()) + UnitUtils.dp2px(48));
                mActivityViewPager.setLayoutParams(params);
            }
        }, 500);
    }

    /**
     * Gives the bar a white background and styles the inner field: gray hint, search icon on the
     * left, rounded gray background.
     */
    private void setSearchBarThemeGray() {
        mSearchBtn.setBackgroundColor(Color.WHITE);
        ((TextView) mSearchBtn.findViewById(R.id.edit_text_search)).setHintTextColor(Color.GRAY);
        ((TextView) mSearchBtn.findViewById(R.id.edit_text_search))
                .setCompoundDrawablesWithIntrinsicBounds(getContext().getResources()
                                .getDrawable(R.drawable.icon_search), null, null,
                        null);
        mSearchBtn.findViewById(R.id.edit_text_search).setBackgroundResource(R.drawable.background_corners_10_gray_efeff0);//修改搜索框背景色
    }

    /**
     * 搜索按钮的显示规则：默认显示
     */
    private void setSearchBtnVisibility() {
        mSearchBtn.setVisibility(View.VISIBLE);
    }

    // ViewPager的适配器
    public class CardsFragmentPageAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments;


        /**
         * A null list is replaced with an empty one. Nothing later in the class sets the list to
         * null.
         */
        public CardsFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            if (this.fragments == null) {
                this.fragments = new ArrayList<Fragment>();
            }
            this.fm = fm;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild the attached pages.
         * Without it, inserts and removals would leave stale pages at old positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Null fragments are ignored. Each successful add refreshes the whole pager.
         */
        public void addFragment(Fragment fragment) {
            if (fragments == null || fragment == null) {
                return;
            }
            this.fragments.add(fragment);
            notifyDataSetChanged();
        }

        public void delFragment(Fragment fragment) {
            if (fragments == null|| fragment == null) {
                return;
            }
            // Removal uses equals. A fragment not in the list leaves the list unchanged but still
            // triggers a refresh.
            this.fragments.remove(fragment);
            notifyDataSetChanged();
        }

        public void delAll() {
            if (fragments == null) {
                return;
            }
            this.fragments.clear();
            notifyDataSetChanged();
        }

        public void addFragments(List<Fragment> fragments) {
            if (this.fragments == null || fragments == null) {
                return;
            }
            // An empty batch returns without notifying, so no refresh happens.
            if (fragments.isEmpty()) {
                return;
            }
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list; changes made through it skip notifyDataSetChanged.
         */
        public List<Fragment> getAllData() {
            return fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // An empty list yields null for any position. Otherwise the position must lie within
            // the list.
            if (fragments.size() == 0) {
                return null;
            } else {
                Fragment fragment = fragments.get(position);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }


        @Override
        public void finishUpdate(ViewGroup container) {
            // Any exception from committing the pending fragment transaction is caught and
            // ignored.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {

            }
        }

    }

    /**
     * 判断第几个 view 是否为 book card
     *
     * @param index 卡片位的下标 index
     * @return true 是 book card，false 不是
     */
    private boolean isBookCard(int index) {
        // Returns false when the adapter is empty or the page is anything other than
        // DiscoverBookCardFragment.
        Fragment fragment = mPagerAdapter.getItem(index);
        if (fragment == null) {
            return false;
        } else if (fragment instanceof DiscoverBookCardFragment) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed on every resume before the mode check. For example, the view was
        // created in mode 1 and checkMode now returns 3, so curMode becomes 3 and reset runs; a
        // later resume still in mode 3 does not reset again.
        DiscoverCardController.ins().refreshMFData();
        if (curMode != DiscoverCardController.ins().checkMode()) {
            curMode = DiscoverCardController.ins().checkMode();
            if (3 == DiscoverCardController.ins().checkMode()) {
                DiscoverCardController.ins().reset();
            }
        }

        // Resyncs the menu with the current page, because the cards may have changed while paused.
        if (mActivityViewPager != null) {
            discoverOperationMenuView.changePage(isBookCard(mActivityViewPager.getCurrentItem()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy, not onDestroyView, so the controller stays bound to the pager while
        // the view is torn down.
        DiscoverCardController.ins().release(); // 清除当前负责处理卡片逻辑的引用
    }

    /**
     * from Activity detach
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only true does anything. It turns off the current card view's drawing cache, makes that view
     * visible and shows the operation menu.
     */
    public void showCard(boolean isEnter) { // 在父容器中，显示隐藏的卡片视图
        if (isEnter) {
            Fragment fragment = mPagerAdapter.getItem(mActivityViewPager.getCurrentItem());
            if (fragment != null && fragment.getView() != null) {
                View view = fragment.getView();
                view.setDrawingCacheEnabled(false);
                view.setVisibility(View.VISIBLE);
            }
            discoverOperationMenuView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Callback pair for opening and closing a top list.
     */
    public interface OnTopListControlListener {
        void openTopList();

        void closeTopList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
