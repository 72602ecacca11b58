/*
 * Changes the signed-in user's profile on the server and keeps the locally stored PersonalInfo in
 * step with it. Most public modify methods go through modifyUserInfo. It treats certain arguments
 * as "leave unchanged": null strings, a sex outside 1..2, and ids of -1. It builds a JSON body
 * from the remaining arguments, writes the new values into the stored record's object before the
 * request, and on failure writes back a clone taken first. Nickname changes take a separate path
 * through modifyUserName, which saves the name only after the server answers. Without a listener,
 * modifyUserInfo and modifyName show a toast instead of calling back.
 */
package com.pelratec.me.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.GetRenameCardNumResult;
import com.pelratec.me.mapping.ModifyUserInfoResult;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UpdateUserInfoParams;

/**
 * 个人信息管理类
 */
public class PersonalInfoManager {
    
    private static final String TAG = "PersonalInfoManager";
    
    /**
     * Only a sex of 1 or 2 is sent. Any other value fails the range check in modifyUserInfo, and
     * since every other argument is a skip value, the request goes out with an empty JSON body.
     */
    public static void modifySex(int sex, IGetCommonListener<String> listener) {
        modifyUserInfo(null, sex, null, null, -1, -1, listener);
    }
    
    /**
     * An empty or null name is rejected here without reaching the server, reported to the listener
     * or otherwise as a toast. A non-empty name goes through modifyUserName, not modifyUserInfo.
     */
    public static void modifyName(String name, IGetCommonListener<String> listener) {
        if (TextUtils.isEmpty(name)) {
            if (listener != null) {
                listener.onFailed(ReaderApplication.getContext().getString(R.string.personal_info_edit_user_name_not_null));
            } else {
                ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.personal_info_edit_user_name_not_null));
            }
            return;
        }
        modifyUserName(name, listener);
    }
    
    /**
     * Sex 0 lies outside 1..2 and both ids are -1, so only the signature is sent. An empty string
     * is still sent and stored, because this field is checked for null only.
     */
    public static void modifySignature(String sign, IGetCommonListener<String> listener) {
        modifyUserInfo(null, 0, sign, null, -1, -1, listener);
    }
    
    /**
     * As with the signature, only a null secret is skipped, so an empty string is sent and stored.
     */
    public static void modifySecret(String secret, IGetCommonListener<String> listener) {
        modifyUserInfo(null, 0, null, secret, -1, -1, listener);
    }
    
    /**
     * The pendant id is sent under the JSON key headframeid. Any id from 0 up is sent, while -1 or
     * below is dropped by modifyUserInfo, leaving an empty body.
     */
    public static void modifyPendantId(int pendantId, IGetCommonListener<String> listener) {
        modifyUserInfo(null, 0, null, null, -1, pendantId, listener);
    }
    
    /**
     * Example: modifyThemeId(5) reaches modifyUserInfo with null strings, sex 0 and pendant -1, so
     * the body becomes {"themeid":5}.
     */
    public static void modifyThemeId(int themeId, IGetCommonListener<String> listener) {
        modifyUserInfo(null, 0, null, null, themeId, -1, listener);
    }
    
    /**
     * Every stored profile field is resent, and the success path of modifyUserInfo saves the
     * userid from the response into the stored record. Fields that fail their checks are left out
     * of the body: null strings, an empty name, a sex outside 1..2, or an id below 0.
     */
    public static void requestUserId(IGetCommonListener<String> listener) {
        PersonalInfo localInfo = UserSharedPreferences.getInstance().getUserInfo();
        modifyUserInfo(localInfo.mUserName, localInfo.mSex, localInfo.mUserSignature, localInfo.mUserSecret,
                        localInfo.mThemeid, localInfo.mPendantThemeId, listener);
    }
    
    /**
     * Each argument is applied only when it passes its own check, both to the JSON body and to the
     * PersonalInfo read from UserSharedPreferences, so the two match field for field. On success
     * the edited record gets the returned userid and is saved. On an empty response or an HTTP
     * failure, the pre-edit clone is saved instead and then the listener or a toast is told.
     */
    private static void modifyUserInfo(String name, int sex, String sign, String secret, int themeid, int pendantThemeId, IGetCommonListener<String> listener) {
        PersonalInfo personalInfo = UserSharedPreferences.getInstance().getUserInfo();
        PersonalInfo temInfo = personalInfo.clone(); // 出现超时或者失败情况，需要恢复成修改前信息。
        
        JSONObject paramsJson = new JSONObject();
        if (!TextUtils.isEmpty(name)) {
            paramsJson.put("nickname", name);
            personalInfo.setUserName(name);
        }
        
        if (sex >= 1 && sex <= 2) {
            paramsJson.put("sex", sex);
            personalInfo.setSex(sex);
        }
        
        if (sign != null) {
            paramsJson.put("signature", sign);
            personalInfo.setUserSignature(sign);
        }
        
        if (secret != null) {
            paramsJson.put("secret", secret);
            personalInfo.setUserSecret(secret);
        }
        
        if (themeid > -1) {
            paramsJson.put("themeid", themeid);
            personalInfo.setThemeId(themeid);
        }
        
        if (pendantThemeId > -1) {
            paramsJson.put("headframeid", pendantThemeId);
            personalInfo.setPendantThemeId(pendantThemeId);
        }
        
        // The callback captures personalInfo, temInfo and listener, so the result is applied to
        // the objects read when the call began.
        MeHttpApi.modifyUserInfo(new HttpResponseListener<>(ModifyUserInfoResult.class,
                new HttpResponseListener.ResponseListener<ModifyUserInfoResult>() {
                    @Override
                    public void onSuccessResponse(ModifyUserInfoResult response) {
                        // A reply without data is handled like an HTTP failure, including the
                        // rollback to temInfo.
                        if (response == null || response.data == null) {
                            onFailed(ReaderApplication.getContext().getString(R.string.personal_info_edit_failure));
                            return;
                        }
                    
                        if (personalInfo != null) {
                            // The server's userid overwrites the local one before saving, which is
                            // how requestUserId obtains an id.
                            personalInfo.setUserId(response.data.userid);
                            UserSharedPreferences.getInstance().setUserInfo(personalInfo);
                        }
                        onSuccess(response);
                    }
                    
                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        // Both failure routes go through onFailed below, so the rollback runs for
                        // either.
                        onFailed(result.getReason());
                    }
                    
                    private void onSuccess(ModifyUserInfoResult response) {
                        if (listener != null) {
                            // The listener receives the server's userid, not a message text.
                            listener.onSuccess(response.data.userid);
                        } else {
                            ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.personal_info_edit_succeed));
                        }
                    }
                    
                    private void onFailed(String reason) {
                        // 修改失败后恢复原始信息
                        if (temInfo != null) {
                            UserSharedPreferences.getInstance().setUserInfo(temInfo);
                        }
                        if (listener != null) {
                            listener.onFailed(reason);
                        } else {
                            ToastUtils.showToast(ReaderApplication.getContext(), reason);
                        }
                    }
                }),
                ReaderApplication.getContext(), paramsJson);
        
    }
    
    /**
     * 获取改名卡数量
     *
     * @param listener 回调监听
     */
    public static void getChangeUserNameNum(final IGetCommonListener<Integer> listener) {
        // On success with data, the listener gets the rename-card count, and null data is reported
        // as FAILED_REASON_DATA_FORMAT_ERROR. A null failedResult or a null listener produces no
        // callback and no toast.
        MeHttpApi.getRenameCardNum(new HttpResponseListener<>(GetRenameCardNumResult.class,
                        new HttpResponseListener.ResponseListener<GetRenameCardNumResult>() {
                            @Override
                            public void onSuccessResponse(GetRenameCardNumResult response) {
                                if (response.getData() != null) {
                                    if (listener != null) {
                                        listener.onSuccess(response.getData().getNum());
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                                    }
                                }
                            }
                            
                            @Override
                            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                                if (failedResult != null) {
                                    if (listener != null) {
                                        listener.onFailed(failedResult.getReason());
                                    }
                                }
                            }
                        }),
                        ReaderApplication.getContext());
    }
    
    /**
     * 仅修改用户昵称
     *
     * @param userName 需要修改成的用户名
     * @param listener 回调监听
     */
    public static void modifyUserName(final String userName, final IGetCommonListener<String> listener) {
        
        // 修改用户名
        UpdateUserInfoParams updateUserInfoParams = new UpdateUserInfoParams();
        // Only the nickname is set on the params object; its other fields keep their defaults.
        updateUserInfoParams.nickName = userName;
        
        MeHttpApi.updateUserInfo(new HttpResponseListener<>(HttpBaseResult.class,
                        new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                            @Override
                            public void onSuccessResponse(HttpBaseResult response) {
                                // Success requires errCode "000000". Any other code, or a null
                                // response, is reported as a data-format error rather than the
                                // server's own message, and nothing is saved.
                                if (response == null || !"000000".equals(response.errCode)) {
                                    if (listener != null) {
                                        listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                                    }
                                    return;
                                }
                                // Because the stored record is read at reply time, fields saved
                                // while the request ran are kept and only the name is replaced.
                                PersonalInfo personalInfo = UserSharedPreferences.getInstance().getUserInfo();
                                personalInfo.setUserName(userName);
                                UserSharedPreferences.getInstance().setUserInfo(personalInfo);
                                if (listener != null) {
                                    // The listener receives the server's msg text, whereas
                                    // modifyUserInfo passes the userid.
                                    listener.onSuccess(response.msg);
                                }
                            }
                            
                            @Override
                            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                                if (failedResult != null) {
                                    if (listener != null) {
                                        listener.onFailed(failedResult.getReason());
                                    }
                                }
                            }
                        }),
                        ReaderApplication.getContext(),
                        updateUserInfoParams);
    }
}
