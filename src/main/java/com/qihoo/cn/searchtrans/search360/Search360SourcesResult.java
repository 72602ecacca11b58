package com.qihoo.cn.searchtrans.search360;

import java.util.List;

/**
 * Holds the source list that Search360TransRule pulls from a sources page; the protected fields
 * let that same-package rule read the input and set the outcome.
 */
public class Search360SourcesResult {
    //以下参数为开发者自使用
    public String url;
    protected String transText;//	需要转码的串
    public String bookId;
    /**
     * After transSources this is a list of maps, one map per regex match, keyed by the names in
     * the rule's sourceName entry.
     */
    public List sources;
    /**
     * This is true only when at least one source match was found.
     */
    protected boolean isExtractSourceSucc;//是否成功提取来源
    public Search360SourcesResult() {
    }

    public boolean isValid() {
        return isExtractSourceSucc;
    }

    @Override
    public String toString() {
        return "Search360SourcesResult{" +
                "url='" + url + '\'' +
                ", transText='" + transText + '\'' +
                ", bookId='" + bookId + '\'' +
                ", sources=" + sources +
                ", isExtractSourceSucc=" + isExtractSourceSucc +
                '}';
    }
}
