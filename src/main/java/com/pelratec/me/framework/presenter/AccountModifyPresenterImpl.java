/*
 * Presenter that checks and sends account-change requests (password reset, password check, SMS
 * phone check and account deletion) through MeHttpApi, and reports each outcome to the view given
 * to setAccountModifyView. Each method builds a params object, passes it with a response listener
 * to a MeHttpApi call, and the listener forwards success or failure to the view. The verify
 * methods hand the view a token read from the server reply, and resetPassword sends a token
 * together with the new password. The only shared state is the view reference and five salt
 * strings.
 */
package com.pelratec.me.framework.presenter;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.Base64Utils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.RequestLogoffParams;
import com.pelratec.me.mapping.UpdatePasswordParams;
import com.pelratec.me.mapping.UpdatePasswordVerifyParams;
import com.pelratec.me.mapping.UpdatePasswordVerifyResult;
import com.pelratec.me.utils.LoginUtils;

public class AccountModifyPresenterImpl extends AccountVerifyPresenterImpl implements Contract.IAccountModifyPresenter {
    /**
     * Read by the response callbacks when the reply arrives, not when the request is made, so
     * whichever view is set at that moment gets the result.
     */
    private Contract.IAccountModifyView iAccountModifyView;
    private String saltOne = "qwert1231b4ghbw534q", saltTwo = "qwert1231b4ghbw53hhw4q",
            saltThree = "qwert1231b4ghjn6j5bw534q", saltFour = "qwert1231b4ghbwh354tbr534q",
            saltFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void setAccountModifyView(Contract.IAccountModifyView iAccountModifyView) {
        this.iAccountModifyView = iAccountModifyView;
    }

    @Override
    public void resetPassword(final String token, final String mobilePhone, final String newPassword) {
        // Stays null only when every check passes; the first failing check in the chain sets the
        // message and the later checks are skipped.
        String info = null;
        if (TextUtils.isEmpty(newPassword)) {
            info = "登录密码不能为空！";
        } else if (mobilePhone != null && newPassword.equals(mobilePhone)) {
            info = "密码不能与手机号码相同！";
        } else if (!newPassword.matches(".{6}")) {
            info = "密码长度为6位！";
        } else if (!newPassword.matches("[^\\s]+")) {
            info = "不能包含空白字符！";
        } else if (!newPassword.matches("[^\\u4e00-\\u9fa5]+")) {
            info = "不能包中文！";
        }

        if (info != null) {
            iAccountModifyView.resetPasswordFail(token, newPassword, info);
            return;
        }

        // Final so the anonymous listener can capture it; the view's success and failure callbacks
        // receive this value from LoginUtils.hashPassword, not the typed password.
        final String finalNewPassword;
        try {
            finalNewPassword = LoginUtils.hashPassword(newPassword);
        } catch (Exception e) {
            e.printStackTrace();
            if (iAccountModifyView != null) {
                iAccountModifyView.resetPasswordFail(newPassword, token, "发送异常，请稍后重试");
            }
            return;
        }

        // The request carries only the token and the processed password; the phone number is used
        // for validation only.
        UpdatePasswordParams updatePasswordParams = new UpdatePasswordParams();
        updatePasswordParams.token = token;
        updatePasswordParams.password = finalNewPassword;
        MeHttpApi.updatePassword(new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object data) {
                        if (iAccountModifyView != null) {
                            iAccountModifyView.resetPasswordSuccess(token, finalNewPassword);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        // Falls back to an empty message when there is no failure object.
                        String message = "";
                        if (failedResult != null) {
                            message = failedResult.getReason();
                        }

                        if (iAccountModifyView != null) {
                            iAccountModifyView.resetPasswordFail(token, finalNewPassword, message);
                        }
                    }
                }
        ), ReaderApplication.getContext(), updatePasswordParams);
    }

    @Override
    public void verifyPassword(final String mobilePhone, final String password) {
        final String finalPassword;
        try {
            finalPassword = LoginUtils.hashPassword(password);
        } catch (Exception e) {
            e.printStackTrace();
            if (iAccountModifyView != null) {
                iAccountModifyView.verifyPasswordFail(mobilePhone, password, "发送异常，请稍后重试");
            }
            return;
        }

        // The same params type as verifyPhone, but only the password field is filled, not the
        // verification code.
        UpdatePasswordVerifyParams verifyParams = new UpdatePasswordVerifyParams();
        verifyParams.password = finalPassword;
        verifyParams.phone = Base64Utils.base64(mobilePhone);
        // appNo is always sent as 0 by every verify request in this class.
        verifyParams.appNo = 0;
        MeHttpApi.updatePasswordVerify(new HttpResponseListener<>(UpdatePasswordVerifyResult.class,
                new HttpResponseListener.ResponseListener<UpdatePasswordVerifyResult>() {
                    @Override
                    public void onSuccessResponse(UpdatePasswordVerifyResult result) {
                        // Falls back to an empty string when the reply or its data block is null,
                        // so the view is still told of success.
                        String token = "";
                        if (result != null && result.data != null) {
                            token = result.data.token;
                        }

                        if (iAccountModifyView != null) {
                            iAccountModifyView.verifyPasswordSuccess(mobilePhone, finalPassword, token);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        // Default text used only when the failure object is null; otherwise the
                        // server's reason replaces it.
                        String message = "验证异常，请稍后再试";
                        if (failedResult != null) {
                            message = failedResult.getReason();
                        }

                        if (iAccountModifyView != null) {
                            iAccountModifyView.verifyPasswordFail(mobilePhone, finalPassword, message);
                        }
                    }
                }), ReaderApplication.getContext(), verifyParams);
    }

    @Override
    public void verifyPhone(final String mobilePhone, final String smsCode) {
        // Sends the SMS code in place of a password to the same verify endpoint, so the server
        // reply yields a token the same way.
        UpdatePasswordVerifyParams verifyParams = new UpdatePasswordVerifyParams();
        verifyParams.verificationCode = smsCode;
        verifyParams.phone = Base64Utils.base64(mobilePhone);
        verifyParams.appNo = 0;
        MeHttpApi.updatePasswordVerify(new HttpResponseListener<>(UpdatePasswordVerifyResult.class,
                new HttpResponseListener.ResponseListener<UpdatePasswordVerifyResult>() {
                    @Override
                    public void onSuccessResponse(UpdatePasswordVerifyResult result) {
                        String token = "";
                        if (result != null && result.data != null) {
                            token = result.data.token;
                        }

                        if (iAccountModifyView != null) {
                            iAccountModifyView.verifyPhoneSuccess(mobilePhone, smsCode, token);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        String message = "验证异常，请稍后再试";
                        if (failedResult != null) {
                            message = failedResult.getReason();
                        }
                        if (iAccountModifyView != null) {
                            iAccountModifyView.verifyPhoneFail(mobilePhone, smsCode, message);
                        }
                    }
                }), ReaderApplication.getContext(), verifyParams);
    }

    /**
     * 注销账号
     *
     * @param smsCode 短信验证码
     */
    @Override
    public void accountDestroy(final String smsCode) {
        // The phone number comes from the stored personal info in UCManager, not from a parameter,
        // and the zone is fixed to "+86".
        final RequestLogoffParams logoffParams = new RequestLogoffParams();
        logoffParams.verificationCode = smsCode;
        logoffParams.zone = "+86";
        String mobilePhone = UCManager.ins().getPersonalInfo().getPhone();
        logoffParams.phone = Base64Utils.base64(mobilePhone);
        // Unlike the other requests, this call passes no context to MeHttpApi.
        MeHttpApi.logoff(new HttpResponseListener<>(HttpBaseResult.class,
                new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                    @Override
                    public void onSuccessResponse(HttpBaseResult data) {
                        if (iAccountModifyView != null) {
                            iAccountModifyView.destroyAccountSuccess();
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        if (iAccountModifyView != null) {
                            iAccountModifyView.destroyAccountFail(failedResult.getReason());
                        }
                    }
                }), logoffParams);
    }

    /**
     * Getters map letters to salt fields out of declaration order: A to saltOne, B to saltTwo, C
     * to saltThree, D to saltFour, E to saltFive.
     */
    private String getKeyA() {
        return saltOne;
    }

    private String getKeyD() {
        return saltFour;
    }

    private String getKeyB() {
        return saltTwo;
    }

    private String getKeyC() {
        return saltThree;
    }

    private String getKeyE() {
        return saltFive;
    }

    /**
     * Setters use the same letter mapping as the getters and replace the stored salt value.
     */
    private void setKeyA(String a) {
        this.saltOne = a;
    }

    private void setKeyD(String d) {
        this.saltFour = d;
    }

    private void setKeyB(String b) {
        this.saltTwo = b;
    }

    private void setKeyC(String c) {
        this.saltThree = c;
    }

    private void setKeyE(String e) {
        this.saltFive = e;
    }
}
