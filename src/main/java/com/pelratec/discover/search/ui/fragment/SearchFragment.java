/*
 * Hosts a search screen: a query box above a two-page pager, with a book-title page and a tag
 * page, each a BaseSearchFragment showing history. Text typed on the first page schedules a
 * suggestion lookup on a Timer. The presenter answers through getAssociationalWordSuccess, which
 * fills the suggestion popup, and a picked suggestion is written back into the box and searched.
 * Submitting saves the query to history through the presenter and opens a result activity, or a
 * browser when the text passes the URL check. The pager is locked against swiping, so the page,
 * and with it mTabIndex and the hint, changes only through the engine-selection popup.
 */
package com.pelratec.discover.search.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.viewpager.LockableViewPager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.discover.search.bean.KeyWord;
import com.pelratec.discover.search.framework.presenter.ISearchPresenter;
import com.pelratec.discover.search.framework.presenter.SearchPresenterImpl;
import com.pelratec.discover.search.framework.view.ISearchView;
import com.pelratec.discover.search.listener.ISearchCallbackListener;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.ui.activity.BrowserActivity;
import com.pelratec.discover.search.ui.activity.SearchClassifyResultActivity;
import com.pelratec.discover.search.ui.activity.SearchResultActivity;
import com.pelratec.discover.search.ui.childview.AssociationalWordPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener, the presenter's view, the page fragments' history listener and
 * the suggestion popup's word listener, so all of these paths meet in the fields below.
 */
public class SearchFragment extends BaseFragment
        implements View.OnClickListener, ISearchView, ISearchCallbackListener, AssociationalWordPopupWindow.OnClickWordListener {

    private static final String TAG = "SearchActivity";
    public static final int SEARCH = 0;
    /**
     * Marker for openSearchResultActivity: a historyType equal to 17 switches the analytics event
     * id to the history one.
     */
    public static final int HISTORY = 17;
    /**
     * Title resources for the tab indicator; its length of 2 fixes the pager's page count, with
     * index 0 as the book page and 1 as the tag page, matching getItem.
     */
    private static final int[] TAB_TAGS = {(R.string.search_book_name), (R.string.search_book_tag)};
    /**
     * Short labels shown beside the query box for each page, indexed like TAB_TAGS.
     */
    private static final int[] TAB_SIMPLE_TAGS = {R.string.search_simple_book_name, R.string.search_simple_book_tag};

    /**
     * Delay in milliseconds before a suggestion lookup runs; at 0 the task is queued to run at
     * once on the timer thread, so only a task still pending when the next character arrives gets
     * cancelled.
     */
    public static final int EDIT_CHANGE_INTERVAL_TIME = 0;

    private View mRootView;
    private Activity mParent;
    private LockableViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private BaseSearchFragment mSearchBookFragment;
    private BaseSearchFragment mSearchClassifyFragment;
    private TabIndicator mTabIndicator;

    private EditText mEtQuery;
    private ImageButton mBtnClear;
    private Button mBtnSubmit;
    private ImageButton mBtnBack;
    private TextView mTvSearchType;

    private LinearLayout mLayoutEdit;
    private ImageView mImgTriangle;

    private ISearchPresenter mPresenter;
    /**
     * Index of the selected page, kept in step by onPageSelected; doSearch reads it to choose the
     * history type and the result screen.
     */
    private int mTabIndex = 0;
    /**
     * Last query searched or tapped; doSearch and onTagClickListener overwrite it.
     */
    private String mQuery = null;
    /**
     * Background timer whose thread runs each EditTimerTask, off the main thread.
     */
    private Timer timer = new Timer();
    /**
     * Pending lookup for the latest text; it is cancelled when newer text arrives, if it has not
     * run yet.
     */
    private EditTimerTask editTimerTask;
    private AssociationalWordPopupWindow wordPopupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_search, container, false);
        // Kept so getContext can return it.
        mParent = getActivity();
        // Views must be bound before the pager gets its adapter, and the adapter must be set
        // before initData posts the history request that reaches the page fragments.
        initView();
        initFragments();
        initData();
        return mRootView;
    }

    /**
     * Looks up ids in mRootView, so it only works after onCreateView has inflated the layout.
     */
    private <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    private void initView() {
        ((BaseActivity) getActivity()).immerseStatusBar(findViewById(R.id.layout_search_bar));
        mLayoutEdit = findViewById(R.id.layout_edit);
        mImgTriangle = findViewById(R.id.img_triangle);
        mBtnClear = findViewById(R.id.img_button_clear);
        mBtnSubmit = findViewById(R.id.button_submit);
        mBtnBack = findViewById(R.id.button_back);
        mTvSearchType = findViewById(R.id.text_view_engine);
        mEtQuery = findViewById(R.id.searchView);

        mViewPager = findViewById(R.id.viewPager);
        mTabIndicator = findViewById(R.id.tab_indicator);
        // The indicator is bound to the pager and given its titles but then hidden, and swiping is
        // locked, so pages change only through setCurrentItem from the engine popup.
        mTabIndicator.setViewPager(mViewPager);
        mTabIndicator.setTitle(initTabData());
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mTabIndicator.setVisibility(View.GONE);
        mViewPager.setPagingLock(true);
        mImgTriangle.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);
        showInputMethod();
        wordPopupWindow = findViewById(R.id.word_popup);
        // The suggestion list starts hidden and appears only when getAssociationalWordSuccess
        // receives words.
        wordPopupWindow.setVisibility(View.GONE);
        wordPopupWindow.setOnClickWordListener(this);
        mEtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lookups are scheduled only for non-empty text on the book page, and not for text
                // set by onClickWord; any other change closes the suggestion list. Example: typing
                // "ab" on page 0 cancels the task for "a" if it is still pending, then queues one
                // for "ab".
                if (!TextUtils.isEmpty(s) && mViewPager != null && mViewPager.getCurrentItem() == 0 && !isEnter) {
                    if (timer == null)
                        timer = new Timer();
                    if (editTimerTask != null)
                        editTimerTask.cancel();
                    editTimerTask = new EditTimerTask(mPresenter, s.toString());
                    timer.schedule(editTimerTask, EDIT_CHANGE_INTERVAL_TIME);
                } else {
                    if (wordPopupWindow != null)
                        wordPopupWindow.dismiss();
                }
                // The clear button is visible exactly when the box has text.
                if (s.length() == 0) {
                    mBtnClear.setVisibility(View.GONE);
                } else {
                    if (mBtnClear.getVisibility() != View.VISIBLE) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
                // Reset after every change, so only the single change caused by onClickWord's
                // setText skips the lookup.
                isEnter = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and reuses the submit button's
                // path, so both end in doSearch; returning false leaves other actions to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(mEtQuery);
                    onClick(mBtnSubmit);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Set by onClickWord just before it writes the chosen word into the box, telling onTextChanged
     * to skip the lookup for that programmatic change.
     */
    boolean isEnter = false;

    @Override
    public void onClickWord(View view, KeyWord keyWord) {
        if (mEtQuery != null) {
            isEnter = true;
            mEtQuery.setText(keyWord.searchkey);
            doSearch();
        }
    }

    // init tab view data
    private ArrayList<TabIndicator.TabElement> initTabData() {
        ArrayList<TabIndicator.TabElement> elements = new ArrayList<>();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            elements.add(new TabIndicator.TabElement(TAB_TAGS[i], 0));
        }
        return elements;
    }

    private void initFragments() {
        mFragmentPagerAdapter = null;
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for positions it does not already hold.
                // The fields keep the instances so the history callbacks can reach them, and they
                // stay null for pages the pager has not instantiated.
                switch (position) {
                    case 0:
                        if (mSearchBookFragment == null) {
                            mSearchBookFragment = new SearchBookFragment();
                            mSearchBookFragment.setSearchTagListener(SearchFragment.this);
                        }
                        return mSearchBookFragment;
                    case 1:
                        if (mSearchClassifyFragment == null) {
                            mSearchClassifyFragment = new SearchClassifyFragment();
                            mSearchClassifyFragment.setSearchTagListener(SearchFragment.this);
                        }
                        return mSearchClassifyFragment;
                }
                // Positions beyond 1 do not arise, because getCount returns TAB_TAGS.length.
                return null;
            }

            @Override
            public int getCount() {
                return TAB_TAGS.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super.instantiateItem returns a fragment the manager already holds, such as one
                // restored after recreation, without calling getItem, so the fields and the
                // listener are refreshed here as well; any position other than 0 is stored as the
                // tag page.
                BaseSearchFragment fragment = (BaseSearchFragment) super.instantiateItem(container, position);
                fragment.setSearchTagListener(SearchFragment.this);
                if (position == 0) {
                    mSearchBookFragment = fragment;
                } else {
                    mSearchClassifyFragment = fragment;
                }
                return fragment;
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
    }

    private void initData() {
        if (mPresenter == null) {
            mPresenter = new SearchPresenterImpl(this);
        }
        // Posting defers the first history request past the current pass of the main looper,
        // giving the pager a chance to create its pages; the refresh callbacks ignore pages that
        // are still null.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getHistory();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history on every resume, so entries saved before a result screen opened show on
        // return; on first start this runs alongside the request posted by initData.
        if (mPresenter != null)
            mPresenter.getHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The suggestion list is closed whenever the fragment pauses, so it is not showing when
        // the user comes back.
        if (wordPopupWindow != null)
            wordPopupWindow.dismiss();
    }

    @Override
    public void refreshHistory(List<String> historyList) {
        // Book-title history goes to page 0; a page not yet created misses this refresh and
        // receives the next one from onResume.
        if (mSearchBookFragment != null) {
            mSearchBookFragment.refreshHistory(historyList);
        }
    }

    @Override
    public void refreshTagHistory(List<String> tagHistoryList) {
        if (mSearchClassifyFragment != null) {
            mSearchClassifyFragment.refreshHistory(tagHistoryList);
        }
    }

    @Override
    public void showEmptyHistoryView() {
        if (mSearchBookFragment != null) {
            mSearchBookFragment.showHistoryEmptyView();
        }
    }

    @Override
    public void showEmptyTagView() {
        if (mSearchClassifyFragment != null) {
            mSearchClassifyFragment.showHistoryEmptyView();
        }
    }

    private void showInputMethod() {

    }

    @Override
    public void getAssociationalWordSuccess(List<KeyWord> data) {
        // A null or empty list hides the popup instead of showing it empty; the popup is anchored
        // to the query box and given the box's current text, which may be newer than the keyword
        // that was looked up.
        if (data == null || data.isEmpty()) {
            wordPopupWindow.dismiss();
        } else {
            wordPopupWindow.show(getActivity(), mEtQuery, mEtQuery.getText().toString(), data);
        }
    }

    @Override
    public void getAssociationalWordFailure(String error) {
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in onCreateView, so it is null before the view is created;
        // doSearch's toast uses it.
        return mParent;
    }

    @Override
    public void onTagClickListener(int tabIndex, int searchTag, String tag) {
        // Argument order matters: searchTag is passed on as historyType and tabIndex as searchTag,
        // so a tabIndex of 0 opens SearchResultActivity and any other value opens the classify
        // results; history is saved under tabIndex.
        this.mQuery = tag;
        if (mPresenter != null) {
            mPresenter.saveHistory(mQuery,
                    tabIndex);
            openSearchResultActivity(
                    mQuery,
                    searchTag,
                    tabIndex);
        }
    }

    @Override
    public void onRefreshListener(int searchTag) {
        if (mPresenter == null) return;

    }

    @Override
    public void onClearHistoryListener(int searchTag) {
        if (mPresenter != null) mPresenter.clearHistory(searchTag);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking call after the switch runs for every id, including ones no case handles.
        switch (view.getId()) {
            case R.id.button_submit:
                //点击搜索图标
                doSearch();
                break;
            case R.id.button_back:
                //返回上一个界面
                mParent.finish();
                break;
            case R.id.img_button_clear:
                //点击清理图标
                mEtQuery.setText("");
                break;
            case R.id.text_view_engine:
            case R.id.img_triangle:
                showPopupWindowForSelectEngine(mLayoutEdit);
                if (mImgTriangle != null) {
                    // The triangle points up while the engine popup is open; the popup's dismiss
                    // override turns it back down.
                    mImgTriangle.setImageResource(R.drawable.ic_tri_per_up);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_search);
    }

    protected void doSearch() {

        if (mEtQuery != null) {
            mQuery = mEtQuery.getText().toString();
        }

        if (mPresenter != null) {

                String keyword = mQuery;

                if (!TextUtils.isEmpty(keyword)) {
                    // Text that passes the URL check opens in the browser with a protocol added
                    // and is saved as history type 3 instead of being searched. Otherwise the tab
                    // decides: page 0 saves type 0 and opens SearchResultActivity, and page 1
                    // saves type 2 and, because 2 is not 0, opens the classify results.
                    if (UrlUtils.checkHttpUrlAvailable(keyword)) {
                        BrowserActivity.openActivity(getActivity(), UrlUtils.addHttpProtocol(keyword));
                        mPresenter.saveHistory(keyword, 3);
                    } else {
                        if (mTabIndex == 0) {
                            mPresenter.saveHistory(keyword, 0);
                            openSearchResultActivity(keyword, 0, 0);
                        } else if (mTabIndex == 1) {
                            mPresenter.saveHistory(keyword, 2);
                            openSearchResultActivity(keyword, 0, 2);
                        }
                    }
                } else {
                    // Empty text only shows a toast and saves nothing.
                    ToastUtils.showToast(getContext(), R.string.err_input_empty);
                }

        }
    }

    /**
     * 打开搜索结果展示界面
     **/
    private void openSearchResultActivity(String query, int historyType, int searchTag) {

        // Example: a historyType of 17 (HISTORY) gives the history event id, while the 0 passed by
        // doSearch keeps the plain search id; only SearchResultActivity receives the id.
        String eventId = "搜索";
        if (historyType == HISTORY)
            eventId = "搜索历史";

        if (searchTag == 0) {
            SearchResultActivity.openActivity(getActivity(), query,eventId);
        } else {
            SearchClassifyResultActivity.openActivity(getActivity(), query);
        }
    }

    /**
     * 根据索引设置对应的搜索文字和提示语
     **/
    private void setEdtQueryHintText(int index) {
        // Does nothing until both views are bound; any index other than 0 selects the tag hint and
        // label.
        if (mEtQuery != null && mTvSearchType != null) {
            if (index == 0) {
                mEtQuery.setHint(R.string.search_hint_book_name);
                setSearchTypeText(TAB_SIMPLE_TAGS[0]);
            } else {
                mEtQuery.setHint(R.string.search_hint_book_tag);
                setSearchTypeText(TAB_SIMPLE_TAGS[1]);
            }
        }
    }

    /**
     * 设置搜索类型文字
     **/
    private void setSearchTypeText(int resId) {
        mTvSearchType.setText(ReaderApplication.getContext().getString(resId));
    }

    /**
     * Forwards scroll state to the hidden indicator and, on selection, updates the hint, the label
     * and mTabIndex, so doSearch uses the page the pager is showing.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mTabIndicator.onPageSelected(position);
            setEdtQueryHintText(position);
            mTabIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mTabIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * 显示引擎选择框
     **/
    private void showPopupWindowForSelectEngine(View viewSearch) {
        // Logs and returns when there is no anchor or the activity is no longer valid, because a
        // popup cannot attach to a window that is gone.
        if (viewSearch == null || !ActivityUtils.isValid(mParent)) {
            LogUtils.e(TAG, "activity not valid! so can't show popup window!");
            return;
        }

        View contentView = LayoutInflater.from(mParent).inflate(R.layout.layout_popup_search_type, null, false);
        // Focusable (last argument true) and sized 86dp by 126dp; the dismiss override turns the
        // triangle back down however the popup closes, whether by a pick or by an outside tap.
        final PopupWindow popupWindow = new PopupWindow(contentView, UnitUtils.dp2px(86), UnitUtils.dp2px(126), true) {
            @Override
            public void dismiss() {
                super.dismiss();
                //关闭
                if (mImgTriangle != null) {
                    mImgTriangle.setImageResource(R.drawable.ic_tri_per_do);
                }
            }
        };
        // A transparent background together with outside touchability lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Dropped below the edit row and shifted 20dp to the left.
        popupWindow.showAsDropDown(viewSearch, -UnitUtils.dp2px(20), 0);

        ViewGroup layout = contentView.findViewById(R.id.layout_select_engin);
        TextView textBook = contentView.findViewById(R.id.tv_type_novel);
        TextView textTag = contentView.findViewById(R.id.tv_type_tag);

        textBook.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each pick sets the label, closes the popup, then moves the pager, whose
                // onPageSelected sets the hint and mTabIndex; the isShowing check ignores taps
                // that arrive after dismissal.
                if (popupWindow.isShowing() && mViewPager != null) {
                    setSearchTypeText(TAB_SIMPLE_TAGS[0]);
                    popupWindow.dismiss();
                    mViewPager.setCurrentItem(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        textTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (popupWindow.isShowing() && mViewPager != null) {
                    setSearchTypeText(TAB_SIMPLE_TAGS[1]);
                    popupWindow.dismiss();
                    mViewPager.setCurrentItem(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Grows the list's height from 20dp to the popup's full 126dp over 200 ms, so the list
        // appears to unroll.
        enginePopupAnim(layout, UnitUtils.dp2px(20), UnitUtils.dp2px(126), 200);
    }

    /**
     * Animates the height in backView's existing layout params, reapplying them on each frame so
     * the layout updates; the started animator is returned.
     */
    private ValueAnimator enginePopupAnim(ViewGroup backView, int start, int end, int duration) {
        ValueAnimator anim = new ValueAnimator();
        anim.setIntValues(start, end);
        final ViewGroup.LayoutParams layoutParams = backView.getLayoutParams();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                layoutParams.height = value;
                backView.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(duration);
        anim.start();
        return anim;
    }

    /**
     * Static, so a queued task holds no implicit reference to the fragment, only the presenter and
     * keyword it was given.
     */
    private static class EditTimerTask extends TimerTask {
        private ISearchPresenter presenter;
        private String keyword;

        public EditTimerTask(ISearchPresenter presenter, String keyword) {
            this.keyword = keyword;
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread; an empty keyword is skipped.
            if (presenter != null && !TextUtils.isEmpty(keyword))
                presenter.getAssociationalWord(new GetAssociationalWordParams(keyword));
        }
    }

    public boolean onBackPressed() {
        // Returns true when the back press was used to close the suggestion list, and false when
        // the list was not showing.
        if (wordPopupWindow.isShow()){
            wordPopupWindow.dismiss();
            return true;
        }else {
            return false;
        }
    }
}
