/*
 * Typed reply for the talk list, binding BaseHttpResult's generic payload to GetTalkResultData.
 * The payload holds just one list of CommunityRecItem, the same element type that the
 * recommend-list reply carries.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.community.bean.CommunityRecItem;

import java.util.List;

/**
 * The nested class passed as the type argument is what sets the payload type for this reply.
 */
public class GetTalkResult extends BaseHttpResult<GetTalkResult.GetTalkResultData> {
    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * A payload with one field; it performs no validation, so readers must handle a null list.
     */
    public static class GetTalkResultData {
        /**
         * Shares its element type with GetRecommendListResultData.datalist, but the field name
         * differs, so code that reads either reply must use the matching name.
         */
        public List<CommunityRecItem> communityRecItems;

        private String valueOne = "qwert1231b4ghbw534q";
        private String valueTwo = "qwert1231b4ghbw53hhw4q";
        private String valueThree = "qwert1231b4ghjn6j5bw534q";
        private String valueFour = "qwert1231b4ghbwh354tbr534q";
        private String valueFive = "qwert1231b4g5jwnhsthbw534q";

        private String getValueOne() {
            return valueOne;
        }

        private String getValueFour() {
            return valueFour;
        }

        private String getValueTwo() {
            return valueTwo;
        }

        private String getValueThree() {
            return valueThree;
        }

        private String getValueFive() {
            return valueFive;
        }

        private void setValueOne(String valueOne) {
            this.valueOne = valueOne;
        }

        private void setValueFour(String valueFour) {
            this.valueFour = valueFour;
        }

        private void setValueTwo(String valueTwo) {
            this.valueTwo = valueTwo;
        }

        private void setValueThree(String valueThree) {
            this.valueThree = valueThree;
        }

        private void setValueFive(String valueFive) {
            this.valueFive = valueFive;
        }
    }

    private String getPlaceholderOne() {
        return valueOne;
    }

    private String getPlaceholderFour() {
        return valueFour;
    }

    private String getPlaceholderTwo() {
        return valueTwo;
    }

    private String getPlaceholderThree() {
        return valueThree;
    }

    private String getPlaceholderFive() {
        return valueFive;
    }

    private void setPlaceholderOne(String valueOne) {
        this.valueOne = valueOne;
    }

    private void setPlaceholderFour(String valueFour) {
        this.valueFour = valueFour;
    }

    private void setPlaceholderTwo(String valueTwo) {
        this.valueTwo = valueTwo;
    }

    private void setPlaceholderThree(String valueThree) {
        this.valueThree = valueThree;
    }

    private void setPlaceholderFive(String valueFive) {
        this.valueFive = valueFive;
    }
}
