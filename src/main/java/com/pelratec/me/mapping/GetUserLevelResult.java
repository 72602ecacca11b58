/*
 * Result type extending HttpBaseResult that carries a public UserLevelData payload in data and
 * shows it in its toString.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class GetUserLevelResult extends HttpBaseResult {

    private static final String TAG = "GetUserLevelResult";
    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Null until assigned; the toString below handles that case without throwing.
     */
    public UserLevelData data;

    @Override
    public String toString() {
        // Concatenation calls data's own toString, so the text inside the quotes depends on
        // UserLevelData; a null data yields GetUserLevelResult{data='null'}.
        return "GetUserLevelResult{" +
                "data='" + data + '\'' +
                '}';
    }

    private String getReserved1() {
        return reserved1;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private String getReserved4() {
        return reserved4;
    }

    private void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    private String getReserved2() {
        return reserved2;
    }

    private void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    private String getReserved3() {
        return reserved3;
    }

    private void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
