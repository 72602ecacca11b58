/*
 * Base of parsed HTTP results, holding the server's errCode and msg, plus a table that treats
 * several action-specific codes as success. getSuccessCode maps each code in ERR_NUM_OK_MAP to
 * STATUS_CODE_SUCCESS and any other code to null, so a caller can test success with one lookup.
 */
package com.jalvabex.baselib.utils.network.http.mapping;

import java.util.HashMap;

/**
 * http返回结果基础类
 */

public class HttpBaseResult {

    public static final String STATUS_CODE_SUCCESS = "000000";
    public static final String ERR_NUM_CODE_000999 = "000999";
    public static final String ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS = "501001";     // 赞点赞成功
    public static final String ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS = "501002";    // 赞取消点赞
    public static final String ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS = "502008";       // 赞点赞成功
    public static final String ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS = "502009";      // 赞取消点赞
    public static final String ERR_NUM_TALK_IS_LIKE_SUCCESS = "503001";            // 赞点赞成功
    public static final String ERR_NUM_TALK_NOT_LIKE_SUCCESS = "503002";           // 赞取消点赞
    public static final String ERR_NUM_IS_ATTENTION_SUCCESS = "602001";            // 关注成功
    public static final String ERR_NUM_NOT_ATTENTION_SUCCESS = "602003";           // 取消关注成功
    public static final String ERR_NUM_MSG_DEL_SUCCESS = "601001";                 // 删除消息成功
    public static final String ERR_NUM_MSG_FLAG_READ_SUCCESS = "601003";           // 消息标志已读成功

    /**
     * Every key maps to STATUS_CODE_SUCCESS, including STATUS_CODE_SUCCESS itself;
     * ERR_NUM_CODE_000999 is not a key, so getSuccessCode returns null for it.
     */
    public static final HashMap<String , String> ERR_NUM_OK_MAP = new HashMap<>();
    static {
        ERR_NUM_OK_MAP.put(STATUS_CODE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_TALK_IS_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_TALK_NOT_LIKE_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_MSG_DEL_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_MSG_FLAG_READ_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_IS_ATTENTION_SUCCESS , STATUS_CODE_SUCCESS);
        ERR_NUM_OK_MAP.put(ERR_NUM_NOT_ATTENTION_SUCCESS , STATUS_CODE_SUCCESS);
    }

    /**
     * Example: "501001" gives "000000" and "100999" gives null; a null code also gives null, since
     * no null key is ever put.
     */
    public static String getSuccessCode(String code){
        return ERR_NUM_OK_MAP.get(code);
    }

    /**
     * errCode starts as an empty string rather than null, so calling methods on it before parsing
     * does not throw; msg stays null until set.
     */
    public HttpBaseResult(){
        this.errCode = "";
    }

    public String errCode;      // 错误码,成功为000000
    public String msg;          // 错误信息

    @Override
    public String toString() {
        return "HttpBaseResult{" +
                "errCode='" + errCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
