/*
 * Sets up analytics and push in two phases. preInit turns on SDK logging in debug mode and
 * initializes the ACCS client with the app key and push secret under the tag "default". It then
 * calls UMConfigure.preInit, and in a non-main process it goes straight on to full init. In the
 * main process init is left to the caller. init calls UMConfigure.init, enables encryption and
 * then calls initPush. initPush registers for a device token and uploads it only when it differs
 * from the cached one. It also installs the click handler and default tags, and in the main
 * process only it registers the vendor push channels.
 */
package com.pelratec.report.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.ReportHttpUtils;
import com.pelratec.common.utils.AppUtils;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMengSdk {
    private static final String TAG = "UMengUtils";

    public static void preInit(Context context) {
        UMConfigure.setLogEnabled(DebugUtils.isLogDebugMode);
        String appKey = AppUtils.getUMengAppKey(context);
        // The channel from AppUtils is passed as UMConfigure's channel argument in both preInit
        // and init.
        String UmengPlatform =  AppUtils.getChannel(context);
        String secretKey = AppUtils.getUMengPushKey(context);

        // Any exception from ACCS setup is printed and swallowed, so UMConfigure.preInit below
        // still runs.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The ACCS tag "default" must match the tag given to TaobaoRegister.setAccsConfigTag
            // just below.
            builder.setAppKey("umeng:" + appKey);
            builder.setAppSecret(secretKey);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMConfigure.preInit(context, appKey, UmengPlatform);

        // UMENG - SDK 在非主进程调用⽆效的解决办法 在非主进程调⽤SDK某⽅法（例如：token注册）之前先调 preInit
        boolean isMainProcess = isMainProcess(context);
        // A non-main process finishes full initialization here, so its own later SDK calls (such
        // as token registration) take effect.
        if (!isMainProcess) {
            init(context);
        }
    }

    /**
     * Reads the same key, channel and secret as preInit; preInit is expected to have run first in
     * this process.
     */
    public static void init(Context context) {
        String appKey = AppUtils.getUMengAppKey(context);
        String UmengPlatform =  AppUtils.getChannel(context);
        String secretKey = AppUtils.getUMengPushKey(context);
        UMConfigure.init(context, appKey, UmengPlatform, UMConfigure.DEVICE_TYPE_PHONE, secretKey);

        UMConfigure.setEncryptEnabled(true);

        initPush(context);
    }

    public static void initPush(Context context) {
        // The application context is used so that the instanceof Application check in
        // registerDeviceChannel normally passes.
        final Context applicationContext = context.getApplicationContext();
        PushAgent mPushAgent = PushAgent.getInstance(applicationContext);
        mPushAgent.setResourcePackageName("com.pelratec");
        // 注册推送服务，每次调用register⽅法都会回调该接⼝
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回 device token
                LogUtils.i(TAG, "注册成功：deviceToken：-------->  " + deviceToken);

                // An empty token is ignored: it is neither compared nor uploaded.
                if (TextUtils.isEmpty(deviceToken)) {
                    return;
                }

                // 上传UMTocken
                String localToken = ConfigSharedPreferences.getInstance().getUMengToken();
                // Upload happens when no token is cached or the cached one differs, e.g. cached
                // "abc" and new "abd" triggers asyncUpdatePushToken.
                if (!TextUtils.isEmpty(localToken) && localToken.equals(deviceToken)) {
                    // 本地 token 未变，无需上传
                } else {
                    ReportHttpUtils.asyncUpdatePushToken(deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // 注册失败
                LogUtils.e(TAG, "注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });

        // The click handler and the "all" and Android tags are set in every process that reaches
        // initPush.
        UMengPushAgentUtils.setNotificationClickHandler();
        UMengPushAgentUtils.addTags(UMengPushAgentUtils.UMENG_TAG_JALVABEX, UMengPushAgentUtils.UMENG_TAG_ANDROID);

        boolean isMainProcess = isMainProcess(applicationContext);
        // Vendor channels are registered only in the main process.
        if (isMainProcess) {
            registerDeviceChannel(applicationContext);
        }
    }

    /**
     * 华为/小米/oppo/vivo通道
     *
     * @param context
     */
    private static void registerDeviceChannel(Context context) {
        // 小米通道
        MiPushRegistar.register(context, AppUtils.getMiAppId(context), AppUtils.getMiAppKey(context));

        // 华为通道
        if (context instanceof Application) {
            // Huawei registration needs an Application; any other context silently skips it.
            HuaWeiRegister.register((Application) context);
        }

        //oppo 通道
        OppoRegister.register(context, AppUtils.getOppoAppKey(context), AppUtils.getOppoSecretKey(context));

        //vivo 通道
        VivoRegister.register(context);
    }

    public static void pushStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    /**
     * Delegates to UMUtils.isMainProgress; both preInit and initPush branch on this result.
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
