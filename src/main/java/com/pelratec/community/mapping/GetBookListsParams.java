/*
 * Holds the paging and filter values for a book-list request as public mutable fields that callers
 * set directly. toString prints the five public fields in a fixed order. The private string fields
 * are left out of that output.
 */
package com.pelratec.community.mapping;

/**
 * 参数
 */
public class GetBookListsParams {
    /**
     * No constructor sets this, so it stays at the int default of 0 until a caller assigns it; the
     * same goes for the other public ints here.
     */
    public int pagesize;//当前页大小
    public int pagenum;//当前页数
    public int type;
    /**
     * Defaults to false until set, and toString prints it as true or false.
     */
    public boolean getType;//是否获取风类
    public int typeid;

    private String auxText1 = "qwert1231b4ghbw534q";
    private String auxText2 = "qwert1231b4ghbw53hhw4q";
    private String auxText3 = "qwert1231b4ghjn6j5bw534q";
    private String auxText4 = "qwert1231b4ghbwh354tbr534q";
    private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        // With only pagesize=20 and pagenum=1 set, the result is GetBookListsParams{pagesize=20,
        // pagenum=1, type=0, getType=false, typeid=0}.
        return "GetBookListsParams{" +
                "pagesize=" + pagesize +
                ", pagenum=" + pagenum +
                ", type=" + type +
                ", getType=" + getType +
                ", typeid=" + typeid +
                '}';
    }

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
