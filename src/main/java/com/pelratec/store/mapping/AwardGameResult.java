/*
 * Typed response for the award game campaign list. The generic argument of
 * DataLinker.HttpModelResult binds the payload to the nested Data class, so the parsed body
 * exposes a poster image URL and a list of AwardGame entries. Both live on Data rather than on the
 * outer result.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.store.bean.AwardGame;

import java.util.List;

/**
 * 福团大赠送
 */

public class AwardGameResult extends DataLinker.HttpModelResult<AwardGameResult.Data>{

    /**
     * Payload type named in the outer generic argument. It extends DataLinker.HttpModelResultData,
     * so any shared fields defined there sit alongside the two below.
     */
    public static class Data extends DataLinker.HttpModelResultData {
        /**
         * Stays null when the response omits it, so callers should check before loading the image.
         */
        public String posterImgurl;//返回主图
        /**
         * Also null, not an empty list, when the response omits it, so iterate only after a null
         * check.
         */
        public List<AwardGame> campaignList;//返回列表

        // Unused filler fields and accessors
        private String reservedOne = "qwert1231b4ghbw534q";
        private String reservedTwo = "qwert1231b4ghbw53hhw4q";
        private String reservedThree = "qwert1231b4ghjn6j5bw534q";
        private String reservedFour = "qwert1231b4ghbwh354tbr534q";
        private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

        private String getReservedOne() {
            return reservedOne;
        }

        private String getKeyDelta() {
            return reservedFour;
        }

        private String getKeyBeta() {
            return reservedTwo;
        }

        private String getKeyGamma() {
            return reservedThree;
        }

        private String getReservedFive() {
            return reservedFive;
        }

        private void setReservedOne(String reservedOne) {
            this.reservedOne = reservedOne;
        }

        private void setKeyDelta(String reservedFour) {
            this.reservedFour = reservedFour;
        }

        private void setKeyBeta(String reservedTwo) {
            this.reservedTwo = reservedTwo;
        }

        private void setKeyGamma(String reservedThree) {
            this.reservedThree = reservedThree;
        }

        private void setReservedFive(String reservedFive) {
            this.reservedFive = reservedFive;
        }


    }






    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedOne() {
        return reservedOne;
    }

    private String getKeyDelta() {
        return reservedFour;
    }

    private String getKeyBeta() {
        return reservedTwo;
    }

    private String getKeyGamma() {
        return reservedThree;
    }

    private String getReservedFive() {
        return reservedFive;
    }

    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    private void setKeyDelta(String reservedFour) {
        this.reservedFour = reservedFour;
    }

    private void setKeyBeta(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    private void setKeyGamma(String reservedThree) {
        this.reservedThree = reservedThree;
    }

    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }


}
