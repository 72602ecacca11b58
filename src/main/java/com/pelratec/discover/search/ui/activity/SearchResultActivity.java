/*
 * Runs a search-results screen that shows one result page per search engine in a ViewPager with a
 * tab indicator, plus a query box that fetches suggested words while the user types. openActivity
 * packs the query, engine type and source into extras, and both onCreate and onNewIntent run init:
 * presenter, views, extras, fragments ordered by the stored engine list, then a request for the
 * current page. mQuery, mFrom and mCurrentPosition are shared state that request reads when it
 * hands the query to the selected fragment. Suggestions come back through
 * getAssociationalWordSuccess into a popup, and query changes reported by fragments reach the edit
 * box through a weakly referencing Handler.
 */
package com.pelratec.discover.search.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.widget.pagerindicator.TabIndicator;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.TabFragmentAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.web.WebViewUtils;
import com.pelratec.discover.search.Manager.SearchHistoryManager;
import com.pelratec.discover.search.bean.KeyWord;
import com.pelratec.discover.search.framework.presenter.ISearchResultPresenter;
import com.pelratec.discover.search.framework.presenter.SearchResultPresenterImpl;
import com.pelratec.discover.search.framework.view.ISearchResultView;
import com.pelratec.discover.search.listener.ISearchResultListener;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.ui.childview.AssociationalWordPopupWindow;
import com.pelratec.discover.search.ui.fragment.BaseSearchResultFragment;
import com.pelratec.discover.search.ui.fragment.Engine360ResultFragment;
import com.pelratec.discover.search.ui.fragment.EngineBdResultFragment;
import com.pelratec.discover.search.ui.fragment.EngineSmResultFragment;
import com.pelratec.discover.search.ui.fragment.EngineSogouResultFragment;
import com.pelratec.discover.search.ui.fragment.SearchResultFragment;
import com.lanrolor.fantasyhouse.ui.book.search.SearchViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, ISearchResultView,
        ISearchResultListener, AssociationalWordPopupWindow.OnClickWordListener {

    private static final String TAG = "SearchResultActivity";
    /**
     * Source labels travel as the "from" extra and are passed to SearchResultFragment as
     * arguments; submitting or picking a suggestion overwrites mFrom with FROM_DEFAULT or
     * FROM_WORD_HINT.
     */
    public static final String FROM_DEFAULT = "搜索";
    public static final String FROM_BOOK_INFO = "书籍详情页";
    public static final String FROM_WEBVIEW = "WebView";
    public static final String FROM_READER = "阅读器";
    public static final String INTENT_KEY = "query";
    private static final String INTENT_FROM = "from";
    /**
     * Holds an engine title, not a number; initData matches it against the engine list to pick the
     * starting tab.
     */
    private static final String INTENT_TYPE = "index";
    public static final String FROM_WORD_HINT = "搜索词联想";
    public static final String FROM_HOT_TOP = "热搜";
    public static final String FROM_MALE_AND_FEMALE = "男女频";
    public static final String FROM_HISTORY = "搜索历史";
    public static final String FROM_CLASSIFY = "标签";
    private View mBtnBack;
    private View mBtnClear;
    private EditText mEtQuery;
    private View mBtnSubmit;
    private ProgressBar mProgressStatus;
    private ViewPager mViewPager = null;
    private TabIndicator mViewTabIndicator = null;
    private TabFragmentAdapter mTabFragmentAdapter = null;
    private ArrayList<Fragment> mFragments = null;
    private String mFrom;
    private String mQuery;
    private String type;                                    //一级栏目类型
    private List<String> titles = null;
    /**
     * True from request() until its posted runnable runs, so the setText inside request fires
     * onTextChanged without asking for suggestions or showing the popup.
     */
    private boolean isRequesting;
    /**
     * Set when the first page is selected programmatically, so that page's onPageSelected skips
     * hideFragment; otherwise lastPos already equals the new position and the page being shown
     * would be hidden first.
     */
    private boolean isFirstShow; //第一次打开Activity显示

    /**
     * Created with the activity on the main thread, so its messages are handled there.
     */
    private final SearchHandler mHandler = new SearchHandler(this);
    private static final int MSG_SET_TITLE = 1;

    //搜索联想的队列
    private AssociationalWordPopupWindow wordPopupWindow;
    private ISearchResultPresenter mPresenter;
    /**
     * Index shared by mFragments and titles; chosen in initData and updated in onPageSelected.
     * initData does not reset it, so on a new intent with no matching type the previous tab index
     * stays.
     */
    private int mCurrentPosition = 0;


    public SearchResultActivity() {
    }

    SearchViewModel viewModel;
    public static void openActivity(Activity activity, String text, String from) {
        // Passes an empty type, so unless an engine title is empty no tab matches and the start
        // tab stays at mCurrentPosition, 0 on a first launch.
        openActivity(activity, text, "", from);
    }
    public static void openActivity(Activity activity, String text, String type, String from) {
        // Skips the launch when the helper reports the calling activity as destroyed.
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY, text);
        bundle.putString(INTENT_TYPE,type);
        // Stored as a Serializable, but the value is a String, so initData can read it back with
        // getString.
        bundle.putSerializable(INTENT_FROM, from);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // The view model is scoped to this activity; its search flag drives the progress bar, and
        // getAssociationalWordSuccess reads its loading state and key.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        viewModel.isSearchLiveData().observe(this,aBoolean -> {

            if (aBoolean) {
                mProgressStatus.setVisibility(View.VISIBLE);
            }else {
                mProgressStatus.setVisibility(View.GONE);
            }

        });

        // Runs after setContentView because initView looks up views from the layout just inflated.
        init(getIntent());

    }

    private String tokenSeedA = "qwert1231b4ghbw534q";
    private String tokenSeedB = "qwert1231b4ghbw53hhw4q";
    private String tokenSeedC = "qwert1231b4ghjn6j5bw534q";
    private String tokenSeedD = "qwert1231b4ghbwh354tbr534q";
    private String tokenSeedE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The order matters: initData must fill titles and mCurrentPosition before initFragments
     * orders pages and picks the start tab, and request runs last because it needs the pager and
     * fragments in place.
     */
    private void init(Intent intent) {
        mPresenter = new SearchResultPresenterImpl(this);
        initView();
        initData(intent);
        initFragments();
        request();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the whole setup with the new intent, so its query and type replace the current
        // ones and a fresh fragment set and adapter are built.
        init(intent);
    }

    private void initView() {
        mViewTabIndicator = findViewById(R.id.tab);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnClear = findViewById(R.id.btn_clear);
        mEtQuery = findViewById(R.id.et_query);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mProgressStatus = findViewById(R.id.pb_search_status);
        mViewPager = findViewById(R.id.viewPager);
        mBtnSubmit.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        // The keyboard's search action hides the keyboard and goes down the same path as pressing
        // the submit button.
        mEtQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(mEtQuery);
                    onClick(mBtnSubmit);
                    return true;
                }
                return false;
            }
        });

        mEtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /*判断是否请求搜索联想词*/
                if( !isRequesting && !TextUtils.isEmpty(s) && mViewPager != null &&  mViewPager.getCurrentItem() == 0 ){
                    mPresenter.getAssociationalWord(new GetAssociationalWordParams(s.toString()));
                }else{
                    if( wordPopupWindow != null ){
                        wordPopupWindow.dismiss();
                    }
                }
                /*搜索内容*/
                mQuery = s.toString();

                /*判断删除按钮什么时候显示和隐藏*/
                if (s.length() == 0) {
                    mBtnClear.setVisibility(View.GONE);
                } else if (mBtnClear.getVisibility() != View.VISIBLE) {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The suggestion popup is a view in this layout; it starts hidden and this activity
        // receives its word clicks.
        wordPopupWindow = findViewById(R.id.word_popup);
        wordPopupWindow.setVisibility(View.GONE);
        wordPopupWindow.setOnClickWordListener(this);
    }

    private void initData(Intent intent) {
        if (intent != null) {
            mQuery = intent.getStringExtra(INTENT_KEY);
            type = intent.getStringExtra(INTENT_TYPE);
            if (intent.getExtras() != null) {
                mFrom = intent.getExtras().getString(INTENT_FROM);
            }
        }

        // The stored engine list decides tab titles and order; the loop keeps the last index whose
        // title equals type. For example, titles [A, B, C] with type B give mCurrentPosition 1.
        titles = ConfigSharedPreferences.getInstance().getEngineList();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            if (title.equals(type)) {
                mCurrentPosition = i;
            }
        }
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        BaseSearchResultFragment fragmentSm = null;
        BaseSearchResultFragment fragment360 = null;
        BaseSearchResultFragment fragmentSogou = null;
        BaseSearchResultFragment fragmentBd = null;
        BaseSearchResultFragment fragmentBQg = null;

        // Only SearchResultFragment receives the source through its arguments; the engine
        // fragments take this activity in their constructors instead.
        fragmentBQg = new SearchResultFragment();
        putFragmentSearchFrom(fragmentBQg);
        fragment360 = new Engine360ResultFragment(this);
        fragmentSm = new EngineSmResultFragment(this);
        fragmentSogou = new EngineSogouResultFragment(this);
        fragmentBd = new EngineBdResultFragment(this);

        mFragments.add(fragmentSm);
        mFragments.add(fragment360);
        mFragments.add(fragmentSogou);
        mFragments.add(fragmentBd);
        mFragments.add(fragmentBQg);

        // 按引擎列表的顺序重排 fragment
        final List<BaseSearchResultFragment> tempFragments = new ArrayList<>();
        ArrayList<TabIndicator.TabElement> mTabList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            TabIndicator.TabElement tab = new TabIndicator.TabElement(title, 0);
            mTabList.add(tab);

            for (int j = 0; j < mFragments.size(); j++) {
                BaseSearchResultFragment searchResultFragment = (BaseSearchResultFragment)mFragments.get(j);
                if (searchResultFragment.getEngineType().equals(title)) {
                    tempFragments.add(searchResultFragment);
                }
            }
        }

        mFragments.clear();
        mFragments.addAll(tempFragments);

        mViewTabIndicator.setTitle(mTabList);
        mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(mTabFragmentAdapter);
        // Keeps one page on each side of the current page alive while paging.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewTabIndicator.setViewPager(mViewPager);

        // A start page above 0 is reached through setCurrentItem, whose onPageSelected shows the
        // page and requests; page 0 gets no selection event, so it is shown directly and init's
        // request supplies the query.
        if (mCurrentPosition > 0) {
            isFirstShow = true;
            mViewPager.setCurrentItem(mCurrentPosition);
        } else {
            isFirstShow = false;
            ((BaseSearchResultFragment) mFragments.get(0)).showFragment();
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mViewTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // mCurrentPosition still points at the previous page here, since it is updated only
            // below.
            int lastPos = mCurrentPosition;

            //第一次显示，不调用hideFragment
            if (!isFirstShow && mFragments != null && !mFragments.isEmpty()) {
                BaseSearchResultFragment pFragment = (BaseSearchResultFragment) mFragments.get(lastPos);
                if (pFragment != null) {
                    pFragment.hideFragment();
                }
            }

            mViewTabIndicator.onPageSelected(position);
            mCurrentPosition = position;
            BaseSearchResultFragment pFragment = (BaseSearchResultFragment) mFragments.get(mCurrentPosition);
            if (pFragment != null) {
                pFragment.showFragment();
            }
            // Each tab switch re-runs the current query on the newly selected engine page.
            request();

            isFirstShow = false;

            //切换隐藏键盘
            KeyboardUtils.hideKeyboard(mEtQuery);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mViewTabIndicator.onPageScrollStateChanged(state);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the pager cleared, any later request() returns at once; removing handler messages
        // drops queued edit-box updates for this activity.
        mViewTabIndicator = null;
        mViewPager = null;
        mTabFragmentAdapter = null;
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        WebViewUtils.destroy();
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_search_result);
    }

    /**
     * Writes mQuery back into the edit box while isRequesting is set, then posts the fragment call
     * through the pager so it runs after the current message, once init or the page change has
     * finished.
     */
    private void request() {

        if (mViewPager == null) {
            return;
        }
        isRequesting = true;
        setEtQueryText(mQuery);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if( mFragments != null && !mFragments.isEmpty() ){
                    BaseSearchResultFragment pFragment  = (BaseSearchResultFragment) mFragments.get(mCurrentPosition);
                    if (pFragment != null) {
                        // The source arguments are re-applied because submit or a word click may
                        // have changed mFrom since the fragment was created.
                        if( pFragment instanceof SearchResultFragment ){
                            putFragmentSearchFrom(pFragment);
                        }
                        pFragment.requestQuery(mQuery);
                    }
                }
                isRequesting = false;
            }
        });
    }

    private void putFragmentSearchFrom(BaseSearchResultFragment pFragment) {
        if( pFragment == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(SearchResultActivity.INTENT_FROM, mFrom);
        pFragment.setArguments(bundle);
    }

    /**
     * Puts the caret after the text when there is any; an empty string just clears the box.
     */
    private void setEtQueryText(String query) {
        if (mEtQuery != null) {
            mEtQuery.setText(query);
            if( !TextUtils.isEmpty(query) ){
                mEtQuery.setSelection(query.length());
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Back first closes an open suggestion popup; only a press with no popup showing
            // finishes the activity.
            if( wordPopupWindow != null && wordPopupWindow.isShow() ){
                wordPopupWindow.dismiss();
            }else{
                finish();
            }
        } else if (id == R.id.btn_clear) {
            setEtQueryText("");
        } else if (id == R.id.btn_submit) {
            // A submit counts as a default search whatever the original source was.
            mFrom = FROM_DEFAULT;
            onRequest();
        }
        // The view click is reported to the analytics helper after the action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * request() only sets the text and posts the fragment call, so mQuery is still the submitted
     * query when it is added to history here.
     */
    private void onRequest(){
        request();
        SearchHistoryManager.getInstance().add(mQuery);
        if (mEtQuery != null) {
            KeyboardUtils.hideKeyboard(mEtQuery);
        }
    }

    /**
     * Returns an empty string instead of null before any query is set.
     */
    public String getKeyword() {
        return mQuery == null ? "" : mQuery;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when a fragment reports a new query; empty queries are ignored and leave mQuery
     * unchanged.
     */
    @Override
    public void onQueryChangeListener(String query) {
        if( TextUtils.isEmpty(query) ){
            return;
        }

        mQuery = query;
        /*去除结尾的“ 小说”后再记入搜索记录*/
        if(!TextUtils.isEmpty(mQuery)){
            if(mQuery.endsWith(" 小说")){
                // replace removes every " 小说" in the string, not only the trailing one; for
                // example "三体 小说" becomes "三体" before it is saved to history.
                mQuery = mQuery.replace(" 小说" , "");
            }
            SearchHistoryManager.getInstance().add(mQuery);
        }

        // The edit-box update goes through the handler, so it runs on the main thread; since
        // isRequesting is normally false then, the setText can trigger a suggestion fetch when
        // page 0 is showing.
        sendHandlerMsg(MSG_SET_TITLE, mQuery);
    }

    @Override
    public void onClickWord(View v, KeyWord bean) {
        if( bean == null ){
            return;
        }

        // A picked suggestion becomes the query, marked with the suggestion source, and is
        // searched and saved like a submit.
        mQuery = bean.searchkey;
        mFrom = SearchResultActivity.FROM_WORD_HINT;
        onRequest();
    }

    @Override
    public void getAssociationalWordSuccess(List<KeyWord> list) {

        // isText is true when the view model is already loading a search for exactly the current
        // query; suggestions are then suppressed and the popup closed.
        boolean isText = viewModel.isLoading()
                && !TextUtils.isEmpty(viewModel.getSearchKey())
                && viewModel.getSearchKey().equals(mQuery);

        if (!isText && list != null && !list.isEmpty()) {
            // The popup opens only if the edit box still has text when the response arrives, since
            // the user may have cleared it in the meantime.
            if (mEtQuery != null && !TextUtils.isEmpty(mEtQuery.getText())) {
                wordPopupWindow.show(this, mEtQuery, mEtQuery.getText().toString(), list);
            }
        } else {
            wordPopupWindow.dismiss();
        }
    }

    @Override
    public void getAssociationalWordFailure(String error) {
    }

    /**
     * Static, with only a weak reference, so queued messages do not keep a finished activity
     * alive; a collected activity just skips the update.
     */
    private static class SearchHandler extends Handler {
        WeakReference<SearchResultActivity> activityWeakReference;

        public SearchHandler(SearchResultActivity activity) {
            activityWeakReference = new WeakReference<SearchResultActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TITLE:
                    SearchResultActivity activity = activityWeakReference.get();
                    if (activity != null) {
                        activity.setEtQueryText((String) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the code and payload in a Message and queues it on the activity's handler.
     */
    private void sendHandlerMsg(int msg, Object obj) {
        Message msgObj = new Message();
        msgObj.what = msg;
        msgObj.obj = obj;
        mHandler.sendMessage(msgObj);
    }


}
