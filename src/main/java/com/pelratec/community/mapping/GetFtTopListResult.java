/*
 * Models the top-list reply on the DataLinker model types. The outer class binds HttpModelResult's
 * type parameter to the nested GetFtTopListResultData. That nested type extends
 * HttpModelResultData and adds one public list of InviteTopListItemData. The list is never
 * assigned in this file, so it is null until set elsewhere.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.me.bean.InviteTopListItemData;

import java.util.List;

/**
 * 服务器返回的列表
 */
public class GetFtTopListResult extends DataLinker.HttpModelResult<GetFtTopListResult.GetFtTopListResultData> {

    /**
     * It both extends DataLinker.HttpModelResultData and is named as the type argument above.
     * Changing its superclass or renaming it means updating the outer extends clause to match.
     */
    public static class GetFtTopListResultData extends DataLinker.HttpModelResultData {
        /**
         * Defaults to null; check for null before iterating, since an empty reply may leave it
         * unset.
         */
        public List<InviteTopListItemData> listItemData;


        private String auxText1 = "qwert1231b4ghbw534q";
        private String auxText2 = "qwert1231b4ghbw53hhw4q";
        private String auxText3 = "qwert1231b4ghjn6j5bw534q";
        private String auxText4 = "qwert1231b4ghbwh354tbr534q";
        private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

        private String getAuxText1() {
            return auxText1;
        }

        private String getKeyDelta() {
            return auxText4;
        }

        private String getKeyBeta() {
            return auxText2;
        }

        private String getKeyGamma() {
            return auxText3;
        }

        private String getAuxText5() {
            return auxText5;
        }

        private void setAuxText1(String auxText1) {
            this.auxText1 = auxText1;
        }

        private void setKeyDelta(String auxText4) {
            this.auxText4 = auxText4;
        }

        private void setKeyBeta(String auxText2) {
            this.auxText2 = auxText2;
        }

        private void setKeyGamma(String auxText3) {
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

    private String getKeyDelta() {
        return auxText4;
    }

    private String getKeyBeta() {
        return auxText2;
    }

    private String getKeyGamma() {
        return auxText3;
    }

    private String getAuxText5() {
        return auxText5;
    }

    private void setAuxText1(String auxText1) {
        this.auxText1 = auxText1;
    }

    private void setKeyDelta(String auxText4) {
        this.auxText4 = auxText4;
    }

    private void setKeyBeta(String auxText2) {
        this.auxText2 = auxText2;
    }

    private void setKeyGamma(String auxText3) {
        this.auxText3 = auxText3;
    }

    private void setAuxText5(String auxText5) {
        this.auxText5 = auxText5;
    }
}
