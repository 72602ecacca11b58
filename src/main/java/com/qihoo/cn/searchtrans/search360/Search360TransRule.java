/*
 * Builds the extraction rules for one search site from a key-to-regex map and applies them to
 * fetched page text. The constructor marks the rule valid only if all sixteen keys are present and
 * non-empty, and only then joins the two query URLs. transIntro fills a Search360BookResult from
 * its transText, and transSources fills a Search360SourcesResult. Both return their input
 * unchanged when the rule is invalid or there is no text.
 */
package com.qihoo.cn.searchtrans.search360;

import android.text.TextUtils;

import java.util.Map;

public class Search360TransRule {
    private static final String TAG = "Search360TransRule";

    public static final String PROTOCOL = "protocol";//协议类型
    public static final String HOST = "host";//域名整体内容，包含端口信息
    public static final String BID = "bid";//图书id
    public static final String BOOK_NAME = "bookname";//书名
    public static final String COVER = "cover";//封面
    public static final String AUTHOR = "author";//作者
    public static final String CLASSIFY = "classify";//分类
    public static final String STATE = "state";//连载
    public static final String CONTENT = "content";//内容摘要
    public static final String SOURCE = "source";//来源列表
    public static final String SOURCE_INDEX = "sourceIndex";//序号
    public static final String SOURCE_NAME = "sourceName";//来源名字
    public static final String DETAIL_URL = "detailUrl";//详情url
    public static final String SOURCE_URL = "sourceUrl";//sources详情url
    public static final String SOURCE_PARAM = "sourceParam";//获取sources详情时的参数
    public static final String READER_URL = "readerUrl";//跳入微阅的接口

    private String protocol;//协议类型
    private String host;//域名整体内容，包含端口信息
    private String bid;//图书id
    private String bookname;//书名
    private String cover;//封面
    private String author;//作者
    private String classify;//分类
    private String state;//连载
    private String content;//内容摘要
    private String source;//来源列表
    private String sourceIndex;//序号
    private String sourceName;//来源名字
    private String sourceUrl;//sources详情url
    private String detailUrl;//详情url
    private String sourceParam;//获取sources详情时的参数
    private String readerUrl;//跳入微阅的接口
    private String detailsQueryUrl;//获取详情的URL地址
    private String sourcesQueryUrl;//获取书源的URL地址
    /**
     * Because this stays false on any missing key, callers must check isValid() before using the
     * query URLs, which are null in that case.
     */
    private boolean mIsValid = false;//是否有效的正则，如果都解析正确赋值true

    public Search360TransRule(Map<String,String> ruleMap) {
        protocol = ruleMap.get(PROTOCOL);
        host = ruleMap.get(HOST);
        bid = ruleMap.get(BID);
        bookname = ruleMap.get(BOOK_NAME);
        cover = ruleMap.get(COVER);
        author = ruleMap.get(AUTHOR);
        classify = ruleMap.get(CLASSIFY);
        state = ruleMap.get(STATE);
        content = ruleMap.get(CONTENT);
        source = ruleMap.get(SOURCE);
        sourceIndex = ruleMap.get(SOURCE_INDEX);
        sourceName = ruleMap.get(SOURCE_NAME);
        sourceUrl = ruleMap.get(SOURCE_URL);
        detailUrl = ruleMap.get(DETAIL_URL);
        sourceParam = ruleMap.get(SOURCE_PARAM);
        readerUrl = ruleMap.get(READER_URL);
        if(TextUtils.isEmpty(protocol)||TextUtils.isEmpty(host)||TextUtils.isEmpty(bid)||
                TextUtils.isEmpty(bookname)||TextUtils.isEmpty(cover)||TextUtils.isEmpty(author)||
                        TextUtils.isEmpty(classify)||TextUtils.isEmpty(state)||TextUtils.isEmpty(content)||
                        TextUtils.isEmpty(source)||TextUtils.isEmpty(sourceIndex)||TextUtils.isEmpty(sourceName)||
                        TextUtils.isEmpty(sourceUrl)||TextUtils.isEmpty(detailUrl)||TextUtils.isEmpty(sourceParam)||
                        TextUtils.isEmpty(readerUrl)){
            return;
        }
        // The parts are joined with no separator added, so the protocol entry must carry its own
        // "://" and each path entry must begin with "/" to produce a well-formed URL.
        detailsQueryUrl = protocol+host+detailUrl;
        sourcesQueryUrl = protocol+host+sourceUrl;
        mIsValid  = true;
    }

    public String getDetailsQueryUrl() {
        return detailsQueryUrl;
    }

    public String getSourcesQueryUrl() {
        return sourcesQueryUrl;
    }

    /**
     * Each field comes from group 1 of the first match of its regex, via RuleContentUtils, so
     * every one of these patterns needs at least one capturing group.
     */
    public Search360BookResult transIntro(Search360BookResult bookResult) {
        if(!isValid()||bookResult==null||TextUtils.isEmpty(bookResult.transText)){
            return bookResult;
        }
        bookResult.name = RuleContentUtils.getRuleContent(bookResult.transText,bookname);
        bookResult.author = RuleContentUtils.getRuleContent(bookResult.transText,author);
        bookResult.status = transStatus(RuleContentUtils.getRuleContent(bookResult.transText, state));
        bookResult.classify = RuleContentUtils.getRuleContent(bookResult.transText,classify);
        bookResult.cover = "http:"+RuleContentUtils.getRuleContent(bookResult.transText,cover);
        bookResult.description = RuleContentUtils.getRuleContent(bookResult.transText,content);
        // bookId is never filled here, so the caller must set it before this call or extraction
        // never counts as successful.
        bookResult.isExtractIntroSucc = !TextUtils.isEmpty(bookResult.bookId)&&!TextUtils.isEmpty(bookResult.name)&&!TextUtils.isEmpty(bookResult.author);

        return bookResult;
    }

    public Search360SourcesResult transSources(Search360SourcesResult sourceResult){
        if(!isValid()||sourceResult==null||TextUtils.isEmpty(sourceResult.transText)){
            return sourceResult;
        }
        // The source regex is applied repeatedly; sourceIndex lists comma-separated group numbers
        // and sourceName lists the same count of comma-separated keys, for example "1,2" with
        // "index,name" gives maps {index, name}.
        sourceResult.sources = RuleContentUtils.getRuleContent(sourceResult.transText,source,sourceIndex,sourceName);
        // RuleContentUtils always returns a list, so this flag only tells whether any match
        // occurred.
        sourceResult.isExtractSourceSucc = sourceResult.sources!=null &&!sourceResult.sources.isEmpty();
        return sourceResult;
    }

    public boolean isValid() {
        return mIsValid;
    }

    // 状态文本中含有“完”即为完结(1)，否则为连载(0)
    private int transStatus(String state) {
        // A null state, meaning the state regex did not match, is treated as ongoing (0).
        if(TextUtils.isEmpty(state)){
            return 0;
        }
        // Any position qualifies, so a status text that only contains the character somewhere
        // still yields 1.
        for(int index = 0; index < state.length(); index++){
            if(state.charAt(index) == '\u5b8c'){
                return 1;
            }
        }
        return 0;
    }
}
