/*
 * Runs the account login and SMS verification-code flows for an attached view. Each public method
 * validates its input, passes the work to LoginLogic or SMSSDK, and reports the outcome through
 * the matching success or fail callback on the view. The view is set through setAccountVerifyView,
 * and every callback checks it for null, so results that arrive without a view are dropped.
 * sendVerifyCode keeps at most one of its SMS event handlers in smsEventHandler: each new send
 * replaces the earlier handler, and a handler clears the field once its event fires.
 */
package com.pelratec.me.framework.presenter;

import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.manager.LoginLogic;

import org.json.JSONObject;

public class AccountVerifyPresenterImpl implements Contract.IAccountVerifyPresenter {

    /**
     * Receives every result. It may be null; callbacks then do nothing, and sendVerifyCode returns
     * before sending.
     */
    private Contract.IAccountVerifyView iAccountVerifyView;

    /**
     * The handler registered with SMSSDK for the pending send. It is kept so that a new send can
     * unregister the previous handler, and so that the handler can clear this field after it
     * fires.
     */
    private EventHandler smsEventHandler;

    @Override
    public void setAccountVerifyView(Contract.IAccountVerifyView iAccountVerifyView) {
        this.iAccountVerifyView = iAccountVerifyView;
    }

    @Override
    public void passwordLogin(final String phone, final String password) {
        // A new LoginLogic is created for each call. This two-argument login takes a password,
        // while the code logins below use the overload with a boolean flag.
        LoginLogic loginLogic = new LoginLogic();
        loginLogic.login(phone, password, new LoginLogic.LoginListener() {
            @Override
            public void onSuccess(String msg) {
                if (iAccountVerifyView != null) {
                    iAccountVerifyView.passwordLoginSuccess(phone, password);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (iAccountVerifyView != null) {
                    iAccountVerifyView.passwordLoginFail(phone, password, msg);
                }
            }
        });
    }

    /**
     * Returns the message for the first rule that fails (empty, length not 11, non-digit
     * characters), or null when the phone passes. sendVerifyCode treats null as valid. Example:
     * "1380013800" has 10 characters, so the length message is returned.
     */
    private String doCheckPhoneFormat(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空";
        } else if (phone.length() != 11) {
            return "请输入11位的手机号";
        } else if (!phone.matches("\\d+")) {
            return "手机号只能由数字组成";
        }

        return null;
    }

    /**
     * Uses the same null-or-message contract as doCheckPhoneFormat and requires exactly 6
     * characters of digits, letters or underscore.
     */
    private String doCheckPasswordFormat(String password) {

        if (TextUtils.isEmpty(password)) {
            return "密码不能为空";
        } else if (password.length() != 6) {
            return "请输入6位的密码";
        } else if (!password.matches("[\\da-zA-Z_]+")) {
            return "密码只能由数字、字母、下滑线组成";
        }

        return null;
    }

    /**
     * Uses the same null-or-message contract and requires exactly 4 digits.
     */
    private String doCheckVerifyCodeFormat(String verifyCode) {

        if (TextUtils.isEmpty(verifyCode)) {
            return "验证码不能为空";
        } else if (verifyCode.length() != 4) {
            return "请输入4位的密码";
        } else if (!verifyCode.matches("\\d+")) {
            return "验证码只能由数字组成";
        }

        return null;
    }

    @Override
    public void verifyCodeLogin(final String phone, final String verifyCode) {

        // The empty check comes first so that the regex below is never applied to null.
        if (TextUtils.isEmpty(verifyCode)) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, "验证码不能为空");
            }
            return;
        }

        // With matches(), the whole string must be exactly four digits, so "12345" and "12a4" both
        // fail here.
        if (!verifyCode.matches("\\d{4}")) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, "请填写四位数字的验证码");
            }
            return;
        }

        LoginLogic loginLogic = new LoginLogic();
        // Passes false here, while the change-password and reset flows below pass true to the same
        // overload.
        loginLogic.login(phone, verifyCode, false, new LoginLogic.LoginListener() {
            @Override
            public void onSuccess(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.verifyCodeLoginSuccess(phone, verifyCode, msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, msg);
                }
            }
        });
    }

    @Override
    public void verifyCodeLoginOfChangePassword(final String phone, final String verifyCode) {

        if (TextUtils.isEmpty(verifyCode)) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, "验证码不能为空");
            }
            return;
        }

        if (!verifyCode.matches("\\d{4}")) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, "请填写四位数字的验证码");
            }
            return;
        }

        LoginLogic loginLogic = new LoginLogic();
        // Validates exactly as verifyCodeLogin does but passes true. Failures still go to
        // verifyCodeLoginFail.
        loginLogic.login(phone, verifyCode, true, new LoginLogic.LoginListener() {
            @Override
            public void onSuccess(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.verifyCodeLoginSuccess(phone, verifyCode, msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.verifyCodeLoginFail(phone, verifyCode, msg);
                }
            }
        });
    }

    @Override
    public void resetPasswordLogin(final String phone, final String verifyCode) {

        if (TextUtils.isEmpty(verifyCode)) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.resetPasswordLoginFail(phone, verifyCode, "验证码不能为空");
            }
            return;
        }

        if (!verifyCode.matches("\\d{4}")) {
            if (null != iAccountVerifyView) {
                iAccountVerifyView.resetPasswordLoginFail(phone, verifyCode, "请填写四位数字的验证码");
            }
            return;
        }

        LoginLogic loginLogic = new LoginLogic();
        // Makes the same call as the change-password flow, but the results go to the resetPassword
        // callbacks instead.
        loginLogic.login(phone, verifyCode, true, new LoginLogic.LoginListener() {
            @Override
            public void onSuccess(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.resetPasswordLoginSuccess(phone, verifyCode, msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (null != iAccountVerifyView) {
                    iAccountVerifyView.resetPasswordLoginFail(phone, verifyCode, msg);
                }
            }
        });
    }

    @Override
    public void sendVerifyCode(final String phone) {
        // With no view there is nowhere to report, so no code is requested.
        if (null == iAccountVerifyView) return;

        String tip = doCheckPhoneFormat(phone);
        if (null != tip) {
            iAccountVerifyView.sendVerifyCodeFail(phone, tip);
            return;
        }

        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // The handler unregisters itself on its first event, so it handles one result. It
                // clears the field only if no newer send has already replaced it.
                SMSSDK.unregisterEventHandler(this);
                if (smsEventHandler == this) {
                    smsEventHandler = null;
                }

                String errMsg;

                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (iAccountVerifyView != null) {
                        iAccountVerifyView.sendVerifyCodeSuccess(phone);
                    }
                } else {
                    // On failure, data is cast to Throwable and its message is parsed as JSON. If
                    // the cast, a null message or the parse throws, the catch leaves obj null, and
                    // the generic send-failure string is used.
                    JSONObject obj = null;
                    try {
                        ((Throwable) data).printStackTrace();
                        String msg = ((Throwable) data).getMessage();
                        obj = new JSONObject(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (null == obj) {
                        errMsg = ReaderApplication.getContext().getString(R.string.send_sms_fail);
                    } else {
                        String detail = obj.optString("detail");
                        int status = obj.optInt("status");
                        // Two statuses map to localized strings. The rate-limit group keeps the
                        // server detail when it is present. Any other status keeps only its code:
                        // for example, 400 becomes the error-code prefix followed by 400, and the
                        // detail is discarded.
                        if (status == 458) {    //您的手机号存在黑名单限制
                            detail = ReaderApplication.getContext().getString(R.string.send_sms_phone_in_blacklist);
                        } else if (status == 460) { //您的服务权限已关闭
                            detail = ReaderApplication.getContext().getString(R.string.send_sms_permission_is_off);
                        } else if (status == 462 || status == 463
                                || status == 464 || status == 465
                                || status == 477 || status == 478) {//超过请求次数限制
                            if (TextUtils.isEmpty(detail)) {
                                detail = "错误代码：" + status;
                            }
                        } else {
                            detail = "错误代码：" + status;
                        }
                        errMsg = detail;
                    }
                    if (iAccountVerifyView != null) {
                        iAccountVerifyView.sendVerifyCodeFail(phone, errMsg);
                    }
                }
            }
        };

        // Unregistering the older handler first means an earlier pending send no longer reports to
        // the view.
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
        smsEventHandler = eventHandler;
        SMSSDK.registerEventHandler(eventHandler); //注册事件回调接口

        // This call must come after registration so that the result event reaches the handler.
        SMSSDK.getVerificationCode("12163478", "86", phone); //短信模板号、国家代码、手机号
    }
}
