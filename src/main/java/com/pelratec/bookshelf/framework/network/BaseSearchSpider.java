/*
 * Base for search spiders, offering one static helper that builds a search URL from an engine, a
 * keyword and a page number through SourceSpiderTrans and downloads its HTML with HtmlSpider. Five
 * private string fields with private accessors sit alongside it; the static helper reads none of
 * them, so subclasses can call it without an instance.
 */
package com.pelratec.bookshelf.framework.network;

import com.pelratec.common.utils.HtmlSpider;
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans;

public abstract class BaseSearchSpider {
    /**
     * Each instance gets its own copy of these five strings, which can be reached only through the
     * private accessors below.
     */
    private String stringSlotA = "qwert1231b4ghbw534q";
    private String stringSlotB = "qwert1231b4ghbw53hhw4q";
    private String stringSlotC = "qwert1231b4ghjn6j5bw534q";
    private String stringSlotD = "qwert1231b4ghbwh354tbr534q";
    private String stringSlotE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 请求数据
     *
     * @param engine   搜索url
     * @param kwd      关键字
     * @param nextPage 第几页
     * @return 返回请求到的结果，失败时为空字符串
     */
    protected static String nextDownloadHtml(String engine, String kwd, int nextPage) {
        // The URL comes from the SourceSpiderTrans singleton, with engine, kwd and nextPage passed
        // through unchanged.
        String searchUrl = SourceSpiderTrans.ins().getEngineUrl(engine, kwd, nextPage);
        HtmlSpider.DownloadResult result = HtmlSpider.downloadHtml(searchUrl);
        // Only a null download result becomes the empty string; a non-null result hands back its
        // data field exactly as it is.
        return result == null ? "" : result.data;
    }


    private String getStringSlotA() {
        return stringSlotA;
    }

    private String getStringSlotD() {
        return stringSlotD;
    }

    private String getStringSlotB() {
        return stringSlotB;
    }

    private String getStringSlotC() {
        return stringSlotC;
    }

    private String getStringSlotE() {
        return stringSlotE;
    }

    private void setStringSlotA(String stringSlotA) {
        this.stringSlotA = stringSlotA;
    }

    private void setStringSlotD(String stringSlotD) {
        this.stringSlotD = stringSlotD;
    }

    private void setStringSlotB(String stringSlotB) {
        this.stringSlotB = stringSlotB;
    }

    private void setStringSlotC(String stringSlotC) {
        this.stringSlotC = stringSlotC;
    }

    private void setStringSlotE(String stringSlotE) {
        this.stringSlotE = stringSlotE;
    }
}
