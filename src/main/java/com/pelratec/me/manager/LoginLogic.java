/*
 * Signs a user in by phone number with either a verification code or a hashed password, then sets
 * the account up locally. The other login overloads all funnel into the six-argument login, which
 * builds a LoginParam from device and app data and sends it through MeHttpApi. On success the
 * response becomes a PersonalInfo that is registered with UCManager and checked for a one-off
 * new-user ad-free grant, and the listener gets the change token. Follow-up work then runs on a
 * background pool. Failures reach the listener as a display message.
 */
package com.pelratec.me.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.Base64Utils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.ReportHttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.framework.network.UserLevelHttpApi;
import com.pelratec.me.mapping.LevelInfo;
import com.pelratec.me.mapping.LoginParam;
import com.pelratec.me.mapping.LoginResult;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserLevelData;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.utils.LoginUtils;
import com.qihoo.cn.booksource3.InformalBookSourceTrans;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.manager.TransManager;

public class LoginLogic {

    private static final String TAG = "LoginLogic";

    /**
     * 登录方式：使用验证码
     * @param phoneNum          手机号
     * @param verificationCode  验证码
     * @param loginListener     登录回调
     */
    public void login(final String phoneNum, final String verificationCode, final boolean isPw, final LoginListener loginListener) {
        // Code login is loginType 0 with no password.
        login(phoneNum, 0, verificationCode, null, isPw, loginListener);
    }

    /**
     * 登录方式：使用密码
     * @param phoneNum      手机号
     * @param password      密码
     * @param loginListener 登录回调
     */
    public void login(boolean isPw, final String phoneNum, final String password, final LoginListener loginListener) {
        // Any exception thrown while hashing is reported as the generic unknown-error text, and no
        // request is sent.
        try {
            // Password login is loginType 1 with no verification code, and only the hash is sent.
            login(phoneNum, 1, null, LoginUtils.hashPassword(password), isPw, loginListener);
        } catch (Exception e) {
            if (loginListener != null) {
                loginListener.onFailed(ReaderApplication.getContext().getString(R.string.err_no_unkown));
            }
        }
    }

    /**
     * 登录方式：使用密码
     * @param phoneNum      手机号
     * @param password      密码
     * @param loginListener 登录回调
     */
    public void login(final String phoneNum, final String password, final LoginListener loginListener) {
        // This form never requests a password change.
        login(false, phoneNum, password, loginListener);
    }

    /**
     * 登录
     * @param phoneNum      手机号
     * @param loginType     登录方式（验证码 or 密码）
     * @param verificationCode  验证码
     * @param password      密码（经过哈希处理的）
     * @param loginListener 登录回调
     */
    public void login(final String phoneNum, final int loginType, final String verificationCode, final String password, boolean isPw,
                      final LoginListener loginListener) {
        LoginParam loginParam = new LoginParam();
        loginParam.sensorid = HttpBaseParamManagerProxy.getInstance().getSensorId();
        // devicecode and uuid are both filled from the same UUIDManger id.
        loginParam.devicecode = UUIDManger.getId();
        loginParam.model = DeviceUtils.getBrandModel();
        loginParam.uuid = UUIDManger.getId();
        loginParam.packageName = HttpBaseParamManagerProxy.getInstance().getPackageName();
        loginParam.platform = HttpBaseParamManagerProxy.getInstance().getPlatform();
        // The phone number is sent Base64-encoded. The plain number is kept for getPersonalInfo.
        loginParam.phone = Base64Utils.base64(phoneNum);
        loginParam.appNo = HttpBaseParamManagerProxy.getInstance().getAppNo();
        loginParam.sex = ConfigSharedPreferences.getInstance().getDefaultSex();
        loginParam.versionName = HttpBaseParamManagerProxy.getInstance().getVersionName();
        // The zone is fixed here and is not taken from the caller.
        loginParam.zone = "86";
        loginParam.loginType = loginType;
        loginParam.verificationCode = verificationCode;
        loginParam.password = password;
        loginParam.isChangePw = isPw;

        MeHttpApi.login(new HttpResponseListener<>(LoginResult.class, new HttpResponseListener.ResponseListener<LoginResult>() {
            @Override
            public void onSuccessResponse(LoginResult result) {
                // A response without data falls through to the login_failed message below.
                if (result != null && result.data != null) {
                    // Null here means the user record, the phone number or the user id was
                    // missing.
                    final PersonalInfo userInfo = getPersonalInfo(phoneNum, result.data);
                    if (userInfo == null) {
                        if (loginListener != null) {
                            loginListener.onFailed(getString(R.string.login_failed));
                        }
                        return;
                    }
                    String changeToken = result.data.changeToken;

                    // syncLevelInfo later reads the user back from UCManager, so the user must be
                    // registered here before the background task is queued.
                    UCManager.ins().onUserLogin(userInfo);

                    addAdFreeTimeWithNewUser(userInfo);

                    if (loginListener != null) {
                        // The change token is passed on exactly as the server returned it, which
                        // may be null.
                        loginListener.onSuccess(changeToken);
                    }

                    // 登录成功，导入基础书源 & 上报推送 token
                    ThreadPoolManagerNormal.execute(new Runnable() {
                        @Override
                        public void run() {
                            importNormalSources(userInfo);
                            syncLevelInfo();
                            ConfigSharedPreferences.getInstance().setForceSyncBookShelf(true);
                            ReportHttpUtils.asyncUpdatePushToken(ConfigSharedPreferences.getInstance().getUMengToken());

                            Intent intent = new Intent("ACTION_USER_INFO");
                            ReaderApplication.getContext().sendBroadcast(intent);
                        }
                    });
                    // Returning here keeps the failure callback below from also firing.
                    return;
                }
                if (loginListener != null) {
                    loginListener.onFailed(getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                LogUtils.e(TAG, String.valueOf(result));
                // Falls back to the login_failed text when the result or its reason is null.
                String errorMsg = (result == null || result.getReason() == null) ?
                        getString(R.string.login_failed) :
                        result.getReason();
                if (loginListener != null) {
                    loginListener.onFailed(errorMsg);
                }
            }
        }), ReaderApplication.getContext(), loginParam);
    }

    /**
     * Imports the base book sources only for users with level 30 or above, or for users whose
     * ad-free end time lies more than 604800 units past DateUtils.getTimestamp().
     */
    private void importNormalSources(PersonalInfo userInfo) {
        int userLevelInt = LevelInfo.getValidLevel(userInfo.levelName);
        long advertisementCleanTime = userInfo.getAdvertisementCleanTime();

        boolean isAdFreeSuccess = (advertisementCleanTime > 0) &&
                (advertisementCleanTime - DateUtils.getTimestamp() > 604800); // 距离广告清除到期的时间大于 7 天

        // 如果是非免广用户，则无需加载
        if (userLevelInt < 30 && !isAdFreeSuccess) {
            return;
        }

        // 导入基础书源
        ThreadPoolManagerQuick.execute(() -> {
            // A stored trans version above zero means the sources were already imported, so a
            // repeat login does not import them again.
            if (TransSharedPreferences.getInstance().getTransVersion(InformalBookSourceTrans.TYPE) <= 0) {
                TransManager.getInstance().initNormalBookSource();
            }
        });
    }

    /**
     * Copies the server user record into a PersonalInfo, or returns null when the record, the
     * phone number or the user id is empty.
     */
    private PersonalInfo getPersonalInfo(String mPhoneNum, final LoginResult.UserInfoWrap data) {
        if (data.userInfo == null || TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(data.userInfo.userid)) {
            return null;
        }
        PersonalInfo userInfo = new PersonalInfo();
        userInfo.mUserName = data.userInfo.nickname;
        userInfo.mThemeid = data.userInfo.themeid;
        userInfo.mHeadImgPath = data.userInfo.portraiturl;
        userInfo.mHeadBgImgPath = data.userInfo.bgurl;
        userInfo.mPendantThemeId = data.userInfo.headframeid;
        // The pendant URL is looked up locally from the head-frame id, not taken from the
        // response.
        userInfo.mPendantUrl = UserPendantController.getInstance().getPendantUrl(data.userInfo.headframeid);
        userInfo.mSex = data.userInfo.sex;
        userInfo.mPhoneNum = mPhoneNum;
        // The server reports an empty password, so the flag is inverted.
        userInfo.mPasswordValid = !data.userInfo.isPwEmpty;
        userInfo.mUserId = data.userInfo.userid;
        userInfo.mUserSignature = data.userInfo.signature;
        userInfo.mUserSecret = data.userInfo.secret;
        // The cast applies to registTime before the multiply, so the product is computed in long.
        // A value of 5 gives 5000, and mCreateTime is later compared with
        // System.currentTimeMillis.
        userInfo.mCreateTime = (long)data.userInfo.registTime*1000;
        userInfo.levelName = data.userInfo.levelname;
        // Without privilegeTimeInfo, both ad-free fields keep their defaults.
        if (data.privilegeTimeInfo != null){
            userInfo.advertisementCleanTime = data.privilegeTimeInfo.endtime;
            long advertisementCleanTime = DateUtils.getTimestamp() - userInfo.advertisementCleanTime;
            // With now 1000, an end time of 900 gives 100 and sets false, while 1200 gives -200
            // and sets true. An end time equal to now also counts as ad-free.
            if(advertisementCleanTime > 0){
                userInfo.isCleanAdvertisement = false;
            } else {
                userInfo.isCleanAdvertisement = true;
            }
        }
        return userInfo;
    }

    /**
     * Grants 3 days (259,200,000 ms, which fits in an int) of offline ad-free time once, to
     * accounts created no more than 3 hours (10,800,000 ms) before now.
     */
    private void addAdFreeTimeWithNewUser(PersonalInfo userInfo){
        if (userInfo == null){
            return;
        }
        long now = System.currentTimeMillis();
        long reigst_time = Long.parseLong(userInfo.getCreateTime()+"");
        long add_time =  now - reigst_time;
        boolean finish = ConfigSharedPreferences.getInstance().isNewUserAdFreeTimeFinish();
        // An account created 2 hours ago gives 7,200,000 and is granted, while one created 4 hours
        // ago returns here. A set finish flag also returns.
        if(add_time > 3 * 60 * 60 * 1000 || finish){
            return;
        }
        AdFreeManager.addOfflineAdFreeDuration(3 * 24 * 60 * 60 * 1000);
        // Setting the flag after the grant stops any later login from granting again.
        ConfigSharedPreferences.getInstance().setNewUserAdFreeTimeFinish();
    }

    /**
     * 检测会员等级信息
     */
    public void syncLevelInfo() {
        // Fetches level data, stores it, then attaches the stored LevelInfo to the current user
        // and refreshes the local switch from it.
        UserLevelHttpApi.asyncLevelInfo(new IGetCommonListener<UserLevelData>() {
            @Override
            public void onSuccess(UserLevelData data) {
                // 存储本地数值
                UserLevelSharedPreferences.getInstance().setData(data);

                // The LevelInfo is read back from preferences rather than built from data, so the
                // user gets what the store produced.
                LevelInfo info = UserLevelSharedPreferences.getInstance().getLevelInfo();
                PersonalInfo userInfo = UCManager.ins().getPersonalInfo();
                // Depends on UCManager already holding the logged-in user, which login arranges
                // before it queues this call.
                userInfo.setLevelInfo(info);
                LocationIsolateUtils.updateLocalSwitch(userInfo);
            }

            // Failures are ignored, so the previously stored level data stays in effect.
            @Override
            public void onFailed(String mssage) {
            }
        });
    }

    private String getString(int resid) {
        return ReaderApplication.getContext().getString(resid);
    }

    /**
     * On success the String result is the change token, and on failure it is a display message.
     */
    public interface LoginListener extends IGetCommonListener<String> { }
}
