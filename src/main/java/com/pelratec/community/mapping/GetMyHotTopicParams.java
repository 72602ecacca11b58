/*
 * Holds the paging, sort, id, type, topic name and recommend flag for a topic request, extending
 * BaseHttpParams. One constructor sets all seven public fields in one call. The no-argument
 * constructor leaves every field at its Java default, for callers that assign fields one by one.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.mapping.BaseHttpParams;

public class GetMyHotTopicParams extends BaseHttpParams {
    /**
     * Arguments are stored in order with no checks. For example, new GetMyHotTopicParams(10, 1,
     * 0L, 5L, 2, null, true) gives pagesize 10, pagenum 1, sort 0, anytalkid 5, type 2, topicName
     * null and isRecommend true. The parameter types differ only in places, and the two int slots
     * and the two long slots can be swapped without a compile error.
     */
    public GetMyHotTopicParams(int pagesize, int pagenum, long sort, long anytalkid, int type, String topicName, boolean isRecommend) {
        this.pagesize = pagesize;
        this.pagenum = pagenum;
        this.sort = sort;
        this.anytalkid = anytalkid;
        this.type = type;
        this.topicName = topicName;
        this.isRecommend = isRecommend;
    }

    /**
     * Leaves pagesize, pagenum and type at 0, sort and anytalkid at 0L, topicName at null and
     * isRecommend at false.
     */
    public GetMyHotTopicParams() {
    }

    public int pagesize;//当前页大小
    public int pagenum;//当前页数
    /**
     * A long, unlike the int paging fields, so numbers beyond the int range can be stored here
     * without truncation.
     */
    public long sort;
    public long anytalkid;
    public int type;
    /**
     * Can be null, either after the no-argument constructor or when null is passed to the full
     * constructor.
     */
    public String topicName;//圈子名称
    public boolean isRecommend;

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
