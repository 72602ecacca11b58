/*
 * Shows the signed-in user's bill list, fetched in pages from
 * BountyMallHttpUtils.asyncSelectOrderList and displayed through PersonalBillRecyclerAdapter. The
 * first request is made while the list is being built, and further ones come from the XRefreshView
 * pull-up load-more callback. The paging state (currentPage, dateStr, hasMore) is shared between
 * requests. After each page the cursor either moves to the next page of the same month or restarts
 * at page 1 of the month before the oldest bill returned. A popup menu changes mFiltrationFlag,
 * and the adapter re-filters its data by that flag. Scrolling updates the month/year header from
 * the last fully visible bill, and error codes from the server are routed either to a plain
 * message dialog or to a logout-and-login prompt.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.me.adapter.PersonalBillRecyclerAdapter;
import com.pelratec.me.framework.network.BountyMallHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BillData;
import com.pelratec.me.mapping.BillMetaData;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.log.Log;

import java.text.SimpleDateFormat;
import java.util.List;

public class PersonalBillActivity extends BaseActivity implements View.OnClickListener, XRefreshView.XRefreshViewListener {
    private static final String INTENT_KEY_TARGET_DATE = "target_date";// 目标时间点
    private static final String TAG = "PersonalBillActivity";

    /**
     * Starts the screen without a target date, so initData reads the default of -1 for
     * mTargetDate.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalBillActivity.class);
        ActivityUtils.startActivity(activity, intent);
    }

    public static void openActivity(Activity activity, long targetDate) {
        Intent intent = new Intent(activity, PersonalBillActivity.class);
        intent.putExtra(INTENT_KEY_TARGET_DATE, targetDate);
        ActivityUtils.startActivity(activity, intent);
    }

    private static final String TAG_LOG = "PersonalBillActivity";

    /**
     * The three filter flags are stored in mFiltrationFlag and passed to
     * mPersonalBillAdapter.reset, which decides which rows are shown.
     */
    public static final int FLAG_FIL_LOOK_ALL = 0;
    public static final int FLAG_FIL_LOOK_INCOME = 1;
    public static final int FLAG_FIL_LOOK_EXPENDITURE = 2;

    /**
     * Also the threshold in the success callback: a page holding at least this many bills advances
     * currentPage, and a shorter page moves the cursor to the previous month.
     */
    private static final int PAGE_SIZE = 200;// 每页个数
    private static final int PAY_TYPE = 0;// 支付类型
    private PersonalBillActivity mActivity;

    private Toolbar toolbar;
    private TextView mMonthText;
    private TextView mYearText;
    private View mPopMenuBtn;
    private XRefreshView mXRefreshView;
    private PersonalBillRecyclerAdapter mPersonalBillAdapter;
    private RecyclerView mBillRecycler;
    private TextView mSelectText;
    private View mMaskLayer;
    private TextView mSelectContextText;
    private ListFooterView billListFooterView;

    /**
     * The paging cursor is currentPage within the month in dateStr. Both are rewritten only in the
     * success callback of onLoadMore.
     */
    private int currentPage = 1;
    private int currentYear = 0;
    private int currentMonth = 0;
    private long mTargetDate;// 目标时间戳
    private PopupWindow window;
    private int mFiltrationFlag;// 过滤标记
    /**
     * Once false, onLoadMore returns without sending a request. Nothing in this class sets it back
     * to true.
     */
    private boolean hasMore = true;// 是否有下一页
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");//创建一个时间格式化的对象
    /**
     * Sent unchanged on the first request. After the first page with fewer than PAGE_SIZE bills it
     * becomes a "year-month" string, and the month is not zero-padded.
     */
    private String dateStr = "0-0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_bill);
        mActivity = this;
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra was not supplied.
            mTargetDate = intent.getLongExtra(INTENT_KEY_TARGET_DATE, -1);

        }
        mFiltrationFlag = FLAG_FIL_LOOK_ALL;
    }

    private void initViews() {
        findViews();
        View topBar = findViewById(R.id.tool_bar_bg);
        immerseStatusBar(topBar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Order matters here: initBillRecyclerView already issues the first request. The response
        // callback uses billListFooterView and mXRefreshView, which initXRefreshView configures
        // next.
        initBillRecyclerView();
        initXRefreshView();
        initListener();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);// 工具栏

        mMonthText = (TextView) findViewById(R.id.text_view_bill_date_month);// 月份


        mYearText = (TextView) findViewById(R.id.text_view_bill_date_year);// 年份

        mPopMenuBtn = findViewById(R.id.layout_bill_date_select);

        mXRefreshView = (XRefreshView) findViewById(R.id.bill_xrefreshview);

        mBillRecycler = (RecyclerView) findViewById(R.id.bill_recycler);
        mSelectText = (TextView) findViewById(R.id.btn_pop_menu_text);

        mMaskLayer = findViewById(R.id.mask_layer);

        mSelectContextText = (TextView) findViewById(R.id.text_view_bill_date_pull_down);
    }


    private LinearLayoutManager linearLayoutManager;

    private void initBillRecyclerView() {
        if (mBillRecycler == null) {
            return;
        }
        mPersonalBillAdapter = new PersonalBillRecyclerAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        mBillRecycler.setLayoutManager(linearLayoutManager);
        mBillRecycler.setAdapter(mPersonalBillAdapter);
        mBillRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Returns -1 when no item is fully visible, and the range check below rejects that
                // value.
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition < mPersonalBillAdapter.getItemCount()) {
                    // Only bill rows carry BillData. Other view types are skipped so that the cast
                    // below cannot fail.
                    if (mPersonalBillAdapter.getItemViewType(lastVisibleItemPosition) == PersonalBillRecyclerAdapter.TYPE_BILL_ITEM) {
                        BillData billData = (BillData) mPersonalBillAdapter.getItemData(lastVisibleItemPosition);

                        if (billData != null) {
                            // Keeps the month/year header in step with the bill the user has
                            // scrolled to.
                            refreshMMyyText(billData.getCreateTime());
                            Log.info(TAG_LOG, DateUtils.formatTimestamp(billData.getCreateTime(), "MM月dd日"));
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Initial load. The isSilence flag is not read by onLoadMore.
        onLoadMore(true);
    }

    private void initListener() {
        mPopMenuBtn.setOnClickListener(this);
    }

    private void initXRefreshView() {
        if (mXRefreshView == null) {
            return;
        }
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        // With auto load-more off, later pages are requested only when the user pulls up and
        // releases, which calls onLoadMore.
        mXRefreshView.setAutoLoadMore(false);// 自动加载数据
        mXRefreshView.setPinnedContent(false);
        // Pull-down refresh is disabled, so the empty onRefresh callbacks below are not reached by
        // a pull gesture.
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(this);

        // 自定义footer
        billListFooterView = new ListFooterView(this, R.string.personal_bill_pull_up_hint);
        mXRefreshView.setCustomFooterView(billListFooterView);
    }

    //刷新月和年
    private void refreshMMyyText(long timestamp) {
        String month = DateUtils.formatTimestamp(timestamp, "MM");
        // Pads the month to two digits if the formatter returns one digit, so the header always
        // reads as "MM/".
        if (month.length() == 1) {
            month = "0" + month;
        }

        String year = DateUtils.formatTimestamp(timestamp, "yyyy");
        mMonthText.setText(month + "/");
        mYearText.setText(year);
    }

    private void showBillMenuPopupWindow(View ancher) {
        if (ancher == null || !ActivityUtils.isValid(this)) {
            Log.error(TAG_LOG, "activity not valid! so can't show popup window!");
            return;
        }

        if (window == null) {
            // The PopupWindow is created once and reused. Its content view is inflated again and
            // its item listeners are rebound on every show.
            window = new PopupWindow(this);
        }

        // 把设计好的layout文件获取成View用于显示
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_window_bill_operation_menu, null, false);
        window.setContentView(contentView);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // 注意要加这一句，不然点击外面或者Back，是无法退出的
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 监听item点击事件
        contentView.findViewById(R.id.menu_btn_display_all_bill).setOnClickListener(this);
        contentView.findViewById(R.id.menu_btn_only_display_income).setOnClickListener(this);
        contentView.findViewById(R.id.menu_btn_only_display_expenditure).setOnClickListener(this);

        int[] locations = new int[2];
        ancher.getLocationOnScreen(locations);
        // The mask darkens the screen while the menu is open. The dismiss listener below hides it
        // again.
        mMaskLayer.setVisibility(View.VISIBLE);

        // 显示
        window.showAtLocation(ancher, Gravity.TOP | Gravity.RIGHT, UnitUtils.dp2px(8), locations[1] + ancher.getHeight() + UnitUtils.dp2px(5));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow that onClick changed to an up arrow before opening the
                // menu.
                mSelectText.setText("▼");
                mMaskLayer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getPVTitle() {
        return "账单";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_bill_date_select) {// 筛选按钮
            // 显示筛选菜单的PopWindow
            mSelectText.setText("▲");
            showBillMenuPopupWindow(v);
        } else if (id == R.id.menu_btn_display_all_bill) {// 菜单显示所有账单item点击
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(ReaderApplication.getContext(), "全部菜单");
            }
            mFiltrationFlag = FLAG_FIL_LOOK_ALL;// 过滤所有
            // Re-filters the data the adapter already holds; no new request is sent. The menu item
            // ids exist only inside the popup, so window is non-null whenever these branches run.
            mPersonalBillAdapter.reset(mFiltrationFlag);
            mSelectContextText.setText("全部");
            if (window.isShowing()) {
                window.dismiss();
            }
            SensorsStatHelper.sensorsOnClick("mine_bill_all");

        } else if (id == R.id.menu_btn_only_display_income) {// 只看收入

            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(ReaderApplication.getContext(), "只看收入");
            }
            mFiltrationFlag = FLAG_FIL_LOOK_INCOME;// 只看收入
            mPersonalBillAdapter.reset(mFiltrationFlag);
            mSelectContextText.setText("收入");
            if (window.isShowing()) {
                window.dismiss();
            }
            SensorsStatHelper.sensorsOnClick("mine_bill_income");

        } else if (id == R.id.menu_btn_only_display_expenditure) {// 只看支出

            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(ReaderApplication.getContext(), "只看支出");
            }

            mFiltrationFlag = FLAG_FIL_LOOK_EXPENDITURE;// 只看支出
            mPersonalBillAdapter.reset(mFiltrationFlag);
            mSelectContextText.setText("支出");
            if (window.isShowing()) {
                window.dismiss();
            }
            SensorsStatHelper.sensorsOnClick("mine_bill_pay");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Finishes through ActivityUtils instead of the default back handling. This is also used by
     * the toolbar navigation button and by the "no data" dialog.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.finish(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Parses the first bill's year and month into integers. In the shown code, currentYear and
     * currentMonth are read only by the log line in onLoadMore.
     */
    private void refreshCurMY(long timestamp) {
        String month = DateUtils.formatTimestamp(timestamp, "MM");// 月
        if (month.length() == 1) {
            month = "0" + month;
        }
        String year = DateUtils.formatTimestamp(timestamp, "yyyy");// 年
        currentYear = Integer.parseInt(year);
        currentMonth = Integer.parseInt(month);
    }

    /**
     * 加载更多操作
     */
    @Override
    public void onLoadMore(boolean isSilence) {

        // Stops the footer's loading state even when no request is made, so a pull-up after the
        // last page does not leave the footer spinning.
        if (!hasMore) {
            mXRefreshView.stopLoadMore();
            Log.info(TAG_LOG, "没有更多数据了!");
            return;
        }

        Log.info(TAG_LOG, "currentPage=" + currentPage + ", currentYear=" + currentYear + ", currentMonth=" + currentMonth + ", PAGE_SIZE=" + PAGE_SIZE + ", PAY_TYPE=" + PAY_TYPE);
        // Each outcome of the callback, success or failure, hides this dialog again.
        showWaitingDialog();
        //选择订单列表
        BountyMallHttpUtils.asyncSelectOrderList(dateStr, PAY_TYPE, currentPage, PAGE_SIZE, new HttpCallback<BillMetaData>() {
            @Override
            public void success(String errorCode, BillMetaData billMetaData) {
                hideWaitingDialog();
                mXRefreshView.stopLoadMore();

                // This dialog appears only when the list is still empty and the response is also
                // empty, meaning there are no bills at all. Confirming it closes the screen.
                if (mPersonalBillAdapter.getItemCount() == 0 && billMetaData.getBillList().isEmpty()) {// 根本没有单子
                    if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                        inErrorShowDialog(PersonalBillActivity.this, errorCode, "暂无数据", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                onBackPressed();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
                List<BillData> billDataList = billMetaData.getBillList();
                // An empty page ends paging: the footer switches to the "no more" text and hasMore
                // blocks later requests.
                if (billDataList.isEmpty()) {
                    hasMore = false;
                    billListFooterView.notMore(getResources().getString(R.string.personal_bill_not_more));
                } else {
                    // The header and the current year/month fields are taken from the first bill
                    // in the returned list.
                    refreshMMyyText(billMetaData.getBillList().get(0).getCreateTime());
                    refreshCurMY(billMetaData.getBillList().get(0).getCreateTime());
                    mPersonalBillAdapter.setOriginalData(billMetaData.getBillList());
                    // Re-applies the active filter, so a new page respects the menu choice already
                    // made.
                    mPersonalBillAdapter.reset(mFiltrationFlag);
                    if (billMetaData.getBillList().size() >= PAGE_SIZE) {
                        currentPage++;
                    } else {
                        // A short page means the current month is exhausted. Paging restarts at
                        // page 1 of the month before the month of the last bill in this list.
                        currentPage = 1;
                        // 更新dateTime：取最后一条的月份的上一个月
                        List<BillData> billLists = billMetaData.getBillList();
                        long deadLine = billLists.get(billLists.size() - 1).getCreateTime();
                        dateStr = simpleDateFormat.format(deadLine);//截止日期
                        String[] splitStr = dateStr.split("-");
                        if (splitStr == null || splitStr.length != 2) {
                            hasMore = false;
                            billListFooterView.notMore(getResources().getString(R.string.personal_bill_not_more));
                            return;
                        }
                        int year = Integer.parseInt(splitStr[0]);
                        // Steps back one month with year wrap-around. For example, a last bill in
                        // month 01 of year Y gives month 0, which becomes month 12 of year Y-1, so
                        // dateStr is "(Y-1)-12". A last bill in month 07 gives "Y-6".
                        int month = Integer.parseInt(splitStr[1]) - 1;
                        if (month <= 0) {
                            month = 12;
                            year -= 1;
                        }
                        // Formats with %s, so single-digit months are written without a leading
                        // zero.
                        dateStr = String.format("%s-%s",year,month);
                    }
                }
            }

            @Override
            public void failure(String errorCode) {
                hideWaitingDialog();
                if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                    // The confirm button of this dialog only records the click, and the screen
                    // stays open. The footer is stopped after the dialog in either case.
                    inErrorShowDialog(PersonalBillActivity.this, errorCode, ReaderApplication.GRes().getString(R.string.personal_bill_net_error_tip), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                mXRefreshView.stopLoadMore();
            }
        });
    }

    @Override
    public void onRelease(float direction) {
        // The pull-down branch is empty because pull refresh is disabled. Releasing a pull-up only
        // logs here, and the load itself comes through onLoadMore.
        if (direction > 0) {// 下拉动作
        } else if (direction < 0) {// 上拉动作
            Log.info(TAG, "上拉释放");
        }
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    //登陆相关
    @Override
    public void showMsgDialog(Activity context, String msg, View.OnClickListener clk) {
        // Skips the dialog when the activity is finishing or destroyed, so a late network callback
        // does not show a window on a dead activity. isDestroyed is checked only on API 17 and
        // later, where it exists.
        if (context == null || context.isFinishing() || (Build.VERSION.SDK_INT >= 17 && context.isDestroyed())) {
            return;
        }
        // The dialog is built on this activity even though the guard above checks the context
        // argument. Every caller in this class passes this activity.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, clk);
        // The dialog can only be closed with the confirm button, which runs clk.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Two specific error codes are sent to the login check instead of showing msg. Any other code,
     * including the success code passed in for the empty-list case, shows msg with clk as the
     * confirm action.
     */
    public void inErrorShowDialog(Activity context, String errorCode, String msg, View.OnClickListener clk) {
        if (errorCode.equals("200002")) {
            checkLoginStatueByErrCode(errorCode);
            return;
        }
        if (errorCode.equals("200001")) {
            checkLoginStatueByErrCode(errorCode);
            return;
        }

        showMsgDialog(context, msg, clk);
    }

    /**
     * For either of the two handled codes, shows the message that ErrCode maps to that code. On
     * confirm, it logs the user out through UCManager and opens LoginActivity. Any other code
     * shows nothing.
     */
    public void checkLoginStatueByErrCode(String errorCode) {
        if (errorCode.equals("200002")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errorCode)), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(PersonalBillActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (errorCode.equals("200001")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errorCode)), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UCManager.ins().onUserLogout();
                    LoginActivity.openLoginActivity(PersonalBillActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
