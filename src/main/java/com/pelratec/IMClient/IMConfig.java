/*
 * Constants for the chat client: character set, text length limit, timer intervals, the single
 * room id and the server address. SERVER_IP and SERVER_PORT are mutable statics. Their starting
 * values are picked by DebugUtils.isUrlDebug when the class loads, and IMServerAddressManager
 * overwrites them later.
 */
package com.pelratec.IMClient;

import com.jalvabex.baselib.utils.DebugUtils;

/**
 * 聊天配置
 *
 */

public class IMConfig {
    private static final String TAG = "IMConfig";


    // 是不是调试模式
    public static final boolean DEBUG = true;


    // 统一字符编码
    public static final String UNIFY_CHARSET = "UTF-8";

    // 每次发送字符的最大限制长度
    public final static int SEND_TEXT_LENGTH_LIMIT = 30;

    /**
     * The check interval below is derived from this value.
     */
    public final static long BEAT_INTERVAL_TIME = 4000;


    public final static long UPDATE_USERS_INTERVAL_TIME = 4 * 1000;





    // 服务器IP地址和端口配置
    public static String SERVER_IP = DebugUtils.isUrlDebug ? "192.168.101.220" : "203.0.113.77";
    /**
     * Not final, so it can change at run time. Code that reads it before IMServerAddressManager
     * has finished gets the starting value.
     */
    public static int SERVER_PORT = DebugUtils.isUrlDebug ? 8190 : 8191;

    // 定时任务执行间隔
    public static final int KEEP_ALIVE_INTERVAL_TIME = 1000;
    public static final long CHECK_CONNECT_INTERVAL_TIME = 1500;
    /**
     * 4000 / 2 gives 2000. The cast to int and the widening back to long do not change the value.
     */
    public static final long CHECK_BEAT_INTERVAL_TIME = (int)(BEAT_INTERVAL_TIME / 2);


    // ---------------------------------------------------------------------
    // 聊天室ID配置

    public static final String ROOM_ID = "10001";


    /**
     * 30 * 60 * 1000 gives 1,800,000. IMServerAddressManager compares it against
     * System.currentTimeMillis, so it is 30 minutes.
     */
    public static final long IM_SERVER_ADDRESS_EXPIRED_DURATION = 30 * 60 * 1000;

    private String primarySalt = "qwert1231b4ghbw534q";
    private String secondarySalt = "qwert1231b4ghbw53hhw4q";
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimarySalt() {
        return primarySalt;
    }

    private String getQuaternarySalt() {
        return quaternarySalt;
    }

    private String getSecondarySalt() {
        return secondarySalt;
    }

    private String getTertiarySalt() {
        return tertiarySalt;
    }

    private String getQuinarySalt() {
        return quinarySalt;
    }

    private void setPrimarySalt(String primarySalt) {
        this.primarySalt = primarySalt;
    }

    private void setQuaternarySalt(String quaternarySalt) {
        this.quaternarySalt = quaternarySalt;
    }

    private void setSecondarySalt(String secondarySalt) {
        this.secondarySalt = secondarySalt;
    }

    private void setTertiarySalt(String tertiarySalt) {
        this.tertiarySalt = tertiarySalt;
    }

    private void setQuinarySalt(String quinarySalt) {
        this.quinarySalt = quinarySalt;
    }
}
