/*
 * Models a book-review reply. It passes GetBookReviewResultData as the type argument of
 * BaseHttpResult, which ties the base class's generic payload to that nested type. The nested type
 * carries one public list of review items. Nothing in the file assigns that list, so it stays null
 * until something outside sets it.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.community.bean.CommunityBookBookItem;

import java.util.List;

/**
 * 来自服务器的书评
 */
public class GetBookReviewResult extends BaseHttpResult<GetBookReviewResult.GetBookReviewResultData> {
    /**
     * Static nested, so it can be created on its own without an outer GetBookReviewResult. It must
     * stay the type named in the extends clause above, or the generic payload type no longer
     * matches.
     */
    public static class GetBookReviewResultData {

        /**
         * Defaults to null, so an absent list arrives as null rather than as an empty list.
         */
        public List<CommunityBookBookItem> bookReviewItemList;

        private String auxText1 = "qwert1231b4ghbw534q";
        private String auxText2 = "qwert1231b4ghbw53hhw4q";
        private String auxText3 = "qwert1231b4ghjn6j5bw534q";
        private String auxText4 = "qwert1231b4ghbwh354tbr534q";
        private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

        private String getAuxText1() {
            return auxText1;
        }

        private String getAuxText4() {
            return auxText4;
        }

        private String getAuxText2() {
            return auxText2;
        }

        private String getAuxText3() {
            return auxText3;
        }

        private String getAuxText5() {
            return auxText5;
        }

        private void setAuxText1(String auxText1) {
            this.auxText1 = auxText1;
        }

        private void setAuxText4(String auxText4) {
            this.auxText4 = auxText4;
        }

        private void setAuxText2(String auxText2) {
            this.auxText2 = auxText2;
        }

        private void setAuxText3(String auxText3) {
            this.auxText3 = auxText3;
        }

        private void setAuxText5(String auxText5) {
            this.auxText5 = auxText5;
        }
    }

    private String auxText1 = "qwert1231b4ghbw534q";
    private String auxText2 = "qwert1231b4ghbw53hhw4q";
    private String auxText3 = "qwert1231b4ghjn6j5bw534q";
    private String auxText4 = "qwert1231b4ghbwh354tbr534q";
    private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getAuxText1() {
        return auxText1;
    }

    private String getPlaceholderFour() {
        return auxText4;
    }

    private String getPlaceholderTwo() {
        return auxText2;
    }

    private String getPlaceholderThree() {
        return auxText3;
    }

    private String getAuxText5() {
        return auxText5;
    }

    private void setAuxText1(String auxText1) {
        this.auxText1 = auxText1;
    }

    private void setPlaceholderFour(String auxText4) {
        this.auxText4 = auxText4;
    }

    private void setPlaceholderTwo(String auxText2) {
        this.auxText2 = auxText2;
    }

    private void setPlaceholderThree(String auxText3) {
        this.auxText3 = auxText3;
    }

    private void setAuxText5(String auxText5) {
        this.auxText5 = auxText5;
    }
}
