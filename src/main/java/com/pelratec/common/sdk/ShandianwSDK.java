/*
 * Starts an SdwManager session for the current user from an Activity. open begins with guest
 * defaults for nickname, avatar URL, gender and phone. It overrides each of these with any
 * non-empty value from the logged-in user's profile. The interval passed on is the AggregateAD
 * value for the game space id divided by 1000. If no uid was found, the device id from UUIDManger
 * is used instead.
 */
package com.pelratec.common.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.cyvemex.SdwManager;

public class ShandianwSDK {

    private String stringOne = "qwert1231b4ghbw534q";
    private String stringTwo = "qwert1231b4ghbw53hhw4q";
    private String stringThree = "qwert1231b4ghjn6j5bw534q";
    private String stringFour = "qwert1231b4ghbwh354tbr534q";
    private String stringFive = "qwert1231b4g5jwnhsthbw534q";

    public static void open(Activity activity) {

        // Any exception while gathering values or starting is caught and shown as a toast, and in
        // that case no session is started.
        try {
            String slotId = "YOUR_CHANNEL_ID";
            String appKey = "YOUR_APP_KEY";

            String uid = null;
            String nickName = "游客";

            // The default avatar is the host from getQiNiuHost plus a fixed portrait path with a
            // 200 by 200 image parameter.
            String headUrl = AppConfigSharedPreferences.getQiNiuHost() + "/jalvabex/images/theme/img_portrait_00.png?imageView2/1/w/200/h/200";
            int gender = ConfigSharedPreferences.getInstance().getDefaultSex();

            String phone = "";
            long val = AggregateAD.getRouseTimeInterval(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_game));
            // Integer division truncates: 45000 gives 45 and 999 gives 0. The long result is then
            // narrowed to int.
            int interval = (int) (val / 1000L);
            if (UCManager.ins().isLogin()) {


                PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                if (personalInfo != null) {

                    // Each profile field replaces its default only when non-empty, so a partly
                    // filled profile keeps the guest values for the rest.
                    if (!TextUtils.isEmpty(personalInfo.mUserId)) {
                        uid = personalInfo.mUserId;
                    }

                    if (!TextUtils.isEmpty(personalInfo.getUserName())) {
                        nickName = personalInfo.getUserName();
                    }

                    if (!TextUtils.isEmpty(personalInfo.getHeadImg())) {
                        headUrl = personalInfo.getHeadImg();
                    }

                    // Only sex values 1 or 2 are taken; 0, negatives, and 3 or more keep the
                    // configured default.
                    if (personalInfo.getSex() > 0 && personalInfo.getSex() < 3) {
                        gender = personalInfo.getSex();
                    }

                    if (!TextUtils.isEmpty(personalInfo.getPhone())) {
                        phone = personalInfo.getPhone();
                    }
                }
            }

            // 未登录时使用设备标识作为用户id
            if (TextUtils.isEmpty(uid)) {
                // This fallback also covers a logged-in user whose profile is null or whose
                // mUserId is empty.
                uid = UUIDManger.getId();
            }
            SdwManager.start(activity,appKey, slotId, uid, nickName, headUrl, gender, phone, interval);
        } catch (Exception e) {
            ToastUtils.showToast(ReaderApplication.getContext(), "发生异常，请稍后重试！");
        }
    }

    private String getStringOne() {
        return stringOne;
    }

    private String getStringFour() {
        return stringFour;
    }

    private String getStringTwo() {
        return stringTwo;
    }

    private String getStringThree() {
        return stringThree;
    }

    private String getStringFive() {
        return stringFive;
    }

    private void setStringOne(String stringOne) {
        this.stringOne = stringOne;
    }

    private void setStringFour(String stringFour) {
        this.stringFour = stringFour;
    }

    private void setStringTwo(String stringTwo) {
        this.stringTwo = stringTwo;
    }

    private void setStringThree(String stringThree) {
        this.stringThree = stringThree;
    }

    private void setStringFive(String stringFive) {
        this.stringFive = stringFive;
    }
}
