/*
 * A store screen with two tabs, virtual goods and physical exchange, shown in a ViewPager.
 * onCreate starts an asynchronous fetch of all goods. On success the list is split by type into
 * two lists, and a pager adapter is built that hands each list to its tab's fragment. On failure a
 * dialog is shown, either a login prompt or a network error. isInitSuccess records whether a load
 * has succeeded, so onRestart can retry. The tab indicator is bound to the ViewPager during
 * onCreate, but the pager only gets its adapter later, inside the success callback.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.common.ui.widget.TabIndicatorSlidingBlock;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.JalvabexStoreGoodsData;
import com.pelratec.me.ui.childview.ScaleTabIndicator;
import com.pelratec.me.ui.fragment.PhysicalChangeFragment;
import com.pelratec.me.ui.fragment.VirtualCommodityFragment;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */

public class JalvabexStoreActivity extends BaseActivity{
    private Toolbar mToolbar;
    private ViewPager mStoreViewPager;
    /**
     * Set to this in onCreate and read by the failure callback to check whether the screen is
     * already destroyed before showing a dialog.
     */
    private JalvabexStoreActivity mActivity;
    private TabIndicatorSlidingBlock slidingBlock;
    private ScaleTabIndicator tabIndicator;
    private FragmentPagerAdapter mStorePagerAdapter;
    private VirtualCommodityFragment mVirtualCommodityFragment;
    private PhysicalChangeFragment mPhysicalChangeFragment;
    private View mToolbarLayout;

    private int buyGoodsTotalMoney=0;

    /**
     * Starts false and becomes true only in onSuccess. While the first request is still in flight
     * it is also false, so a restart during that time starts a second request.
     */
    private boolean isInitSuccess=false;

    /**
     * Drives both the adapter's getCount and the tab title loop, so it must not exceed the two
     * entries in tabTitles or the loop would index past the array.
     */
    public static final int TAB_COUNT = 2;
    public static final int GOODS_DETAILS_REQUEST_CODE = 0;
    public static final int GOODS_DETAILS_RESULT_CODE = 1;
    /**
     * Does nothing when the caller is null or already destroyed, as reported by
     * ActivityUtils.assertActivityDestroyed.
     */
    public static void openActivity(Activity activity) {
        if (activity != null && !ActivityUtils.assertActivityDestroyed(activity)) {
            Intent intent = new Intent(activity, JalvabexStoreActivity.class);
            ActivityUtils.startActivity(activity, intent);
        }
    }

    /**
     * Same guard as openActivity, but starts the store for a result with the caller's request
     * code.
     */
    public static void openActivityForResult(Activity activity, int requestCode) {
        if (activity != null && !ActivityUtils.assertActivityDestroyed(activity)) {
            Intent intent = new Intent(activity, JalvabexStoreActivity.class);
            ActivityUtils.startActivityForResult(activity, intent, requestCode);
        }
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_jalvabex_store);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvabex_store);
        mActivity = this;
        // findView must come first because initViews uses the found views. initData only starts
        // the request, so the pager stays empty until the callback builds the adapter.
        findView();
        initData();
        initViews();
        UMengAgentUtils.dot(this, "event_page_mall");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Retries the goods fetch each time the user returns to the screen, until one load has
        // succeeded.
        if(!isInitSuccess){
            getAllGoods();
        }
    }

    private void findView(){
        mToolbarLayout = findViewById(R.id.tool_bar_bg);
        mToolbar = findViewById(R.id.tool_bar);
        mStoreViewPager = findViewById(R.id.view_page_store);
        tabIndicator = findViewById(R.id.tab_indicator_store);
        slidingBlock = findViewById(R.id.view_sliding_block);

        tabIndicator.setSlidingBlock(slidingBlock);
    }

    private void initData(){
        getAllGoods();
    }

    private void initViews(){
        immerseStatusBar(findViewById(R.id.tool_bar_bg));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initTabIndicator();
    }

    /**
     * Each call builds a new adapter and replaces the pager's adapter. getItem creates a fresh
     * fragment for the requested position, stores it in the matching field, and passes it that
     * tab's list. The default branch returns null only for positions 2 and up, which getCount
     * never asks for.
     */
    private void initFragmentPagerAdapter(final List<JalvabexStoreGoodsData> virData,final List<JalvabexStoreGoodsData> entData){
        mStorePagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0: {
                        mVirtualCommodityFragment = new VirtualCommodityFragment();
                        mVirtualCommodityFragment.setGoodsData(virData);
                        return mVirtualCommodityFragment;
                    }
                    case 1:
                        mPhysicalChangeFragment = new PhysicalChangeFragment();
                        mPhysicalChangeFragment.setGoodsData(entData);
                        return mPhysicalChangeFragment;
                    default: {
                        return null;
                    }
                }
            }

            @Override
            public int getCount() {
                return TAB_COUNT;
            }

        };
        mStoreViewPager.setAdapter(mStorePagerAdapter);
    }

    private void initTabIndicator(){
        // The order of these titles must match the getItem positions: 0 is the virtual fragment
        // and 1 is the physical one.
        String[] tabTitles= new String[]{"虚拟商品","实物兑换"};
        ArrayList<TabIndicator.TabElement> tabElementList = new ArrayList<>();
        for(int i=0;i<TAB_COUNT;i++){
            tabElementList.add(new TabIndicator.TabElement(tabTitles[i], 0));
        }
        // Bound before the pager has an adapter, because the adapter is only set once the goods
        // request succeeds.
        tabIndicator.setViewPager(mStoreViewPager);
        tabIndicator.setTitle(tabElementList);
    }

    private void getAllGoods(){
        // Paired with hideWaitingDialog, which is called first in both onSuccess and onFailed.
        showWaitingDialog();
        JalvabexStoreHttpUtils.asyncGetAllGoods(new IGetCommonListener<List<JalvabexStoreGoodsData>>() {
            @Override
            public void onSuccess(List<JalvabexStoreGoodsData> rspData) {
                hideWaitingDialog();
                // Null entries and entries of any other type are dropped. For example, a response
                // of [virtual, null, physical, virtual] gives a virtual list of 2 and a physical
                // list of 1.
                final List<JalvabexStoreGoodsData> dataListPhysical = new ArrayList<>();
                final List<JalvabexStoreGoodsData> dataListVirtual = new ArrayList<>();
                // type 1 goes to the virtual tab, type 2 to the physical tab
                for(int i=0;i<rspData.size();i++){
                    JalvabexStoreGoodsData goodsData = rspData.get(i);
                    if(goodsData != null){
                        if(goodsData.getType()== JalvabexStoreGoodsData.TYPE_VIR_COMM){
                            dataListVirtual.add(goodsData);
                        }else if(goodsData.getType()== JalvabexStoreGoodsData.TYPE_ENT_COMM){
                            dataListPhysical.add(goodsData);
                        }
                    }
                }

                // The virtual list goes first because the parameters are (virData, entData).
                initFragmentPagerAdapter(dataListVirtual,dataListPhysical);
                isInitSuccess=true;
            }

            @Override
            public void onFailed(String failedMsg) {
                hideWaitingDialog();
                // Only the failure path checks whether the activity still exists; the success path
                // builds the adapter without this check.
                if (null != mActivity && !mActivity.isDestroyed()) {
                    // The failure message is passed in as the error code. If it is one of the two
                    // login codes, a login prompt is shown. Otherwise the generic network error
                    // text is shown, with a confirm listener that only records the click.
                    inErrorShowDialog(mActivity, failedMsg,
                            ReaderApplication.GRes().getString(R.string.personal_bill_net_error_tip),
                            new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                }
                // Leaving this false makes the next onRestart fetch again.
                isInitSuccess=false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Finishes through ActivityUtils without calling super; the toolbar's navigation button
        // also routes here.
        ActivityUtils.finish(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The body is empty and super is not called, so nothing from this activity or its fragments is
     * written to outState.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示消息提示对话框
     *
     * @param act
     *            activity上下文对象
     * @param msg
     *            消息内容
     * @param clickListener
     *            确定按钮监听器
     */
    @Override
    public void showMsgDialog(Activity act, String msg, View.OnClickListener clickListener) {
        // Returns without a dialog when there is no activity or it is finishing.
        if (act == null || act.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, so older versions skip this check.
        if (Build.VERSION.SDK_INT >= 17 && act.isDestroyed()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, clickListener);
        // Touching outside does not close the dialog, so it must be closed with the confirm
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * For the two login codes, msg and clickListener are ignored and the message comes from
     * ErrCode instead. Any other code shows msg with clickListener.
     */
    public void inErrorShowDialog(Activity activity, String errorCode, String msg,
                                  View.OnClickListener clickListener) {

        if (errorCode.equals("200002")) {
            checkLoginStatueByErrCode(errorCode);
        } else if (errorCode.equals("200001")) {
            checkLoginStatueByErrCode(errorCode);
        } else {
            showMsgDialog(activity, msg, clickListener);
        }
    }
    // Both login error codes log the user out and open the login screen on confirm
    public void checkLoginStatueByErrCode(String errorCode) {
        // The dialog text is looked up from ErrCode using the code itself. Codes other than these
        // two show no dialog at all.
        if (errorCode.equals("200002")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errorCode)),
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            UCManager.ins().onUserLogout();
                            LoginActivity.openLoginActivity(JalvabexStoreActivity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

        } else if (errorCode.equals("200001")) {
            showMsgDialog(this, getResources().getString(ErrCode.getErrStringResId(errorCode)),
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            UCManager.ins().onUserLogout();
                            LoginActivity.openLoginActivity(JalvabexStoreActivity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
    }
}
