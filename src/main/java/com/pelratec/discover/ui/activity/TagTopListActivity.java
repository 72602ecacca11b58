/*
 * Shows tag data one page per tag, with a horizontal text picker above a looping ViewPager.
 * openActivity packs the gender and local category type into the launch intent, and onCreate reads
 * them back, builds the views, then has initData create the presenter and request tag data. The
 * presenter reports back through initTabView, getTabDataFailed and the loading methods, and the
 * loading view's reload button repeats the request. The picker and the pager keep each other's
 * selection in step. A local category type of -1 shows a gender toggle; any other value shows a
 * category popup that moves the pager.
 */
package com.pelratec.discover.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.viewpager.LoopViewPager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.commonview.LoadingStatusView;
import com.pelratec.discover.adapter.TagPagerAdapter;
import com.pelratec.discover.framework.presenter.ITagTopListPresenter;
import com.pelratec.discover.framework.presenter.TagTopListPresenterImpl;
import com.pelratec.discover.framework.view.ITagTopListView;
import com.pelratec.discover.mapping.TagData;
import com.pelratec.discover.ui.commonview.ScrollPickerView;
import com.pelratec.discover.ui.commonview.StringScrollPicker;
import com.pelratec.discover.ui.popupwindow.CategoryTagPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于展示返回的分类数据，具有排行榜功能的分类
 */
public class TagTopListActivity extends BaseActivity implements View.OnClickListener, ITagTopListView {
    private static final String TAG = "TagTopListActivity";

    /**
     * Extra keys shared by openActivity and onCreate; both sides must use the same names.
     */
    private static final String INTENT_LOCAL_CATEGORY_TYPE = "local_category_type";
    private static final String INTENT_GENDER = "gender";

    /**起始页的位置索引**/
    private static final int START_PAGE = 0;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Called when the picker settles on a tag. The pager moves without animation only when
     * changeSelected reports a new position, so repeated reports of the same index leave it alone.
     * An open category popup also receives the new index.
     */
    ScrollPickerView.OnSelectedListener mOnSelectedListener = new ScrollPickerView.OnSelectedListener() {
        private String placeholderOne = "qwert1231b4ghbw534q";
        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onSelected(ScrollPickerView view, int position) {
            boolean changed = changeSelected(position);
            if (mViewPager != null && changed) {
                mViewPager.setCurrentItem(position, false);
            }
            if (null != mCategoryTagPopupWindow && mCategoryTagPopupWindow.getVisibility() == View.VISIBLE) {
                mCategoryTagPopupWindow.setSelectPosition(position);
            }
        }

        private String getPlaceholderOne() {
            return placeholderOne;
        }

        private String getPlaceholderTwo() {
            return placeholderTwo;
        }

        private String getPlaceholderThree() {
            return placeholderThree;
        }

        private String getPlaceholderFour() {
            return placeholderFour;
        }

        private String getPlaceholderFive() {
            return placeholderFive;
        }

        private void setPlaceholderOne(String placeholderOne) {
            this.placeholderOne = placeholderOne;
        }

        private void setPlaceholderTwo(String placeholderTwo) {
            this.placeholderTwo = placeholderTwo;
        }

        private void setPlaceholderThree(String placeholderThree) {
            this.placeholderThree = placeholderThree;
        }

        private void setPlaceholderFour(String placeholderFour) {
            this.placeholderFour = placeholderFour;
        }

        private void setPlaceholderFive(String placeholderFive) {
            this.placeholderFive = placeholderFive;
        }
    };
    /**
     * Copies pager swipes back onto the picker so both show the same tag; scroll offsets and state
     * changes are ignored.
     */
    ViewPager.OnPageChangeListener mViewPagerListener = new ViewPager.OnPageChangeListener() {
        private String placeholderOne = "qwert1231b4ghbw534q";
        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mScrollPicker != null) {
                mScrollPicker.setSelectedPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private String getPlaceholderOne() {
            return placeholderOne;
        }

        private String getPlaceholderTwo() {
            return placeholderTwo;
        }

        private String getPlaceholderThree() {
            return placeholderThree;
        }

        private String getPlaceholderFour() {
            return placeholderFour;
        }

        private String getPlaceholderFive() {
            return placeholderFive;
        }

        private void setPlaceholderOne(String placeholderOne) {
            this.placeholderOne = placeholderOne;
        }

        private void setPlaceholderTwo(String placeholderTwo) {
            this.placeholderTwo = placeholderTwo;
        }

        private void setPlaceholderThree(String placeholderThree) {
            this.placeholderThree = placeholderThree;
        }

        private void setPlaceholderFour(String placeholderFour) {
            this.placeholderFour = placeholderFour;
        }

        private void setPlaceholderFive(String placeholderFive) {
            this.placeholderFive = placeholderFive;
        }
    };

    /**性别类型**/
    private int mGenderType;
    /**
     * -1 means no local category: the gender toggle is shown and the popup arrow is hidden. Any
     * other value reverses that and is passed to the adapter as true.
     */
    private int mLocalCategoryType;

    private ITagTopListPresenter mPresenter = null;
    private TagPagerAdapter mPagerAdapter;
    /**
     * Holds the last non-empty tag list from the presenter and is reused across refreshes. This
     * same list is handed to the adapter and the popup.
     */
    private List<TagData> mTabDataList;
    /**当前的页号**/
    private int mPageIndex = -1;

    ImageView mIvBack;
    ImageView mIvChangeGender;
    StringScrollPicker mScrollPicker;
    LoopViewPager mViewPager;
    RelativeLayout mLayoutSearchBar;
    LoadingStatusView mLoadingStatusView;
    ImageView mIvPullCategory;
    private CategoryTagPopupWindow mCategoryTagPopupWindow;

    /**
     * Opens the screen in gender mode by passing -1 as the local category type.
     */
    public static void openActivity(Activity activity, int genderType) {
        openActivity(activity, genderType, -1);
    }

    /**
     * Any localCategoryType other than -1 opens the screen in local category mode, which hides the
     * gender toggle and shows the category popup arrow.
     */
    public static void openActivity(Activity activity, int genderType, int localCategoryType) {
        Intent intent = new Intent(activity, TagTopListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_GENDER, genderType);
        bundle.putInt(INTENT_LOCAL_CATEGORY_TYPE, localCategoryType);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing gender extra defaults to 1 and a missing category type defaults to -1, the
            // same result as openActivity with only a gender.
            mGenderType = intent.getIntExtra(INTENT_GENDER, 1);
            mLocalCategoryType = intent.getIntExtra(INTENT_LOCAL_CATEGORY_TYPE,-1);
        }
        // The layout is set before immerseStatusBar and initView because both look views up by id.
        // initView runs before initData so that setGenderType can update the gender icon.
        setContentView(R.layout.activity_tag_top_list);
        //初始化沉浸式
        super.immerseStatusBar(findViewById(R.id.action_bar));
        //初始化控件
        initView();
        //初始化数据
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mScrollPicker = (StringScrollPicker) findViewById(R.id.scroll_picker);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvChangeGender = (ImageView) findViewById(R.id.iv_change_gender);
        mIvPullCategory = (ImageView) findViewById(R.id.iv_pull_category_selector);
        mLayoutSearchBar = (RelativeLayout) findViewById(R.id.action_bar);
        mViewPager = (LoopViewPager) findViewById(R.id.view_pager);
        mLoadingStatusView = (LoadingStatusView) findViewById(R.id.loading_status_view);
        mIvBack.setOnClickListener(this);
        mIvChangeGender.setOnClickListener(this);
        mScrollPicker.setOnSelectedListener(mOnSelectedListener);
        mPagerAdapter = new TagPagerAdapter(this, getSupportFragmentManager(),mLocalCategoryType != -1);
        mViewPager.setAdapter(mPagerAdapter);
        // Asks the pager to keep two pages on each side of the current one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageChangeListener(mViewPagerListener);

        // The retry works only while a presenter exists; after onDestroy clears it, tapping reload
        // does nothing.
        mLoadingStatusView.setReLoadListener(() -> {
            if (mPresenter != null) {
                mPresenter.requestTagData();
            }
        });
        if(mLocalCategoryType != -1){
            mIvPullCategory.setVisibility(View.VISIBLE);
            mIvChangeGender.setVisibility(View.GONE);
        }else {
            mIvPullCategory.setVisibility(View.GONE);
            mIvChangeGender.setVisibility(View.VISIBLE);
        }

        // The popup counts tags from 0, while the pager items it reads and sets are one higher.
        // Opening it on pager item 3 highlights popup index 2, and choosing popup index 2 moves
        // the pager to item 3.
        mCategoryTagPopupWindow = (CategoryTagPopupWindow) findViewById(R.id.category_window);
        // The arrow turns to 180 while the popup is open and back to 0 when it closes, both here
        // and in onBackPressed.
        mIvPullCategory.setOnClickListener(v -> {
            if(mCategoryTagPopupWindow.getVisibility()==View.VISIBLE){
                mCategoryTagPopupWindow.dismiss();
                mIvPullCategory.setRotation(0);
            }else{
                mCategoryTagPopupWindow.show(mLayoutSearchBar, mViewPager.getCurrentItem() - 1);
                mIvPullCategory.setRotation(180);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mCategoryTagPopupWindow.setOnCategoryTagSelectedListener((position, data) -> mViewPager.setCurrentItem(position + 1));
    }


    /**
     * The presenter is created once and immediately asked for tag data. In gender mode
     * setGenderType runs next. It needs the presenter to exist for changeGenderType to reach it;
     * run first, it would only update the icon.
     */
    private void initData() {
        if (mPresenter == null) {
            mPresenter = new TagTopListPresenterImpl(this,mGenderType);
            mPresenter.requestTagData();
        }

        if(mLocalCategoryType == -1){
            setGenderType(mGenderType);
        }
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_tag_top_list);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any other clicked view does nothing beyond the click tracking below.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_change_gender:
                changeGender();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //--------------------Tab相关接口实现的代码------------------------//

    @Override
    public void initTabView(List<TagData> tabDataList) {
        // A null or empty list counts as a load failure instead of clearing the current tabs.
        if (tabDataList != null && !tabDataList.isEmpty()) {
            if (mTabDataList == null) {
                mTabDataList = new ArrayList<>();
            } else {
                mTabDataList.clear();
            }

            int size = tabDataList.size();
            List<String> titleList = new ArrayList<>();
            // Titles are collected in tag order, so picker index i shows the title of mTabDataList
            // entry i.
            for (int i = 0; i < size; i++) {
                TagData data = tabDataList.get(i);
                mTabDataList.add(data);
                titleList.add(data.title);
            }
            if (mScrollPicker != null) {
                mScrollPicker.setData(titleList);
                mScrollPicker.setSelectedPosition(0);
                // Wrapping around is turned on only with two or more tags, so a single tag never
                // wraps onto itself.
                mScrollPicker.setIsCirculation(size > 1);
                mScrollPicker.setVisibility(View.VISIBLE);
            }
            if (mPagerAdapter != null) {
                mPagerAdapter.setData(mTabDataList);
                mPagerAdapter.notifyDataSetChanged();
            }
            // After new data the pager jumps to START_PAGE without animation, matching the picker,
            // which was set to 0 just above.
            if (mViewPager != null) {
                mViewPager.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(START_PAGE, false);
            }
            // An earlier getTabDataFailed may have hidden the toggle, so a successful load shows
            // it again. Local category mode then hides it once more, because the toggle does not
            // apply there.
            if (mIvChangeGender.getVisibility() == View.GONE) {
                mIvChangeGender.setVisibility(View.VISIBLE);
            }
            if (mLocalCategoryType != -1){
                mIvChangeGender.setVisibility(View.GONE);
            }
            if (mCategoryTagPopupWindow != null) {
                mCategoryTagPopupWindow.refreshTag(mTabDataList);
            }
        } else {
            showLoadFailed();
        }
    }

    @Override
    public void getTabDataFailed() {
        if (mIvChangeGender != null) {
            mIvChangeGender.setVisibility(View.GONE);
        }
        showLoadFailed();
    }

    @Override
    public void showLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hideLoading();
        }
    }

    @Override
    public void showLoadFailed() {
        // One failure image and message serve both an empty result and a request error.
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLoadFailed(R.drawable.icon_not_more_content, getString(R.string.error_no_data_click));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the presenter dropped, the reload listener and setGenderType skip their presenter
        // calls from here on.
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    //---------------------私有方法--------------------------//

    /**
     * 更新当前的tab
     *
     * @param curIndex 当前页号
     * @return true 改变了页号, false 没有改变页号
     */
    private boolean changeSelected(int curIndex) {
        // mPageIndex starts at -1, so the first selection always counts as a change. Selecting 0
        // first returns true and stores 0; selecting 0 again returns false. Only picker selections
        // update it, not pager swipes.
        boolean changed = false;
        if (mPageIndex != curIndex) {
            changed = true;
            mPageIndex = curIndex;
        }
        return changed;
    }

    /**
     * 改变性别
     */
    private void changeGender() {
        // Toggles between the two values: 2 becomes 1, and any other current value becomes 2.
        if (mGenderType == 2) {
            setGenderType(1);

        } else {
            setGenderType(2);
        }
    }

    /**
     * Normalises the gender to 1 or 2 before using it. 2 keeps the ic_girllist icon; any other
     * value, for example 0 or 5, becomes 1 with the ic_boylist icon. If the presenter has been
     * created, it is then given the normalised value.
     */
    private void setGenderType(int gender){
        mGenderType = gender;
        int imgResource;
        if (mGenderType == 2) {
            mGenderType = 2;
            imgResource = R.drawable.ic_girllist;

        } else {
            mGenderType = 1;
            imgResource = R.drawable.ic_boylist;
        }
        if (mIvChangeGender != null) {
            mIvChangeGender.setImageResource(imgResource);
        }
        if (mPresenter != null) {
            mPresenter.changeGenderType(mGenderType);
        }
    }

    //------------------显示Toast相关方法------------------------//

    /**
     * 显示Toast消息
     *
     * @param strId 显示字符串的Id
     */
    public void showToast(int strId) {
        // Looks the string up through the application context and passes it to the String
        // overload.
        String str = ReaderApplication.getContext().getString(strId);
        showToast(str);
    }

    /**
     * 显示Toast消息
     *
     * @param str 所显示的字符串
     */
    public void showToast(String str) {
        ToastUtils.showToast(ReaderApplication.getContext(), str);
    }

    @Override
    public void onBackPressed() {
        // While the category popup is open, Back closes it and resets the arrow instead of leaving
        // the screen.
        if (mCategoryTagPopupWindow != null && mCategoryTagPopupWindow.getVisibility() == View.VISIBLE) {
            mCategoryTagPopupWindow.dismiss();
            if (mIvPullCategory != null) {
                mIvPullCategory.setRotation(0);
            }
        } else {
            super.onBackPressed();
        }
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
