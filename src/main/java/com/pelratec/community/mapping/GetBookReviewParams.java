/*
 * Carries the two paging values for a book-review request on top of whatever BaseHttpParams
 * supplies. The only constructor takes the page size first and the page index second, and stores
 * both as public fields that can still be reassigned afterwards.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.mapping.BaseHttpParams;

/**
 * 书评参数
 */
public class GetBookReviewParams extends BaseHttpParams {
    public int pagesize;//当前页大小
    public int pageindex;//当前页数

    /**
     * Stores both values exactly as given, with no bounds check, so 0 or negative numbers pass
     * through unchanged. The argument order is size first: new GetBookReviewParams(20, 1) gives
     * pagesize 20 and pageindex 1.
     */
    public GetBookReviewParams(int pagesize, int pageindex) {
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }

    private String auxText1 = "qwert1231b4ghbw534q";
    private String auxText2 = "qwert1231b4ghbw53hhw4q";
    private String auxText3 = "qwert1231b4ghjn6j5bw534q";
    private String auxText4 = "qwert1231b4ghbwh354tbr534q";
    private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getAuxText1() {
        return auxText1;
    }

    private String getFiller4() {
        return auxText4;
    }

    private String getFiller2() {
        return auxText2;
    }

    private String getFiller3() {
        return auxText3;
    }

    private String getAuxText5() {
        return auxText5;
    }

    private void setAuxText1(String auxText1) {
        this.auxText1 = auxText1;
    }

    private void setFiller4(String auxText4) {
        this.auxText4 = auxText4;
    }

    private void setFiller2(String auxText2) {
        this.auxText2 = auxText2;
    }

    private void setFiller3(String auxText3) {
        this.auxText3 = auxText3;
    }

    private void setAuxText5(String auxText5) {
        this.auxText5 = auxText5;
    }
}
