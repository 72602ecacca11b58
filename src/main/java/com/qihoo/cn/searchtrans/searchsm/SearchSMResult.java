package com.qihoo.cn.searchtrans.searchsm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one book as SearchSMTransRule extracts it from a search page. The public fields are the
 * outcome, and transText is the raw input. The lists start empty so that both transIntro and
 * transSources can append to them, and each call adds to what earlier calls left.
 */
public class SearchSMResult {
    //以下参数为用户使用
    public String url; //图书对应的url
    public String name; //图书名字
    public String author; //	作者
    public String desc; //	内容摘要
    public String cover; // 图书封面
    /**
     * Stays -1 if the status regex does not match or captures an empty string.
     */
    public int status = -1; //	-1 未知; 0 连载中; 1 完结
    public int hot; // 热度
    /**
     * Receives at most one entry from the tag rule, then one per custom-tag match.
     */
    public List<String> tags = new ArrayList<String>(); // 标签
    /**
     * Each map has the keys newChapter, listUrl and domain. transIntro may add the first one, and
     * transSources adds the rest.
     */
    public List<Map<String, String>> sources = new ArrayList<Map<String, String>>(); //来源列表

    //以下参数为内部调用
    protected String transText; //需要转码的串
    protected boolean isExtractIntroSucc; // 是否成功抓取图书介绍
    protected boolean isExtractSourcesSucc; // 是否成功抓取图书来源

    public SearchSMResult() {
    }

    /**
     * This reflects only intro extraction, which needs a name and an author; source extraction is
     * reported separately by hasSource().
     */
    public boolean isValid() {
        return isExtractIntroSucc;
    }

    public boolean hasSource() {
        return isExtractSourcesSucc;
    }

    @Override
    public String toString() {
        return "SearchSMResult{" +
                "url='" + url + '\'' +
                ", transText='" + transText + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", desc='" + desc + '\'' +
                ", cover='" + cover + '\'' +
                ", status=" + status +
                ", hot=" + hot +
                ", tags=" + tags +
                ", sources=" + sources +
                ", isExtractIntroSucc=" + isExtractIntroSucc +
                ", isExtractSourcesSucc=" + isExtractSourcesSucc +
                '}';
    }
}
