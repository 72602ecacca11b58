/*
 * Response for the blocked-city request. The common reply fields come from HttpBaseResult, and the
 * payload sits in the nested data object as a list of ShieldingAreaCity entries.
 */
package com.pelratec.common.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class ShieldingAreaCityResult extends HttpBaseResult {
    /**
     * Public and with no initial value, so it is null until filled; a caller should check it
     * before reading shieldAreaList.
     */
    public ShieldingAreaCityResultData data;

    /**
     * Static nested class, so a mapper can build it without an instance of the outer result.
     */
    public static class ShieldingAreaCityResultData {
        /**
         * Also has no default, so it may be null as well as empty; each element holds only a city
         * name.
         */
        public List<ShieldingAreaCity> shieldAreaList; //屏蔽城市列表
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
