/*
 * Opens a signed game page inside this app. start checks the caller's inputs and takes one
 * timestamp in seconds. It signs the user fields with the secret by MD5, then builds the query URL
 * from the same fields plus the signature. The URL goes to ShowGameActivity through an intent
 * extra. All members are static and keep no state, so calls need no setup or ordering.
 */
package com.cyvemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.md5.Md5Utils;
import com.cyvemex.ui.ShowGameActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SdwManager {

    private static final String mBaseGameUrl = "https://www.shandw.com/auth/";

    private static final String ENCODING = "UTF-8";

    /**
     * Returns without doing anything when the activity is already destroyed or when secret,
     * agentNo or openId is empty; nick, avatar and phone are not checked.
     */
    public static void start(Activity activity, String secret, String agentNo, String openId, String userNick, String avatar, int gender, String phone, int discount) {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return;
        }

        if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(agentNo) || TextUtils.isEmpty(openId)) {
            return;
        }

        // Whole seconds since the epoch, e.g. 1234567 ms gives 1234; the same value goes into both
        // the signature and the URL so the two agree.
        int stamp = (int) (System.currentTimeMillis() / 1000L);
        String sign = getSign(secret, agentNo, openId, stamp, userNick, avatar, gender, phone);
        String url = getUrl(agentNo, openId, stamp, userNick, avatar, gender, phone, sign, discount);
        openUrl(activity, url);
    }

    private static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ShowGameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ShowGameActivity.INTENT_URL, url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private static String getSign(String secret, String agentNo, String openId, int stamp, String userNick, String avatar, int gender, String phone) {
        // Parameters are joined in a fixed order, then the secret is appended with no separator,
        // hashed, and lowercased; e.g. channel=a&openid=b&time=1&nick=n&avatar=v&sex=0&phone=p
        // with secret s is hashed as that string ending in ps.
        String stringA = "channel=" + agentNo +
                "&openid=" + openId +
                "&time=" + stamp +
                "&nick=" + userNick +
                "&avatar=" + avatar +
                "&sex=" + gender +
                "&phone=" + phone;

        String stringSignTemp = stringA + secret;
        return Md5Utils.hash(stringSignTemp).toLowerCase();
    }

    private static String getUrl(String agentNo, String openId, int stamp, String userNick, String avatar, int gender, String phone, String sign, int discount) {
        // Only nick and avatar are URL-encoded, and only here; the signature is computed over
        // their raw values.
        String userNickEncode = getEncode(userNick);
        String avatarEncode = getEncode(avatar);

        StringBuilder builder = new StringBuilder();
        builder.append(mBaseGameUrl);
        builder.append("?");
        builder.append("channel=");
        builder.append(agentNo);
        builder.append("&");
        builder.append("openid=");
        builder.append(openId);
        builder.append("&");
        builder.append("time=");
        builder.append(stamp);
        builder.append("&");
        builder.append("nick=");
        builder.append(userNickEncode);
        builder.append("&");
        builder.append("avatar=");
        builder.append(avatarEncode);
        builder.append("&");
        builder.append("sex=");
        builder.append(gender);
        builder.append("&");
        builder.append("phone=");
        builder.append(phone);
        builder.append("&");
        builder.append("sign=");
        builder.append(sign);
        builder.append("&");
        builder.append("sdw_dl=");
        builder.append(1);
        builder.append("&");
        builder.append("sdw_ld=");
        builder.append(1);

        // The sdw_simple parameter is added only for a positive discount; zero or negative leaves
        // it out, while 5 appends &sdw_simple=5.
        if (discount > 0) {
            builder.append("&");
            builder.append("sdw_simple=");
            builder.append(discount);
        }
        return builder.toString();
    }

    private static String getEncode(String text) {
        try {
            return URLEncoder.encode(text, ENCODING);
        } catch (UnsupportedEncodingException e) {
            // fall back to the unencoded text
        }

        return text;
    }
}
