/*
 * Defines the app's error codes in two schemes, older integer numbers and newer string return
 * codes, and turns either kind into a string resource for display. Server responses go through
 * checkValidWithErrCode. It reads the "errCode" field, folds codes that mean success into "000000"
 * through getErrNumOk, and logs the user out on the not-logged-in and logged-in-elsewhere codes.
 * Callers then test the result with isOk and show the message from getErrString. Integer numbers
 * from older paths can be shown through the int overload of getErrStringResId or converted to
 * string codes by transErrNoToErrNum. The only shared state is the static success map, which is
 * filled on the first getErrNumOk call.
 */
package com.pelratec.common.constants;

import android.text.TextUtils;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.me.manager.UCManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every public method is static, so callers use the class directly without creating an instance.
 */
public class ErrCode {
    private String keyPartAlpha = "qwert1231b4ghbw534q";
    private String keyPartBeta = "qwert1231b4ghbw53hhw4q";
    private String keyPartGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyPartDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyPartEpsilon = "qwert1231b4g5jwnhsthbw534q";
    /**
     * 公共错误
     */
    public static final int ERR_NO_OK = 0;
    /**
     * Integer numbers 1 to 8 and 100 are general results; 0 alone means success.
     */
    public static final int ERR_NO_NET_ERR = 1;
    public static final int ERR_NO_SERVER_ERR = 2;
    public static final int ERR_NO_SERVER_FATL = 3;
    public static final int ERR_NO_CLIENT_ERR = 4;
    public static final int ERR_NO_CLIENT_FATL = 5;
    public static final int ERR_NO_UNKNOWN = 6;
    public static final int ERR_NO_CANCEL = 7;
    public static final int ERR_NO_CRYPT = 8;
    public static final int ERR_NO_ALREADY_RUN = 100;

    /**
     * 网络
     */
    public static final int ERR_NO_CONNECT_TIMEOUT = 201;
    /**
     * Network numbers 201 to 206 each have an eight-digit string counterpart, 40000201 to
     * 40000206, which transErrNoToErrNum produces.
     */
    public static final int ERR_NO_READ_TIMEOUT = 202;
    public static final int ERR_NO_OFFLINE_MODE = 203;
    public static final int ERR_NO_NET_INVALID = 204;
    public static final int ERR_NO_READ_FAIL = 205;
    public static final int ERR_NO_TOO_LONG = 206;

    /**
     * M2服务器端
     */
    public static final int ERR_NO_FILTER = 301;
    /**
     * Numbers in the 300s come from the server side and are only ever shown, never converted;
     * transErrNoToErrNum turns them into the unknown code.
     */
    public static final int ERR_NO_EMPTY_URL = 302;
    public static final int ERR_NO_SERVER_GET_CHAPTERLIST_ERR = 303;
    public static final int ERR_NO_OLD_CACHE_INVALID = 304;

    /**
     * M2本地
     */
    public static final int ERR_NO_TRANS_NOT_SUPPORT = 400;
    /**
     * Numbers in the 400s are local failures; 403 and 404 have no case in getErrStringResId(int)
     * and show the unknown message.
     */
    public static final int ERR_NO_TRANS_FAIL = 401;
    public static final int ERR_NO_PARSE_CHAPTER = 402;
    public static final int ERR_NO_PARSE_CHAPTER_AUTO = 403;
    public static final int ERR_NO_PARSE_CHAPTER_AUTO_SUPPORT = 404;

    /**
     * 新返回码
     */
    public static final String ERR_NUM_OK = "000000";
    /**
     * String codes are compared with equals, so the exact text matters: "0" or "00000" does not
     * count as "000000".
     */
    public static final String ERR_NUM_UNKNOWN = "100999";
    public static final String ERR_NUM_SYS_ERR = "100001";
    public static final String ERR_NUM_NULL_PARAM = "101001";
    public static final String ERR_NUM_PARAM_ERR = "101002";
    public static final String ERR_NUM_NO_LOGIN = "200001";
    public static final String ERR_NUM_LOGIN_ANOTHER = "200002";
    public static final String ERR_NUM_SUB_ACCOUNT_ADD_FAILURE = "200003";
    public static final String ERR_NUM_NOT_ACCOUNT = "200004";
    public static final String ERR_NUM_ACCOUNT_EXC = "200005";
    public static final String ERR_NUM_ACCOUNT_NOT_EXIST = "200009";
    public static final String ERR_NUM_ACCOUNT_PER_EXC = "200006";
    public static final String ERR_NUM_USER_HI_NEW_LIFE = "200007";
    public static final String ERR_NUM_NICKNAME_SAME = "200010";
    public static final String ERR_NUM_NICKNAME_IRREGULAR = "200011";
    public static final String ERR_NUM_COM_ACCOUNT_NOT_SUFF_FUNDS = "200008";
    public static final String ERR_NUM_NULL_PHONE = "201001";
    public static final String ERR_NUM_PHONE_ERR = "201002";
    public static final String ERR_NUM_CODE_ERR = "201003";
    public static final String ERR_NUM_CODE_NULL = "201004";
    public static final String ERR_NUM_REQUEST_CODE_FREQUENT = "201005";
    public static final String ERR_NUM_REQUEST_CODE_EXCEPTION = "201006";
    public static final String ERR_NUM_NULL_HEADIMG = "201007";
    public static final String ERR_NUM_DOWN_FAILED = "201008";
    public static final String ERR_NUM_ORDER_NUM_REDO = "202001";
    public static final String ERR_NUM_ORDER_NUM_INEXISTENCE = "202002";
    public static final String ERR_NUM_EXCEED_MAX_SELECT_COUNT = "202003";
    public static final String ERR_NUM_BOOK_NOT_EXIST = "301001";
    public static final String ERR_NUM_BID_NULL = "301002";
    public static final String ERR_NUM_BNAME_NULL = "301003";
    public static final String ERR_NUM_INTRO_OUT = "301004";
    public static final String ERR_NUM_IMG_ERR = "301005";
    public static final String ERR_NUM_HOSTS_NULL = "301006";
    public static final String ERR_NUM_MAX_NULL = "301007";
    public static final String ERR_NUM_MAX_FORMAT_ERR = "301008";
    public static final String ERR_NUM_MIN_NAME_NULL = "301009";
    public static final String ERR_NUM_MAX_NAME_NULL = "301010";
    public static final String ERR_NUM_SID_NULL = "301011";
    public static final String ERR_NUM_SID_NOT_EXIST = "301012";
    public static final String ERR_NUM_APPEND_AGAIN = "301013";
    public static final String ERR_NUM_SENSITIVE_WORD = "301014";
    public static final String ERR_NUM_BOOK_SHIELD = "301015";
    public static final String ERR_NUM_IS_TO_RECEIVE = "700003";
    /**
     * This eight-digit code and the six-digit ERR_NUM_BOOKSHELF_NULL below are separate codes with
     * separate message resources.
     */
    public static final String ERR_NUM_BOOKSHEL_NULL = "30000000";
    public static final String ERR_NUM_BOOKTAG_NULL = "30000001";
    public static final String ERR_NUM_BOOKSHELF_NULL = "401001";
    public static final String ERR_NUM_BOOKSHELF_FORMAT_ERR = "401002";
    public static final String ERR_NUM_BOOKSHELF_UPLOAD_EXCEPTION = "401003";
    public static final String ERR_NUM_BOOKSHELF_FILL = "401004";
    /**
     * Despite the ERR_NUM prefix, 601001, 601003, 602001 and 602003 report successful actions;
     * getErrNumOk folds them into "000000", while their even-numbered neighbours are failures.
     */
    public static final String ERR_NUM_MSG_DEL_SUCCESS = "601001";
    public static final String ERR_NUM_PERSONAL_MSG_DEL_FAIL = "601002";
    public static final String ERR_NUM_MSG_FLAG_READ_SUCCESS = "601003";
    public static final String ERR_NUM_PERSONAL_MSG_READ_FAIL = "601004";
    public static final String ERR_NUM_IS_ATTENTION_SUCCESS = "602001";
    public static final String ERR_NUM_PERSONAL_CARE_FAIL = "602002";
    public static final String ERR_NUM_NOT_ATTENTION_SUCCESS = "602003";
    public static final String ERR_NUM_PERSONAL_CARE_SET_FAIL = "602004";
    public static final String ERR_NUM_PERSONAL_CARE_NO_ONESELF = "602005";
    public static final String ERR_NUM_PERSONAL_PENDANT_NO_LOCK_COUNT = "603001"; // 解锁的锁屏督不足
    public static final String ERR_NUM_PERSONAL_PENDANT_REPEAT_UNLOCK = "603002"; // 不能重复解锁
    public static final String ERR_NUM_PERSONAL_PENDANT_CANNOT_USED = "603003"; //不能被精选，只有解锁后的锁屏督才能被精选

    public static final String ERR_NUM_USER_GROUP_NOT_EXIST = "900001"; // 小组不存在
    public static final String ERR_NUM_USER_GROUP_TAG_LIMIT = "910001"; // 小组标签数量限制
    public static final String ERR_NUM_USER_GROUP_BOOK_NAME_OR_AUTHOR_OVER_LEN = "910002"; // 书名或者作者超长

    /**
     * These like and unlike codes for reviews, book lists and talks also count as success once
     * they pass through getErrNumOk.
     */
    public static final String ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS = "501001";
    public static final String ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS = "501002";

    public static final String ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS = "502008";
    public static final String ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS = "502009";
    public static final String ERR_NUM_TALK_IS_LIKE_SUCCESS = "503001";
    public static final String ERR_NUM_TALK_NOT_LIKE_SUCCESS = "503002";

    public static final String ERR_NUM_MIMC_NOT_MEMBER = "1300004";

    // 上传错误
    public static final String ERR_NUM_UPLOAD_ERR = "70000000";
    /**
     * "000999" differs from "000000", so it is treated as a failure and shows the unknown message.
     */
    public static final String ERR_NUM_DATA_DISPOSE_FAILURE = "000999";
    /**
     * checkValidWithErrCode returns this same code when the response object is null.
     */
    public static final String ERR_NUM_NET_ERR = "40000000";
    public static final String ERR_NUM_CONNECT_TIMEOUT = "40000201";
    public static final String ERR_NUM_READ_TIMEOUT = "40000202";
    public static final String ERR_NUM_OFFLINE_MODE = "40000203";
    public static final String ERR_NUM_NET_INVALID = "40000204";
    public static final String ERR_NUM_READ_FAIL = "40000205";
    public static final String ERR_NUM_TOO_LONG = "40000206";
    public static final String ERR_NUM_CONTENT_NULL = "40000207";
    public static final String ERR_NUM_BOOK_SOURCES_NULL = "80000000";
    /**
     * Cancel has no case in getErrStringResId(String), so it shows the generic unknown message.
     */
    public static final String ERR_NUM_CANCEL  = "90000000";

    public static final String ERR_NUM_UNFINISHED_TASK = "700001";  // 有未领取的任务
    public static final String ERR_NUM_ALREADY_RECEIVED = "700002"; // 已经领取
    public static final String ERR_NUM_GOODS_NOT_MORE = "701001"; // 商品卡库存不足
    public static final String ERR_NUM_COMMENT_REPEAT = "50000001"; // 评论重复了  重复提交内容
    public static final String ERR_NUM_REQUEST_REPEAT = "50000002"; // 请求重复了
    /**
     * 将视为成功的返回码映射为 000000，其他返回码取不到值
     */
    public static final HashMap<String, String> ERR_NUM_OK_MAP = new HashMap<>();
    /**
     * Returns "000000" when errNum is one of the eleven codes registered below, and null for any
     * other code. For example "502008" gives "000000", while "200001" gives null.
     */
    public static String getErrNumOk(String errNum) {
        // The map is filled once, on the first call that finds it empty; later calls reuse the
        // same entries. Any code added here must also be a success outcome, because every value is
        // ERR_NUM_OK.
        if (ERR_NUM_OK_MAP.isEmpty()) {
            ERR_NUM_OK_MAP.put(ERR_NUM_OK, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_TALK_IS_LIKE_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_TALK_NOT_LIKE_SUCCESS, ERR_NUM_OK);

            ERR_NUM_OK_MAP.put(ERR_NUM_MSG_DEL_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_MSG_FLAG_READ_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_IS_ATTENTION_SUCCESS, ERR_NUM_OK);
            ERR_NUM_OK_MAP.put(ERR_NUM_NOT_ATTENTION_SUCCESS, ERR_NUM_OK);
        }
        // An unregistered code, an empty string or null all give null, which callers compare
        // against ERR_NUM_OK to treat the code as a failure.
        return ERR_NUM_OK_MAP.get(errNum);
    }

    /**
     * 根据返回码获得资源ID
     *
     * @return : int
     */
    public static int getErrStringResId(String errNum) {
        // 报错信息根据返回码显示 返回码则翻译成错误码表
        if (TextUtils.isEmpty(errNum)) {
            // The early return is needed because a switch on a null String throws
            // NullPointerException; an empty code also gets the unknown message.
            return R.string.err_no_unkown;
        }
        // Any code without a case below falls to the unknown message, including the like and
        // message success codes that getErrNumOk accepts. Only "000000" gets the OK text.
        switch (errNum) {
            case ERR_NUM_OK:
                return R.string.err_no_ok;
            case ERR_NUM_SYS_ERR:
                return R.string.err_num_sys_err;
            case ERR_NUM_UNKNOWN:
                return R.string.err_num_unknown;
            case ERR_NUM_NULL_PARAM:
                return R.string.err_num_null_param;
            case ERR_NUM_PARAM_ERR:
                return R.string.err_num_param_err;
            case ERR_NUM_NO_LOGIN:
                return R.string.err_num_no_login;
            case ERR_NUM_LOGIN_ANOTHER:
                return R.string.err_num_login_another;
            case ERR_NUM_NULL_PHONE:
                return R.string.err_num_null_phone;
            case ERR_NUM_PHONE_ERR:
                return R.string.err_num_phone_err;
            case ERR_NUM_CODE_ERR:
                return R.string.err_num_code_err;
            case ERR_NUM_CODE_NULL:
                return R.string.err_num_code_null;
            case ERR_NUM_REQUEST_CODE_FREQUENT:
                return R.string.err_num_code_null;
            case ERR_NUM_BOOK_NOT_EXIST:
                return R.string.err_num_book_not_exist;
            case ERR_NUM_SID_NOT_EXIST:
                // A missing source id shows the same message as a missing book.
                return R.string.err_num_book_not_exist;
            case ERR_NUM_BOOK_SHIELD:
                return R.string.err_num_book_shield;
            case ERR_NUM_BID_NULL:
                return R.string.err_num_bid_null;
            case ERR_NUM_SID_NULL:
                // A null source id shares the null-book-id message.
                return R.string.err_num_bid_null;
            case ERR_NUM_BNAME_NULL:
                return R.string.err_num_bname_null;
            case ERR_NUM_INTRO_OUT:
                return R.string.err_num_intro_out;
            case ERR_NUM_IMG_ERR:
                return R.string.err_num_img_err;
            case ERR_NUM_HOSTS_NULL:
                return R.string.err_num_hosts_null;
            case ERR_NUM_MAX_NULL:
                return R.string.err_num_max_null;
            case ERR_NUM_MAX_FORMAT_ERR:
                return R.string.err_num_max_format_err;
            case ERR_NUM_MIN_NAME_NULL:
                return R.string.err_num_min_name_null;
            case ERR_NUM_MAX_NAME_NULL:
                return R.string.err_num_max_name_null;
            case ERR_NUM_BOOKSHELF_NULL:
                return R.string.err_num_bookshelf_null;
            case ERR_NUM_BOOKSHELF_FORMAT_ERR:
                return R.string.err_num_bookshelf_format_err;
            case ERR_NUM_UPLOAD_ERR:
                return R.string.err_num_upload_err;
            case ERR_NUM_NET_ERR:
                return R.string.err_num_net_err;
            case ERR_NUM_BOOKSHEL_NULL:
                return R.string.err_bookshelf_null;
            case ERR_NUM_BOOK_SOURCES_NULL:
                // An empty set of book sources shows the empty-list text rather than an error
                // message.
                return R.string.empty_book_list;
            case ERR_NUM_PERSONAL_MSG_DEL_FAIL:
                return R.string.err_num_personal_msg_del_fail;
            case ERR_NUM_PERSONAL_MSG_READ_FAIL:
                return R.string.err_num_personal_msg_read_fail;
            case ERR_NUM_PERSONAL_CARE_FAIL:
                return R.string.err_num_personal_care_fail;
            case ERR_NUM_PERSONAL_CARE_SET_FAIL:
                return R.string.err_num_personal_care_set_fail;
            case ERR_NUM_PERSONAL_CARE_NO_ONESELF:
                return R.string.err_num_personal_care_no_oneself;
            case ERR_NUM_COMMENT_REPEAT:
                return R.string.err_num_context_repeat;
            case ERR_NUM_REQUEST_REPEAT:
                return R.string.err_num_request_repeat;
            case ERR_NUM_CONNECT_TIMEOUT:
                return R.string.err_no_connect_timeout;
            case ERR_NUM_READ_TIMEOUT:
                return R.string.err_no_read_timeout;
            case ERR_NUM_OFFLINE_MODE:
                return R.string.err_no_offline_mode;
            case ERR_NUM_NET_INVALID:
                return R.string.err_no_net_invalid;
            case ERR_NUM_READ_FAIL:
                return R.string.err_no_read_fail;
            case ERR_NUM_TOO_LONG:
                return R.string.err_no_too_long;
            case ERR_NUM_PERSONAL_PENDANT_NO_LOCK_COUNT:
                return R.string.err_no_too_no_unlock_count;
            case ERR_NUM_PERSONAL_PENDANT_REPEAT_UNLOCK:
                return R.string.err_no_too_no_repeat_unlock;
            case ERR_NUM_PERSONAL_PENDANT_CANNOT_USED:
                return R.string.err_no_pendant_cannot_used;
            case ERR_NUM_NICKNAME_SAME:
                return R.string.err_no_user_name_already_exist;
            case ERR_NUM_NICKNAME_IRREGULAR:
                return R.string.err_no_user_name_existential_emoji;
            case ERR_NUM_ACCOUNT_EXC:
                return R.string.err_no_account_exc;
            case ERR_NUM_NOT_ACCOUNT:
                return R.string.err_no_not_account;
            case ERR_NUM_ACCOUNT_NOT_EXIST:
                return R.string.err_no_account_not_exist;
            case ERR_NUM_ACCOUNT_PER_EXC:
                return R.string.err_no_account_per_exc;
            case ERR_NUM_SUB_ACCOUNT_ADD_FAILURE:
                return R.string.err_no_sub_account_add_failure;
            case ERR_NUM_USER_HI_NEW_LIFE:
                return R.string.err_no_user_not_suff_funds;
            case ERR_NUM_COM_ACCOUNT_NOT_SUFF_FUNDS:
                return R.string.err_no_company_not_suff_funds;
            case ERR_NUM_ORDER_NUM_REDO:
                return R.string.err_no_order_num_redo;
            case ERR_NUM_ORDER_NUM_INEXISTENCE:
                return R.string.err_no_order_num_inexistence;
            case ERR_NUM_EXCEED_MAX_SELECT_COUNT:
                return R.string.err_no_exceed_max_select_count;
            case ERR_NUM_UNFINISHED_TASK:
                return R.string.err_no_unfinished_task;
            case ERR_NUM_ALREADY_RECEIVED:
                return R.string.err_no_already_received;
            case ERR_NUM_IS_TO_RECEIVE:
                return R.string.err_no_get_of_progress;
            case ERR_NUM_USER_GROUP_NOT_EXIST:
                return R.string.err_no_user_group_not_exist;
            case ERR_NUM_USER_GROUP_TAG_LIMIT:
                return R.string.err_no_user_group_tag_limit;
            case ERR_NUM_USER_GROUP_BOOK_NAME_OR_AUTHOR_OVER_LEN:
                return R.string.err_no_user_group_book_n_or_a_over_len;
            case ERR_NUM_GOODS_NOT_MORE:
                return R.string.err_no_goods_not_more;
            default:
                return R.string.err_no_unkown;
        }
    }
    public static String getErrString(String errNum) {
        // The text is resolved against the resources of ReaderApplication's context, so this works
        // without an Activity but depends on that context being available.
        return ReaderApplication.getContext().getResources().getString(getErrStringResId(errNum));
    }

    /**
     * Turns a parsed org.json response into a single return code: "40000000" for a null response,
     * "000000" for any code getErrNumOk accepts, otherwise the raw code from the server.
     */
    public static String checkValidWithErrCode(String httpStatus,  JSONObject response) {
        if (response == null) {
            // A null response is reported as the generic network error, not as a server code.
            return ERR_NUM_NET_ERR;
        }
        // optString gives "" when the field is absent; the map has no "" key, so an absent code
        // comes back as "" and isOk rejects it.
        String errCode = response.optString("errCode");
        // For example, "602001" maps to "000000" and the method returns "000000", while "200002"
        // gets null from the map and takes the failure branch.
        if (!ERR_NUM_OK.equals(getErrNumOk(errCode))) {
            if (ERR_NUM_NO_LOGIN.equals(errCode) || ERR_NUM_LOGIN_ANOTHER.equals(errCode)) {
                // The logout runs before the code is returned, so the caller sees the failure
                // after the session has been cleared. This happens only for 200001 and 200002.
                UCManager.ins().onUserLogout();
            }
            return errCode;
        } else {
            return ERR_NUM_OK;
        }
    }

    /**
     * Same rules as the org.json overload, applied to a fastjson object.
     */
    public static String checkValidWithErrCode(String httpStatus, com.alibaba.fastjson.JSONObject response) {
        if (response == null) {
            return ERR_NUM_NET_ERR;
        }
        // With fastjson, an absent field gives null instead of ""; null is not a success code, so
        // the method returns null.
        String errCode = response.getString("errCode");
        if (!ERR_NUM_OK.equals(getErrNumOk(errCode))) {
            if (ERR_NUM_NO_LOGIN.equals(errCode) || ERR_NUM_LOGIN_ANOTHER.equals(errCode)) {
                UCManager.ins().onUserLogout();
            }
            return errCode;
        } else {
            return ERR_NUM_OK;
        }
    }

    /**
     * Returns the server's code unchanged. There is no success folding and no logout, so "501001"
     * stays "501001" and isOk reports false for it.
     */
    public static String checkValidWithErrCodeOriginal(JSONObject response) {
        if (response == null) {
            return ERR_NUM_NET_ERR;
        }
        String errCode = response.optString("errCode");
        return errCode;
    }

    /**
     * Only the literal "000000" passes. Success-like codes count only after checkValidWithErrCode
     * has folded them.
     */
    public static boolean isOk(String errNum) {
        return ERR_NUM_OK.equals(errNum);
    }

    /**
     * 根据错误号获得资源ID
     *
     * @return : int
     */
    public static int getErrStringResId(int errNo) {
        // The switch maps each legacy number to a message resource. For example 202 gives the
        // read-timeout text and 7 gives the unknown text; any number without a case also falls to
        // unknown.
        switch (errNo) {
            case ErrCode.ERR_NO_OK:
                return R.string.err_no_ok;
            case ErrCode.ERR_NO_NET_ERR:
                return R.string.err_no_net_err;

            // Server errors 2 and 3 share one fatal-server message, and the client cases below
            // share another the same way.
            case ErrCode.ERR_NO_SERVER_ERR:
            case ErrCode.ERR_NO_SERVER_FATL:
                return R.string.err_no_server_fatal;

            case ErrCode.ERR_NO_CLIENT_ERR:
            case ErrCode.ERR_NO_CLIENT_FATL:
                return R.string.err_no_client_fatal;

            case ErrCode.ERR_NO_CRYPT:
                return R.string.err_no_cancel;

            case ErrCode.ERR_NO_ALREADY_RUN:
                return R.string.err_no_already_run;

            case ErrCode.ERR_NO_CONNECT_TIMEOUT:
                return R.string.err_no_connect_timeout;
            case ErrCode.ERR_NO_READ_TIMEOUT:
                return R.string.err_no_read_timeout;
            case ErrCode.ERR_NO_OFFLINE_MODE:
                return R.string.err_no_offline_mode;
            case ErrCode.ERR_NO_NET_INVALID:
                return R.string.err_no_net_invalid;
            case ErrCode.ERR_NO_READ_FAIL:
                return R.string.err_no_read_fail;
            case ErrCode.ERR_NO_TOO_LONG:
                return R.string.err_no_too_long;

            case ErrCode.ERR_NO_FILTER:
                return R.string.err_no_filter;
            case ErrCode.ERR_NO_EMPTY_URL:
                return R.string.err_no_empty_url;
            case ErrCode.ERR_NO_OLD_CACHE_INVALID:
                return R.string.err_no_old_cache_invalid;
            case ErrCode.ERR_NO_SERVER_GET_CHAPTERLIST_ERR:
                return R.string.err_no_server_err_get_chapterlist_err;

            case ErrCode.ERR_NO_TRANS_NOT_SUPPORT:
                return R.string.err_no_trans_not_support;
            case ErrCode.ERR_NO_TRANS_FAIL:
                return R.string.err_no_trans_fail;

            case ErrCode.ERR_NO_PARSE_CHAPTER:
                return R.string.err_no_parse_chapter;

            // Cancel is listed with default, so it shows the same unknown message as numbers 6,
            // 403, 404 and any value not listed here.
            case ErrCode.ERR_NO_CANCEL:
            default:
                return R.string.err_no_unkown;
        }
    }

    private String getKeyPartAlpha() {
        return keyPartAlpha;
    }

    private String getKeyPartDelta() {
        return keyPartDelta;
    }

    private String getKeyPartBeta() {
        return keyPartBeta;
    }

    private String getKeyPartGamma() {
        return keyPartGamma;
    }

    private String getKeyPartEpsilon() {
        return keyPartEpsilon;
    }


    private void setKeyPartAlpha(String keyPartAlpha) {
        this.keyPartAlpha = keyPartAlpha;
    }

    private void setKeyPartDelta(String keyPartDelta) {
        this.keyPartDelta = keyPartDelta;
    }

    private void setKeyPartBeta(String keyPartBeta) {
        this.keyPartBeta = keyPartBeta;
    }

    private void setKeyPartGamma(String keyPartGamma) {
        this.keyPartGamma = keyPartGamma;
    }

    private void setKeyPartEpsilon(String keyPartEpsilon) {
        this.keyPartEpsilon = keyPartEpsilon;
    }

    /**
     * 将旧的通用错误号转换为新的返回码
     */
    public static String transErrNoToErrNum(int errNo) {
        // Only success, the general network error and the six network numbers have string
        // equivalents. Every other number becomes "100999".
        switch (errNo) {
            case ErrCode.ERR_NO_OK:
                return ERR_NUM_OK;
            case ErrCode.ERR_NO_NET_ERR:
                return ERR_NUM_NET_ERR;

            // Each network number n becomes "40000" followed by n, so 201 becomes "40000201" and
            // 206 becomes "40000206", matching the string constants above.
            case ErrCode.ERR_NO_CONNECT_TIMEOUT:
                return ERR_NUM_CONNECT_TIMEOUT;
            case ErrCode.ERR_NO_READ_TIMEOUT:
                return ERR_NUM_READ_TIMEOUT;
            case ErrCode.ERR_NO_OFFLINE_MODE:
                return ERR_NUM_OFFLINE_MODE;
            case ErrCode.ERR_NO_NET_INVALID:
                return ERR_NUM_NET_INVALID;
            case ErrCode.ERR_NO_READ_FAIL:
                return ERR_NUM_READ_FAIL;
            case ErrCode.ERR_NO_TOO_LONG:
                return ERR_NUM_TOO_LONG;
            // Server, client, parsing and cancel numbers all collapse into the unknown code, so
            // their distinctions are lost after conversion.
            default:
                return ERR_NUM_UNKNOWN;
        }
    }
}
