/*
 * Defines string constants for the account flows: KEY_ values name stored or passed values such as
 * the token and phone, and TAG_ values identify verification, password, modify and destroy steps.
 * The class holds no logic. TAG_ACCOUNT_PASSWORD_MODEL's value has no "_model" suffix, so anything
 * matching on the string must use the value, not the name.
 */
package com.pelratec.me.constant;

public class AccountVerifyConstants {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_GET_CODE_IMMEDIATELY = "get_code_immediately";
    public static final String KEY_VERIFY_MODEL = "verify_model";
    public static final String KEY_LOGIN_REQUEST_CODE = "login_request_code";

    public static final String TAG_ACCOUNT_VERIFY_CODE_SEND = "tag_account_verify_code_send";
    public static final String TAG_ACCOUNT_VERIFY_CODE_INPUT = "tag_account_verify_code_input";
    public static final String TAG_ACCOUNT_PASSWORD_MODEL = "tag_account_password";
    public static final String TAG_ACCOUNT_MODIFY_PASSWORD_VERIFY = "tag_account_modify_password_verify";
    public static final String TAG_ACCOUNT_MODIFY_VERIFY_CODE_SEND = "tag_account_modify_verify_code_send";
    public static final String TAG_ACCOUNT_MODIFY_VERIFY_CODE_INPUT = "tag_account_modify_verify_code_input";
    public static final String TAG_ACCOUNT_MODIFY_RESET_PASSWORD = "tag_account_modify_reset_password";
    public static final String TAG_ACCOUNT_DESTROY = "tag_account_destroy";
}
