/*
 * Shows a list of customer-service contacts under a header that gives the support group number,
 * with buttons to join the group and to message the official QQ number. The official number, group
 * number and group key start as CustomerServiceUtils defaults and are replaced by values from the
 * CustomerServiceHttpApi reply. refreshView shows the defaults first and again after a successful
 * reply. On success, contacts from the reply are appended to mDatas and the adapter is notified;
 * on failure, one fallback contact is added instead. Taps open QQ through deep links, and a long
 * press on the header copies the group number.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.pulltorefresh.RefreshLayout;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.me.adapter.CustomerServiceAdapter;
import com.pelratec.me.framework.network.CustomerServiceHttpApi;
import com.pelratec.me.mapping.CustomerServiceData;
import com.pelratec.me.mapping.CustomerServiceMap;
import com.pelratec.me.mapping.CustomerServiceResult;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private RefreshLayout mRefreshLayout;
    private CustomerServiceAdapter mAdatper;
    private List<CustomerServiceMap> mDatas;
    private TextView mTvAddGroup;
    private TextView mTvComplain;
    private Context mContext;
    private TextView mTvHeadInfo;
    private View mViewHead;
    /**
     * Field initializers run at construction, so these defaults hold until getCustomerService's
     * reply overwrites them; the click handlers read whatever value is current.
     */
    private String mOfficeQQ = CustomerServiceUtils.getOfficeQQ();
    private String mGroupNum = CustomerServiceUtils.getGroupNum();
    private String mGroupKey = CustomerServiceUtils.getGroupKey();

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // mContext must be set before initView, which uses it to inflate the header.
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mTvAddGroup = findViewById(R.id.tv_add_group);
        mTvComplain = findViewById(R.id.tv_complain);

        // The header is inflated without a parent and joins the list only when initData calls
        // addHeaderView.
        mViewHead = View.inflate(mContext, R.layout.layout_customer_service_group_info, null);
        mTvHeadInfo = mViewHead.findViewById(R.id.tv_info);
        mTvHeadInfo.setOnClickListener(this);
        mTvHeadInfo.setOnLongClickListener(this);

        mTvAddGroup.setOnClickListener(this);
        mTvComplain.setOnClickListener(this);
    }

    private void initData() {
        mDatas = new ArrayList<>();
        // mDatas is handed to the adapter here and afterwards only added to, never reassigned, so
        // the later notifyDataSetChanged calls work on this same list.
        mAdatper = new CustomerServiceAdapter(this, mDatas);
        mRefreshLayout.setAdapter(mAdatper);
        mRefreshLayout.addHeaderView(mViewHead);

        mAdatper.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mDatas directly. If the item is null or its qq is empty,
                // the current mOfficeQQ is used; for example, an item with qq "" opens a chat with
                // the official number.
                CustomerServiceMap customerServiceMap = mDatas.get(position);
                String qq = mOfficeQQ;
                if (customerServiceMap != null && !TextUtils.isEmpty(customerServiceMap.qq))
                    qq = customerServiceMap.qq;
                startQqService(qq);
            }
        });

        // refreshView runs first so the header shows the default group number before the
        // asynchronous reply arrives.
        refreshView();
        getCustomerService();
    }

    private void getCustomerService() {
        CustomerServiceHttpApi.asyncCustomerService(new IGetCommonListener<CustomerServiceResult>() {
            @Override
            public void onFailed(String error) {
                // The fallback contact uses the default name string, the current mOfficeQQ and a
                // fixed portrait path under QINIU_HOST_ONLINE.
                mDatas.add(new CustomerServiceMap(ReaderApplication.GRes().getString(R.string.default_customer_name), mOfficeQQ,
                        HttpRequestConstants.QINIU_HOST_ONLINE + "/jalvabex/images/theme/img_portrait_03.png"));
                mAdatper.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(CustomerServiceResult result) {
                if (result != null) {
                    final List<CustomerServiceData> dataList = result.data;
                    CustomerServiceData itemData;
                    //0=>QQ客服，1=>QQ群，2=>官方客服QQ
                    for (int i = 0; i < dataList.size(); i++) {
                        itemData = dataList.get(i);
                        // Contact entries are appended in reply order. For group and office
                        // entries a later entry of the same type overwrites an earlier one.
                        if (itemData.type == CustomerServiceData.TYPE_QQ) {
                            //客服数据
                            mDatas.add(new CustomerServiceMap(itemData.name, itemData.qq, itemData.portraiturl));
                        } else if (itemData.type == CustomerServiceData.TYPE_GROUP) {
                            // Number and key are replaced together, and only when both are
                            // non-empty, so a half-filled group entry leaves both defaults in
                            // place.
                            if (!TextUtils.isEmpty(itemData.qq) && !TextUtils.isEmpty(itemData.key)) {
                                //qq_group key
                                mGroupNum = itemData.qq;
                                mGroupKey = itemData.key;
                            }
                        } else if (itemData.type == CustomerServiceData.TYPE_OFFICE_QQ) {
                            //官方客服QQ
                            if (!TextUtils.isEmpty(itemData.qq)) {
                                mOfficeQQ = itemData.qq;
                            }
                        }
                    }
                    // The list is refreshed only when at least one contact exists. The header
                    // below is refreshed in every successful reply, because the group number may
                    // have changed even with no contacts.
                    if (mDatas != null && !mDatas.isEmpty() && mAdatper != null) {
                        //可以刷新QQ关心的数据展示到页面上
                        mAdatper.notifyDataSetChanged();
                    }
                    //刷新群信息
                    refreshView();
                }
            }
        });
    }

    //刷新Q群信息
    private void refreshView() {
        // Formats the current mGroupNum into the tips_and_group_number string resource.
        mTvHeadInfo.setText(getString(R.string.tips_and_group_number, mGroupNum));
    }

    private void startQqService(String qqNumber) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(ReaderApplication.getContext(), "请安装最新版QQ！");
        }
    }

    /****************
     * 发起添加群流程。
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended at the end of the same fixed link used on the contact screen.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showToast(ReaderApplication.getContext(), "请安装最新版QQ！");
            // Returns false when startActivity throws, for example when no installed app handles
            // the scheme.
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Both the header text and the add-group button join using the current mGroupKey, which
        // the reply may have replaced.
        if (id == R.id.tv_info || id == R.id.tv_add_group) {
            //实现加群
            joinQQGroup(mGroupKey);
        } else if (id == R.id.tv_complain) {
            // The complain button opens a chat with the current mOfficeQQ, not a per-contact
            // number.
            startQqService(mOfficeQQ);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.tv_info) {
            try {
                //长按操作将群号复制到剪切板
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("QQ_Group", mGroupNum));
                ToastUtils.showToast(ReaderApplication.getContext(), "QQ群号已经复制到您到剪切板！");
            } catch (Exception e) {
            }
        }
        // Returning true consumes the long press, so the click handler on the same view does not
        // run on release. Only the group number is copied.
        return true;
    }

    @Override
    public String getPVTitle() {
        return "问题反馈";
    }

}
