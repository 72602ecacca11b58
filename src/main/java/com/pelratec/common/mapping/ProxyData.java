/*
 * Describes a network proxy by host, port and optional credentials in public fields. isVaild
 * decides whether there is enough data to use it, and only host and port count toward that.
 */
package com.pelratec.common.mapping;

import android.text.TextUtils;

public class ProxyData {
    public static final String KEY_MY = "jalvabex";
    public static final String KEY_PAY = "booksources";

    public String proxyHost;
    /**
     * Boxed Integer, so "not set" is null rather than 0; isVaild has to deal with both.
     */
    public Integer proxyPort;
    public String proxyUser;
    public String proxyPassword;

    public ProxyData() {

    }

    /**
     * Checks, left to right, that the host is not null or empty, that the port is not null, and
     * that the port is not 0. The null check must come before the comparison with 0, or unboxing a
     * null port would throw NullPointerException. Examples: host "" gives false, port null gives
     * false, port 0 gives false, and a host with port 8080 gives true, whether or not credentials
     * are set.
     */
    public boolean isVaild() {
        return !TextUtils.isEmpty(proxyHost) && proxyPort != null && proxyPort != 0;
    }

    /**
     * Prints only host and port, as in "ProxyData = h:8080", so user and password do not reach
     * logs; missing parts print as "null".
     */
    @Override
    public String toString() {
        return "ProxyData" + " = " + proxyHost + ":" + proxyPort;
    }

    private String unusedKeyA = "qwert1231b4ghbw534q";

    private String getUnusedKeyA() {
        return unusedKeyA;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyA(String unusedKeyA) {
        this.unusedKeyA = unusedKeyA;
    }

    private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

    private String getUnusedKeyD() {
        return unusedKeyD;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyD(String unusedKeyD) {
        this.unusedKeyD = unusedKeyD;
    }

    private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedKeyB() {
        return unusedKeyB;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyB(String unusedKeyB) {
        this.unusedKeyB = unusedKeyB;
    }

    private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedKeyC() {
        return unusedKeyC;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyC(String unusedKeyC) {
        this.unusedKeyC = unusedKeyC;
    }

    private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getUnusedKeyE() {
        return unusedKeyE;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyE(String unusedKeyE) {
        this.unusedKeyE = unusedKeyE;
    }
}
