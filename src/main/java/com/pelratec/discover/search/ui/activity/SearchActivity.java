/*
 * Drives the search screen: a query box above a two-page pager (book-name search and tag search)
 * whose pages show search history, plus a popup of suggested words while typing. Typing on the
 * first page asks the presenter for suggestions, and getAssociationalWordSuccess shows them.
 * Submitting, pressing the keyboard's search key, picking a suggestion or tapping a history entry
 * all end in openSearchResultActivity and a saveHistory call. The presenter reports history back
 * through refreshHistory and its siblings, which forward it to whichever fragment objects the
 * pager currently holds. The tab strip is hidden and swiping is locked, so pages change only
 * through the engine-selection popup.
 */
package com.pelratec.discover.search.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.FastRequestRestrictUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.viewpager.LockableViewPager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.discover.search.bean.KeyWord;
import com.pelratec.discover.search.framework.presenter.ISearchPresenter;
import com.pelratec.discover.search.framework.presenter.SearchPresenterImpl;
import com.pelratec.discover.search.framework.view.ISearchView;
import com.pelratec.discover.search.listener.ISearchCallbackListener;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.ui.childview.AssociationalWordPopupWindow;
import com.pelratec.discover.search.ui.fragment.BaseSearchFragment;
import com.pelratec.discover.search.ui.fragment.SearchBookFragment;
import com.pelratec.discover.search.ui.fragment.SearchClassifyFragment;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, ISearchView
    , ISearchCallbackListener , AssociationalWordPopupWindow.OnClickWordListener {

    private static final String TAG = "SearchActivity";
    /**
     * Title resources for the tab strip, one per pager page in page order; initTabData builds the
     * titles from this array.
     */
    private static final int[] TAB_TAGS = {R.string.search_book_name, R.string.search_book_tag};
    /**
     * Short labels for the search-type text view, indexed by page: 0 for book-name search, 1 for
     * tag search.
     */
    private static final int[] TAB_SIMPLE_TAGS = {R.string.search_simple_book_name, R.string.search_simple_book_tag};

	/**
	 * Behaviour codes passed to openSearchResultActivity; only 17 and 34 get their own label, and
	 * any other value, including 0, falls back to the default label.
	 */
	public static final int BEHAVIOR_SEARCH = 0;// 点击搜索按钮
	public static final int BEHAVIOR_HISTORY = 17;// 点击搜索历史
	public static final int BEHAVIOR_WORD_HINT = 34;// 点击搜索提示

    /**
     * Created lazily in initData; most callers check it for null before use.
     */
    private ISearchPresenter mPresenter;
    private TabIndicator mTabIndicator;
    private LockableViewPager mViewPager;
    private TextView mTvSearchType;
    private EditText mEtQuery;
    private BaseSearchFragment mSearchBookFragment;
    private BaseSearchFragment mSearchClassifyFragment;
    private LinearLayout mLayoutEdit;
    private ImageView mImgTriangle;
    private Button mBtnSubmit;
    private ImageButton mBtnClear;
    private ImageButton mBtnBack;

    /**
     * Index of the selected pager page, updated in onPageSelected; doSearch reads it to choose
     * book search (0) or tag search (1).
     */
    private int mTabIndex = 0;
    private AssociationalWordPopupWindow wordPopupWindow;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Last query searched, taken from the edit box in doSearch or from a tapped history entry.
     */
    private String mQuery = null;
    /**
     * True from onPause until the next onResume, so suggestion responses that arrive late are
     * dropped.
     */
    private boolean isActivityPause;
    // 文本由点击联想词填入时为true，此次不再请求联想词
    boolean isEnter = false;

    /**
     * Does nothing for a null or destroyed caller, so no intent is started from an activity that
     * is gone.
     */
    public static void openActivity(Activity activity) {
        if (activity == null || ActivityUtils.assertActivityDestroyed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        ActivityUtils.startActivity(activity,intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Order matters: initView creates the pager, initFragments needs that pager to set its
        // adapter, and initData creates the presenter that the text watcher and history callbacks
        // use.
        initView();
        initFragments();
        initData();
        UMengAgentUtils.dot(ReaderApplication.getContext(),"event_page_search");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        mLayoutEdit = findViewById(R.id.layout_edit);
        mImgTriangle = findViewById(R.id.img_triangle);
        mBtnClear = findViewById(R.id.img_button_clear);
        mBtnSubmit = findViewById(R.id.button_submit);
        mBtnBack = findViewById(R.id.button_back);
        mTvSearchType = findViewById(R.id.text_view_engine);
        mEtQuery = findViewById(R.id.searchView);
        mViewPager = findViewById(R.id.viewPager);
        mTabIndicator = findViewById(R.id.tab_indicator);
        mTabIndicator.setViewPager(mViewPager);
        mTabIndicator.setTitle(initTabData());

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // With the tab strip hidden and swiping locked, the only way to change page is
        // setCurrentItem from the engine popup.
        mTabIndicator.setVisibility(View.GONE);
        mViewPager.setPagingLock(true);
        mImgTriangle.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);

        // The suggestion list is part of the layout and stays hidden until a response arrives;
        // word taps on it come back to onClickWord.
        wordPopupWindow =  findViewById(R.id.word_popup);
        wordPopupWindow.setVisibility(View.GONE);
        wordPopupWindow.setOnClickWordListener(this);
        mEtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Suggestions are requested only for non-empty text on page 0, and not when the text
            // was just filled in from a suggestion. For example, typing "ab" on the tag page
            // dismisses the popup instead of querying.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //未输入时 不显示pop 且在搜索书名标签下才显示联想词
                if (TextUtils.isEmpty(s)  || mViewPager == null || mViewPager.getCurrentItem() != 0 || isEnter){
                    if (wordPopupWindow != null)
                        wordPopupWindow.dismiss();
                }else {
                    if (mPresenter != null){
                        mPresenter.getAssociationalWord(new GetAssociationalWordParams(s.toString()));
                    }
                }
                // The clear button is shown only while the box holds text.
                if (s.length() == 0) {
                    mBtnClear.setVisibility(View.GONE);
                } else {
                    if (mBtnClear.getVisibility() != View.VISIBLE ){
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
                // Reset after every change, so only the single setText from onClickWord skips the
                // request.
                isEnter = false;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's search key hides the keyboard and reuses the submit-button path, so it
        // reports BEHAVIOR_SEARCH.
        mEtQuery.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(mEtQuery);
                onClick(mBtnSubmit);
                return true;
            }
            return false;
        });

        showInputMethod();
    }

    @Override
    public void onClickWord(View view, KeyWord keyword) {
        //点击了搜索联想 将其填充到搜索框中然后进行搜索
        if (keyword == null){
            return;
        }
        if (mEtQuery != null){
            // Must be set before setText, because setText fires onTextChanged synchronously and
            // that callback reads the flag to skip a new suggestion request for the chosen word.
            isEnter = true;
            mEtQuery.setText(keyword.searchkey);
            //跳转到搜索结果
            doSearch(BEHAVIOR_WORD_HINT);
        }
    }

    /**
     * Builds one tab element per TAB_TAGS entry, in page order.
     */
    private ArrayList<TabIndicator.TabElement> initTabData(){
        ArrayList<TabIndicator.TabElement> tabs = new ArrayList<>();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            tabs.add(new TabIndicator.TabElement(TAB_TAGS[i], 0));
        }
        return tabs;
    }

    private void initFragments(){
        // instantiateItem swaps in any fragment the manager restored, so getItem, onPageSelected
        // and the history callbacks act on the fragments the pager shows.
        Fragment[] fragments = {mSearchBookFragment = new SearchBookFragment(), mSearchClassifyFragment = new SearchClassifyFragment()};
        // This activity is the callback listener for both fragments' history events.
        mSearchBookFragment.setSearchTagListener(this);
        mSearchClassifyFragment.setSearchTagListener(this);
        mFragmentPagerAdapter = null;
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // When the fragment returned here differs from the array entry, it also needs the
                // listener, because setSearchTagListener was called only on the freshly built
                // instances.
                Fragment f = (Fragment) super.instantiateItem(container, position);
                if (f instanceof BaseSearchFragment && f != fragments[position]) {
                    fragments[position] = f;
                    ((BaseSearchFragment) f).setSearchTagListener(SearchActivity.this);
                    if (position == 0) {
                        mSearchBookFragment = (BaseSearchFragment) f;
                    } else {
                        mSearchClassifyFragment = (BaseSearchFragment) f;
                    }
                }
                return f;
            }
        };

        mViewPager.setAdapter(mFragmentPagerAdapter);
    }

    private void initData() {
        if (mPresenter == null) {
            mPresenter = new SearchPresenterImpl(this);
        }
        // Posting queues the history load until after the current lifecycle pass. On first launch,
        // onResume also calls getHistory, so history is requested twice.
        mViewPager.post(() -> mPresenter.getHistory());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History reloads on every resume, so entries saved while a result screen was open appear
        // on return.
        isActivityPause = false;
        if (mPresenter != null){
            mPresenter.getHistory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPause = true;
        //暂停时关闭联想词弹窗
        if (wordPopupWindow != null)
            wordPopupWindow.dismiss();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mTabIndicator.onPageSelected(position);
            // The hint and the search-type label follow the page, so they stay correct when the
            // page changes through setCurrentItem.
            setEdtQueryHintText(position);
            mTabIndex = position;
            //为pageAdapter所持有的fragment进行初始化
            if (mFragmentPagerAdapter != null && position >= 0 && position < mFragmentPagerAdapter.getCount()){
                Fragment f = (Fragment) mFragmentPagerAdapter.getItem(position);
                if (f instanceof BaseSearchFragment){
                    ((BaseSearchFragment) f).init();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mTabIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * Book-name history goes to page 0's fragment, and tag history (refreshTagHistory) goes to
     * page 1's; both fields point at the instances instantiateItem last recorded.
     */
    @Override
    public void refreshHistory(List<String> historyList) {
        if (mSearchBookFragment != null){
            mSearchBookFragment.refreshHistory(historyList);
        }
    }

    @Override
    public void refreshTagHistory(List<String> historyList) {
        if (mSearchClassifyFragment != null){
            mSearchClassifyFragment.refreshHistory(historyList);
        }
    }

    @Override
    public void showEmptyHistoryView() {
        if (mSearchBookFragment != null){
            mSearchBookFragment.showHistoryEmptyView();
        }
    }

    @Override
    public void showEmptyTagView() {
        if (mSearchClassifyFragment != null){
            mSearchClassifyFragment.showHistoryEmptyView();
        }
    }

    /**
     * A null or empty response, or one arriving after onPause, hides the popup instead of showing
     * it.
     */
    @Override
    public void getAssociationalWordSuccess(List<KeyWord> rsp) {
        //请求回来的时候可能已经userleave了，这时候就没必要显示了
        if (isActivityPause || rsp == null || rsp.isEmpty()){
            wordPopupWindow.dismiss();
            return;
        }
        // The box may have been cleared while the request was pending, and then nothing is shown.
        // Otherwise the current text is passed along with the words.
        if (mEtQuery != null && !TextUtils.isEmpty(mEtQuery.getText())){
            wordPopupWindow.show(this,mEtQuery,mEtQuery.getText().toString(),rsp);
        }
    }

    @Override
    public void getAssociationalWordFailure(String error) {
    }

    @Override
    public void onTagClickListener(int tabPos, int behaviorIndex , String txt) {
        // tabPos is passed straight through as the result type, and the same value keys the saved
        // history. A value of 0 opens book results; any other value opens tag results.
        this.mQuery = txt;
        if (mPresenter != null ){
            //先打开结果页再存储搜索记录
            openSearchResultActivity(mQuery, behaviorIndex, tabPos);
            mPresenter.saveHistory(mQuery, tabPos);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefreshListener(int tabPos) {
        if (mPresenter == null) {
            return;
        }
    }

    @Override
    public void onClearHistoryListener(int tabPos) {
        if (mPresenter != null) {
            mPresenter.clearHistory(tabPos);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view id; every branch, including no match, ends with the
        // click-tracking call.
        int id = v.getId();
        if (id == R.id.button_submit) {
            //点击搜索
            doSearch(BEHAVIOR_SEARCH);
        } else if (id == R.id.button_back) {
            //点击返回按钮
            //后退按钮如果有pop正在显示，则只将pop dismiss
            if (wordPopupWindow != null && wordPopupWindow.isShow()) {
                wordPopupWindow.dismiss();
            } else {
                finish();
            }
        } else if (id == R.id.img_button_clear) {
            //点击清除按钮
            mEtQuery.setText("");
        } else if (id == R.id.text_view_engine || id == R.id.img_triangle) {
            //点击选择搜索引擎
            showPopupWindowForSelectEngine(mLayoutEdit);
            // The triangle switches to the up icon while the engine popup is open; the popup's
            // dismiss override switches it back.
            if (mImgTriangle != null) {
                mImgTriangle.setImageResource(R.drawable.ic_tri_per_up);
            }
        }
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_search);
    }

    /**
     * 跳转到搜索结果
     */
    protected void doSearch(int behaviorIndex) {
		if (mEtQuery != null) {
			// The query is read from the edit box at call time, so a suggestion chosen in
			// onClickWord is already in the box.
			mQuery = mEtQuery.getText().toString();
		}

        if (mPresenter == null){
            return;
        }
        if (!TextUtils.isEmpty(mQuery)) {
            // When isFast reports true for this class name, the call returns without opening
            // anything or saving history.
            if (FastRequestRestrictUtils.isFast(getClass().getName())) {
                return;
            }
            // Text that checkHttpUrlAvailable accepts opens in the in-app browser with a protocol
            // added and is saved under history type 3. Any other text goes to the current page's
            // search.
            if (UrlUtils.checkHttpUrlAvailable(mQuery)) {
                BrowserActivity.openActivity(SearchActivity.this, UrlUtils.addHttpProtocol(mQuery));
                mPresenter.saveHistory(mQuery, 3);
            } else {
                // Page 0 maps to result and history type 0, and page 1 maps to type 2. For
                // example, "abc" typed on the tag page opens the tag result screen and saves
                // ("abc", 2).
                if (mTabIndex == 0 ) {
                    //书籍搜索
                    openSearchResultActivity(mQuery, behaviorIndex, 0);
                    mPresenter.saveHistory(mQuery, 0);
                } else if (mTabIndex == 1){
                    //标签搜索
                    openSearchResultActivity(mQuery, behaviorIndex, 2);
                    mPresenter.saveHistory(mQuery, 2);
                }
            }
        } else {
            // Empty text only shows a toast; nothing is opened or saved.
            ToastUtils.showToast(SearchActivity.this, R.string.err_input_empty);
        }
    }

    private void openSearchResultActivity(String query, int behaviorIndex, int tabType) {
		// The default label covers BEHAVIOR_SEARCH and any code not matched below.
		String behaviorType = "搜索";
		if (behaviorIndex == BEHAVIOR_WORD_HINT) {
			behaviorType = "搜索词联想";
		}
		else if (behaviorIndex == BEHAVIOR_HISTORY) {
			behaviorType = "搜索历史";
		}
        // Only type 0 opens the book results screen, and only that screen receives the behaviour
        // label; every other type opens the tag results screen.
        if (tabType == 0){
            SearchResultActivity.openActivity(this, query, behaviorType);
        }else {
            SearchClassifyResultActivity.openActivity(this,query);
        }
    }

    //切换搜索引擎时 更换hintText
    private void setEdtQueryHintText(int position) {
        if (mEtQuery == null || mTvSearchType == null) {
            return;
        }
        // Any position other than 0 gets the tag hint and label.
        if (position == 0) {
            mEtQuery.setHint(R.string.search_hint_book_name);
            setSearchTypeText(TAB_SIMPLE_TAGS[0]);
        } else {
            mEtQuery.setHint(R.string.search_hint_book_tag);
            setSearchTypeText(TAB_SIMPLE_TAGS[1]);
        }
    }

    private void setSearchTypeText (int searchTypeResId) {
        mTvSearchType.setText(ReaderApplication.getContext().getString(searchTypeResId));
    }

    /**
     * 搜索类型选择窗口
     */
    private void showPopupWindowForSelectEngine(View parent) {
        if (parent == null || !ActivityUtils.isValid(this)) {
            LogUtils.e(TAG, "activity not valid! so can't show popup window!");
            return;
        }
        // Inflated without a parent, so the PopupWindow's fixed size governs it.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popup_search_type, null, false);
        // A fixed 86×126 dp window; the true flag makes it focusable, so it receives touches ahead
        // of the activity until it is dismissed.
        PopupWindow popupWindow = new PopupWindow(popView, UnitUtils.dp2px(86),
                UnitUtils.dp2px(126), true) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (mImgTriangle != null) {
                    mImgTriangle.setImageResource(R.drawable.ic_tri_per_do);
                }
            }
        };
        // Transparent background and no window animation; the height animation below does the
        // visual opening.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored below the search row and shifted 20 dp to the left.
        popupWindow.showAsDropDown(parent, -UnitUtils.dp2px(20), 0);
        ViewGroup layoutEngine = popView.findViewById(R.id.layout_select_engin);
        TextView novel = popView.findViewById(R.id.tv_type_novel);
        TextView tag = popView.findViewById(R.id.tv_type_tag);
        // Each choice acts only while the popup is still showing. It updates the label, closes the
        // popup and switches page, which then runs onPageSelected.
        novel.setOnClickListener(view -> {
            if (popupWindow.isShowing() && mViewPager != null) {
                setSearchTypeText(TAB_SIMPLE_TAGS[0]);
                popupWindow.dismiss();
                mViewPager.setCurrentItem(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tag.setOnClickListener(view -> {
            if (popupWindow.isShowing() && mViewPager != null) {
                setSearchTypeText(TAB_SIMPLE_TAGS[1]);
                popupWindow.dismiss();
                mViewPager.setCurrentItem(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Grows the inner layout from 20 dp to the window's full 126 dp over 200 ms.
        enginePopupAnim(layoutEngine, UnitUtils.dp2px(20),
                UnitUtils.dp2px(126), 200);
    }

    /**
     * Animates the layout's height by rewriting its existing LayoutParams on each frame; the
     * returned animator has already been started.
     */
    private ValueAnimator enginePopupAnim(final ViewGroup layout, int start, int end, int duration) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(start, end);
        final ViewGroup.LayoutParams params = layout.getLayoutParams();
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            params.height = (int) valueAnimator1.getAnimatedValue();
            layout.setLayoutParams(params);
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Asks for the keyboard on the query box so typing can begin as soon as the screen opens.
     */
    private void showInputMethod() {
        if (mEtQuery != null) {
            KeyboardUtils.displayKeyboard(mEtQuery);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button: an open suggestion popup is closed first, and only the
        // next back press leaves the screen.
        if (wordPopupWindow.isShow()){
            wordPopupWindow.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
