/*
 * Request parameters, built on HttpBaseParam, that carry the whole bookshelf as a list of
 * ServerBookcaseInfo entries in a single upload. The field holds the caller's list object itself
 * rather than a copy, so later changes to that list show through this field.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

import java.util.List;

public class UploadBookshelfParam extends HttpBaseParam {

    /**
     * 书架中的所有书籍
     */
    public List<ServerBookcaseInfo> bookcaseInfoList;

    /**
     * Prints the list through its own toString, so the output grows with the number of books and
     * reads "null" when no list was set.
     */
    @Override
    public String toString() {
        return "UploadBookshelfParam{" +
                "bookcaseInfoList=" + bookcaseInfoList +
                '}';
    }

    /**
     * Private fields with fixed starting values, reached only through the private accessors below
     * and left out of toString.
     */
    private String reserve1 = "qwert1231b4ghbw534q";
    private String reserve2 = "qwert1231b4ghbw53hhw4q";
    private String reserve3 = "qwert1231b4ghjn6j5bw534q";
    private String reserve4 = "qwert1231b4ghbwh354tbr534q";
    private String reserve5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserve1() {
        return reserve1;
    }

    private String getReserve4() {
        return reserve4;
    }

    private String getReserve2() {
        return reserve2;
    }

    private String getReserve3() {
        return reserve3;
    }

    private String getReserve5() {
        return reserve5;
    }

    private void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    private void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    private void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    private void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    private void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
