/*
 * Carries the paging values for a top-list request and extends the BaseHttpParams type nested in
 * DataLinker. The constructor takes the page index first and the page size second. That order is
 * the reverse of the book-review params in the same package, so the two are easy to swap by
 * mistake.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.DataLinker;

/**
 * 获取邀请列表
 */
public class GetFtTopListParams  extends DataLinker.BaseHttpParams {
    public int pageIndex;
    public int pageSize;

    /**
     * Index comes first: new GetFtTopListParams(1, 20) gives pageIndex 1 and pageSize 20. Neither
     * value is validated, so zero or negative values are kept as passed.
     */
    public GetFtTopListParams(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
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
