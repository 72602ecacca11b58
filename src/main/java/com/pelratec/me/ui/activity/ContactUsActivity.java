/*
 * Shows a contact screen with three rows (a support group, a support QQ number and an email
 * address), whose texts all come from CustomerServiceUtils. onCreate inflates the layout, then
 * initViews binds the rows and fills their texts, then initListener wires the toolbar back arrow.
 * Tapping a row goes through onClick. The group and QQ rows hand a deep-link Intent to the QQ app
 * and show an install prompt if startActivity throws. The email row copies the address to the
 * clipboard, and each click is then reported to the Sensors Data tracker.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private View mLayoutGroup;
    private View mLayoutQQ;
    private View mLayoutEmail;
    private TextView mTvQqNum;
    private TextView mTvQqEmail;
    private TextView mTvGroupNum;

    /**
     * Static entry point: the calling activity starts this screen through ActivityUtils rather
     * than building the Intent here.
     */
    public static void openActivity(Activity activity) {
        ActivityUtils.startActivity(activity, ContactUsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // initViews must run before initListener, because initListener reads mToolbar and that
        // field is only assigned inside initViews.
        initViews();
        initListener();
    }

    private void initViews() { 
        mToolbar = findViewById(R.id.action_bar);

        mLayoutGroup = findViewById(R.id.layout_group);
        mLayoutQQ = findViewById(R.id.layout_qq);
        mLayoutEmail = findViewById(R.id.layout_email);
        mTvQqNum = findViewById(R.id.tv_qq_num);
        mTvQqEmail = findViewById(R.id.tv_qq_email);
        mTvGroupNum = findViewById(R.id.tv_group_num);

        mLayoutGroup.setOnClickListener(this);
        mLayoutQQ.setOnClickListener(this);
        mLayoutEmail.setOnClickListener(this);

        ImageView imgFttsApp = findViewById(R.id.img_fttsapp);
        // In an isolated location, as decided by LocationIsolateUtils, the image is set to GONE,
        // so it is removed from the layout and takes no space.
        if (LocationIsolateUtils.isIsolateLocation()) {
            imgFttsApp.setVisibility(View.GONE);
        }

        mTvQqNum.setText(CustomerServiceUtils.getOfficeQQ());
        mTvQqEmail.setText(CustomerServiceUtils.getOfficeQQEmail());
        mTvGroupNum.setText(CustomerServiceUtils.getGroupNum());
    }

    private void initListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The back arrow takes the same path as the system back key, which this class
                // overrides to finish through ActivityUtils.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layout_group) { // 客服端QQ群
            try {
                Intent intent = new Intent();
                // The group key is appended at the end of a fixed link. If no installed app
                // handles the scheme, startActivity throws and the catch shows the install prompt
                // instead.
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + CustomerServiceUtils.getGroupKey()));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(ReaderApplication.getContext(), "请安装最新版QQ！");
            }

        } else if (viewId == R.id.layout_qq) { // 客服端QQ
            try {
                String qqNum = CustomerServiceUtils.getOfficeQQ();
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(ReaderApplication.getContext(), "请安装最新版QQ！");
            }
        } else if (viewId == R.id.layout_email) {
            try {
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("E-mail", CustomerServiceUtils.getOfficeQQEmail()));

                // This toast is reached only when setting the clip did not throw; any exception
                // skips it and shows nothing.
                ToastUtils.showToast(ReaderApplication.getContext(), "邮箱地址已经复制到您到剪切板！");
            } catch (Exception e) {
            }

        }
        // Runs after every branch, including unmatched ids and caught failures, so each click is
        // tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.finish(this);
    }

    @Override
    public String getPVTitle() {
        return "联系我们";
    }
}
