/*
 * Models a topic-list reply. It binds BaseHttpResult's generic payload type to the nested
 * GetMyHotTopicResultData. That nested type carries a public list of CommunityAnyTalk entries and
 * a recommend flag. Neither is assigned in this file, so the list stays null and the flag stays
 * false until something outside sets them.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.community.bean.CommunityAnyTalk;

import java.util.List;

public class GetMyHotTopicResult extends BaseHttpResult<GetMyHotTopicResult.GetMyHotTopicResultData> {
    /**
     * Static nested and named in the extends clause above, so renaming it requires updating that
     * clause as well.
     */
    public static class GetMyHotTopicResultData {
        /**
         * Null by default; an unfilled reply gives null here, not an empty list.
         */
        public List<CommunityAnyTalk> anytalkList;
        /**
         * Defaults to false, so a reply that never sets it reads as not recommended. It is
         * separate from the isRecommend field in GetMyHotTopicParams.
         */
        public boolean isRecommend;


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
