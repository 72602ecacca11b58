/*
 * Shows a refreshable list of top-list entries: either the hot-search list for a query or a
 * numbered ranking type, chosen by the come-from extra that the static launchers set. onCreate
 * wires up the views, then reads the intent and asks the presenter for the matching data. The
 * presenter answers through addDates, which appends to the adapter's list, and through
 * finishRequest, which ends the list's loading state. Pull-to-refresh repeats the same request.
 * For query lists, a source link under the list opens the source page in BrowserActivity.
 */
package com.pelratec.discover.search.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.TopListUpdateListView;
import com.pelratec.common.ui.widget.UpdateListView;
import com.pelratec.discover.search.adapter.TopListAdapter;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.framework.presenter.ISearchClassifyResultPresenter;
import com.pelratec.discover.search.framework.presenter.SearchClassifyResultPresenterImpl;
import com.pelratec.discover.search.framework.view.ISearchClassifyResultView;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索来源（Classify）和排行榜（TopList）
 */
public class SearchClassifyResultActivity extends BaseActivity implements View.OnClickListener, UpdateListView.OnRefreshListener, ISearchClassifyResultView {
    /**
     * Created once in initData and cleared in onDestroy; while it is null, refreshes request
     * nothing.
     */
    private ISearchClassifyResultPresenter mPresenter = null;

    private View mActionBar = null;
    private TopListUpdateListView mListView = null;
    private TextView mTextTitle = null;
    private ImageButton mImgBack = null;
    private View mLayoutUrl = null;
    private TextView mUrlTextView = null;


    private TopListAdapter mAdapter = null;
    private List<BaseTopListData> mListData = null;

    /**
     * Read from the intent only when the screen is not a ranking, so it stays null for COME_FT.
     */
    private String mSmQuery = null;//搜索
    /**
     * Picks which presenter request to send. initData treats every value other than COME_FT as a
     * query, but onRefresh repeats the request only for COME_SM and COME_FT.
     */
    private int mComeFrom = COME_SM;//0：搜索，1：排行榜
    /**
     * Stays 0 for query lists, which lets setTitle fall through to the title built from the query.
     */
    private int mJalvabexType = 0;//排行榜类型 1 综合榜 2 飙升榜

    private static final String TAG = "SearchClassifyResultActivity";
    private static final String FEMALE_SOURCE = "https://xiaoshuo.sm.cn/sc/1/channel/index?format=html&#/area/1-0" ;
    private static final String MALE_SOURCE = "https://xiaoshuo.sm.cn/sc/1/channel/index?format=html&#/area/0-0";

    private boolean isReportOfSensor = false;

    //广告插入的间隔
    private static final int AD_INSERT_INTERVAL_COUNT = 5;

    /**
     * Stays the male link when the query matches neither title array, including the null query of
     * a ranking screen.
     */
    private String sourceUrl = MALE_SOURCE;//进来后初始给男频链接

    private List<String> mMaleListTitle = new ArrayList<>();
    private List<String> mFemaleListTitle = new ArrayList<>();

    public static final String INTENT_KEY = "query";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_COME_FROM = "come_from";
    public static final String INTENT_SENSORS_PARAMS = "sensors_params";
    public static final int COME_SM = 0;
    public static final int COME_FT = 1;
    public static final int COME_LOCATION = 2;

    /**
     * Query launcher: ranking type 0 and COME_SM, so the screen shows the hot-search list for this
     * query.
     */
    public static void openActivity(Activity from, String query) {
        openActivity(from, query, 0, COME_SM);
    }

    /**
     * Ranking launcher: a null query and COME_FT, so initData hides the source link and requests
     * the ranking of this type.
     */
    public static void openActivity(Activity from, int type
    ) {
        openActivity(from, null, type, COME_FT);
    }

    /**
     * All extras travel in one Bundle, and the query is stored even when null; initData reads each
     * key with its own default.
     */
    private static void openActivity(Activity from, String query, int type, int comeFrom) {
        Intent intent = new Intent(from, SearchClassifyResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY, query);
        bundle.putInt(INTENT_TYPE, type);
        bundle.putInt(INTENT_COME_FROM, comeFrom);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(from, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isReportOfSensor = false;
        setContentView(R.layout.fragment_search_result_update_listview);
        // initView must run first, because initData writes to mLayoutUrl and mUrlTextView.
        // setTitle runs last, because it reads mJalvabexType, which is set in initData.
        initView();
        initData();
        setTitle(mSmQuery);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mActionBar = this.findViewById(R.id.toolbar);
        immerseStatusBar(mActionBar);
        mListView = (TopListUpdateListView) this.findViewById(R.id.listView_book);
        mTextTitle = (TextView) this.findViewById(R.id.text_view_title);
        mLayoutUrl = (View) this.findViewById(R.id.layout_url);
        mUrlTextView = this.findViewById(R.id.text_view_book_list_source);
        mImgBack = (ImageButton) this.findViewById(R.id.button_back);
        mTextTitle.setText(R.string.toplist_title);
        mListData = new ArrayList<>();
        mAdapter = new TopListAdapter(this, mListData);
        mListView.setAdapter(mAdapter);
        mImgBack.setOnClickListener(this);
        mListView.setOnRefreshListener(this);
        mUrlTextView.setOnClickListener(this);
    }

    /**
     * Reads the intent and sends the first request. Without an intent it only shows a
     * network-error toast and leaves the presenter null, so later refreshes are ignored.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.GRes().getString(R.string.tip_net_error_1));
            return;
        }
        mComeFrom = intent.getIntExtra(INTENT_COME_FROM, COME_SM);
        if (null == mPresenter) {
            mPresenter = new SearchClassifyResultPresenterImpl(this);
        }
        // Ranking screens hide the source link and never read the query.
        if (mComeFrom == COME_FT) {
            if (mLayoutUrl.getVisibility() != View.GONE) {
                mLayoutUrl.setVisibility(View.GONE);
            }
            mJalvabexType = intent.getIntExtra(INTENT_TYPE, 0);
            mPresenter.requestJalvabexTopListData(mJalvabexType);
        } else {
            mSmQuery = intent.getStringExtra(INTENT_KEY);
            mPresenter.requestClassifyData(mSmQuery);
        }

        String[] maleArray = getResources().getStringArray(R.array.male_list_title_name);
        String[] femaleArray = getResources().getStringArray(R.array.female_list_title_name);
        mMaleListTitle = Arrays.asList(maleArray);
        mFemaleListTitle = Arrays.asList(femaleArray);
        // The query must equal an entry exactly. For example, a query found only in the female
        // array switches the link to the female channel, and the male array wins if both arrays
        // contain it.
        if (mMaleListTitle.contains(mSmQuery)) {
            sourceUrl = MALE_SOURCE;
        } else if (mFemaleListTitle.contains(mSmQuery)) {
            sourceUrl = FEMALE_SOURCE;
        }
        mUrlTextView.setText("数据来源:" + sourceUrl);

        UMengAgentUtils.dot(this, "event_page_classify");
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_search_classify_result);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            this.finish();

        } else if (id == R.id.text_view_book_list_source) {//跳转去原网页
            BrowserActivity.openActivity(SearchClassifyResultActivity.this, sourceUrl);
        }
        // Runs after either branch, so taps on the back button are reported too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Presenter callback: appends the new page to the adapter and redraws it. After onDestroy the
     * adapter is null, so late results are dropped.
     */
    @Override
    public void addDates(List<BaseTopListData> list) {
        if (null != mAdapter) {
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRequest() {
        finishLoad();
    }

    /**
     * Sends the first request again with the same query or type; come-from values other than
     * COME_SM and COME_FT send nothing.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            if (mComeFrom == COME_SM) {
                mPresenter.requestClassifyData(mSmQuery);
            } else if (mComeFrom == COME_FT) {
                mPresenter.requestJalvabexTopListData(mJalvabexType);
            }

        }
    }

    /**
     * Ranking types 1 and 2 get fixed titles and ignore the argument. Otherwise a query of at most
     * two characters gets a two-character word before the hot-search suffix: a two-character query
     * gives a seven-character title, and a three-character query gives six. An empty query keeps
     * the default title set in initView.
     */
    public void setTitle(String title) {
        // Returns early if called before initView has found the toolbar.
        if (null == mActionBar) {
            return;
        }
        if (mJalvabexType == 1) {
            mTextTitle.setText("小说收藏综合榜");
        } else if (mJalvabexType == 2) {
            mTextTitle.setText("小说收藏飙升榜");
        } else if (!TextUtils.isEmpty(title)) {
            title = (title.length() <= 2 ? title + "小说" : title) + "热搜榜";
            mTextTitle.setText(title);
        }
    }

    /**
     * Stops the list's loading indicator; the null check covers presenter callbacks that arrive
     * after onDestroy.
     */
    public void finishLoad() {
        if (null != mListView) {
            mListView.finishLoad();
        }
    }


    /**
     * Once these references are cleared, addDates and finishLoad do nothing and onRefresh sends no
     * request if callbacks arrive after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListView != null) {
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
