/*
 * Builds message IDs that are unique within one process: a five-character random prefix is chosen
 * once when the class loads, and a shared counter is appended to it on each call. randomString
 * supplies that prefix and can also be called directly for random text of any positive length.
 */
package com.pelratec.mimc.chat;

import java.util.Random;

public class MsgHelper {
    /**
     * Computed once during class initialization, so every ID in one process shares the same
     * prefix, for example "aB3x9-". A new process gets a new random prefix.
     */
    private static String sIDPrefix = randomString(5) + "-";
    /**
     * Only nextID reads or changes this, and it does so while holding the class lock.
     */
    private static long id = 0;

    /**
     * 生成消息的ID
     *
     * @return 消息ID
     */
    public static synchronized String nextID() {
        // Because the method is static synchronized, the lock is on the class, so two threads
        // never read the same counter value. The post-increment uses the value before
        // incrementing: the first call returns the prefix plus "0", the next the prefix plus "1".
        // After Long.MAX_VALUE the counter wraps to negative values, following Java arithmetic.
        return sIDPrefix + (Long.toString(id++));
    }

    /**
     * 生成指定长度的随机字符串
     *
     * @return 字符串，长度小于1时为null
     */
    public static String randomString(int length) {
        // Zero or negative lengths give null instead of an empty string. The class prefix uses
        // length 5, so it is never null.
        if (length < 1) {
            return null;
        }
        Random random = new Random();
        // The base has 72 characters and contains the ten digits twice, so each digit is drawn
        // with probability 2/72 and each letter with 1/72.
        final String baseString = "0123456789abcdefghijklmnopqrstuvwxyz"
                + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer result = new StringBuffer();
        // Each pass appends one character chosen uniformly from the base, so the result always has
        // exactly length characters.
        for (int i = 0; i < length; i++) {
            result.append(baseString
                    .charAt(random.nextInt(baseString.length())));
        }
        return result.toString();
    }

    /**
     * 主Token
     */
    private String primaryToken = "qwert1231b4ghbw534q";

    private String getPrimaryToken() {
        return primaryToken;
    }

    private void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    /**
     * 四级Token
     */
    private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";

    private String getQuaternaryToken() {
        return quaternaryToken;
    }

    private void setQuaternaryToken(String quaternaryToken) {
        this.quaternaryToken = quaternaryToken;
    }

    /**
     * 二级Token
     */
    private String secondaryToken = "qwert1231b4ghbw53hhw4q";

    private String getSecondaryToken() {
        return secondaryToken;
    }

    private void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    /**
     * 三级Token
     */
    private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";

    private String getTertiaryToken() {
        return tertiaryToken;
    }

    private void setTertiaryToken(String tertiaryToken) {
        this.tertiaryToken = tertiaryToken;
    }

    /**
     * 五级Token
     */
    private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";

    private String getQuinaryToken() {
        return quinaryToken;
    }

    private void setQuinaryToken(String quinaryToken) {
        this.quinaryToken = quinaryToken;
    }
}
