/*
 * Opens other apps through Android VIEW intents: an app-market detail page, a QQ group join link,
 * a QQ group chat, or a one-to-one QQ chat. Each builds a URI string from its argument, starts the
 * activity, and returns true if starting it threw nothing, or false after catching any exception,
 * such as when no installed app handles the URI.
 */
package com.pelratec.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.toast.ToastUtils;

/**
 * 意图帮助类
 */
public class IntentUtils {
    private String seedA = "qwert1231b4ghbw534q";
    private String seedB = "qwert1231b4ghbw53hhw4q";
    private String seedC = "qwert1231b4ghjn6j5bw534q";
    private String seedD = "qwert1231b4ghbwh354tbr534q";
    private String seedE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 跳到某应用市场
     *
     * @param context 上下文
     * @param appPkn  app包名
     * @return 是否成功
     */
    public static boolean openAppMarket(Context context, String appPkn, String market) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + appPkn);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            // With a market package set, only that app may handle the link; an empty value lets
            // the system pick any market app.
            if (!TextUtils.isEmpty(market)) {
                intent.setPackage(market);
            }
            // NEW_TASK lets a non-Activity context, such as an application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openAppMarket(Context context, String appPkn) {
        // An empty market means no package restriction, so any installed market can answer.
        return openAppMarket(context, appPkn, "");
    }

    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended unescaped as the last parameter of the already-encoded inner URL.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom" +
                "%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 若未安装QQ或者版本不支持
            return false;
        }
    }

    //加入QQ群
    public static boolean jumpQQGroup(Context context, String QQ_Group) {
        // The group number goes in uin with chat_type=group.
        String url = "mqqwpa://im/chat?chat_type=group&uin=" + QQ_Group + "&version=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到QQ聊天
     *
     * @param context 上下文
     */
    public static boolean jumpQQ(Context context, String qq) {
        try {
            // QQ聊天界面 uin=qq号码
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "未安装手Q或安装的版本不支持");
            return false;
        }
    }

    private String getSeedA() {
        return seedA;
    }

    private void setSeedA(String seedA) {
        this.seedA = seedA;
    }

    private String getSeedD() {
        return seedD;
    }

    private void setSeedD(String seedD) {
        this.seedD = seedD;
    }

    private String getSeedB() {
        return seedB;
    }

    private void setSeedB(String seedB) {
        this.seedB = seedB;
    }

    private String getSeedC() {
        return seedC;
    }

    private void setSeedC(String seedC) {
        this.seedC = seedC;
    }

    private String getSeedE() {
        return seedE;
    }

    private void setSeedE(String seedE) {
        this.seedE = seedE;
    }
}
