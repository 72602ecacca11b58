/*
 * Compiles a search site's regex rules and extracts book details and source links from its result
 * pages in two stages. An outer pattern first isolates a block by its group 1, and the field
 * patterns then search only inside that block. The constructor needs all thirteen entries
 * non-empty, and otherwise leaves the rule invalid with null patterns. transIntro and transSources
 * both write into the same SearchSMResult, whose sources list both of them append to.
 */
package com.qihoo.cn.searchtrans.searchsm;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchSMTransRule {
    /**
     * This value is a rule-map key, like the other constants, and has nothing to do with logging.
     */
    public static final String TAG = "tag";//标签
    public static final String BOOK_TEXT = "bookText";//图书文本（2次抓取）
    public static final String SOURCES_TEXT = "sourcesText";//来源文本（2次抓取）
    public static final String NAME = "name";//图书名字
    public static final String AUTHOR = "author";//作者
    public static final String STATUS = "status";//是否连载
    public static final String DESC = "desc";//描述
    public static final String COVER = "cover";//封面
    public static final String NEW_CHAPTER = "newChapter";//最新章节
    public static final String HOT = "hot";//热度
    public static final String SOURCES_INFO = "sourcesInfo";//来源详情
    public static final String FIRST_SOURCE = "firstSource";//第一来源值
    public static final String CUSTOM_TAG = "customTag";//自定义标签


    Pattern bookTextPattern;//图书文本（2次抓取）
    Pattern sourcesTextPattern;//来源文本（2次抓取）
    Pattern namePattern;//图书名字
    Pattern authorPattern;//作者
    Pattern descPattern;//描述
    Pattern coverPattern;//封面
    Pattern newChapterPattern;//最新章节
    Pattern customTagPattern;//自定义标签
    Pattern firstSourcePattern;//第一来源值 填充到sources中
    Pattern tagPattern;//最多出现一个
    Pattern hotPattern;//热度
    Pattern statusPattern;//是否连载pattern
    Pattern sourcesInfoPattern;
    private boolean mIsValid = false;

    public SearchSMTransRule(Map<String, String> ruleMap) {
        String bookText = ruleMap.get(BOOK_TEXT);
        String sourcesText = ruleMap.get(SOURCES_TEXT);
        String name = ruleMap.get(NAME);
        String author = ruleMap.get(AUTHOR);
        String desc = ruleMap.get(DESC);
        String cover = ruleMap.get(COVER);
        String newChapter = ruleMap.get(NEW_CHAPTER);
        String status = ruleMap.get(STATUS);
        String customTag = ruleMap.get(CUSTOM_TAG);
        String tag = ruleMap.get(TAG);
        String hot = ruleMap.get(HOT);
        String firstSource = ruleMap.get(FIRST_SOURCE);
        String sourcesInfo = ruleMap.get(SOURCES_INFO);
        if (TextUtils.isEmpty(bookText) || TextUtils.isEmpty(sourcesText) || TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(author) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(cover) ||
                TextUtils.isEmpty(newChapter) || TextUtils.isEmpty(customTag) || TextUtils.isEmpty(tag) ||
                TextUtils.isEmpty(hot) || TextUtils.isEmpty(sourcesInfo) ||
                TextUtils.isEmpty(firstSource) || TextUtils.isEmpty(status)) {
            return;
        }
        // Pattern.compile throws an unchecked PatternSyntaxException on a bad regex, which escapes
        // the constructor; mIsValid is set only after all thirteen compile.
        bookTextPattern = Pattern.compile(bookText);
        sourcesTextPattern = Pattern.compile(sourcesText);
        namePattern = Pattern.compile(name);
        authorPattern = Pattern.compile(author);
        descPattern = Pattern.compile(desc);
        coverPattern = Pattern.compile(cover);
        newChapterPattern = Pattern.compile(newChapter);
        customTagPattern = Pattern.compile(customTag);
        firstSourcePattern = Pattern.compile(firstSource);
        tagPattern = Pattern.compile(tag);
        hotPattern = Pattern.compile(hot);
        statusPattern = Pattern.compile(status);
        sourcesInfoPattern = Pattern.compile(sourcesInfo);
        mIsValid = true;
    }

    public SearchSMResult transIntro(SearchSMResult searchSMResult) {
        if (!isValid() || searchSMResult == null || TextUtils.isEmpty(searchSMResult.transText)) {
            return searchSMResult;
        }
        // Only the first book block is used, and if none is found the result comes back without
        // any field set.
        Matcher ms = bookTextPattern.matcher(searchSMResult.transText);
        String bookText = null;
        if (ms.find()) {
            bookText = ms.group(1);
        }
        if (bookText == null) {
            return searchSMResult;
        }
        Matcher nameMatcher = namePattern.matcher(bookText);
        if (nameMatcher.find()) {
            searchSMResult.name = nameMatcher.group(1);
        }
        Matcher authorMatcher = authorPattern.matcher(bookText);
        if (authorMatcher.find()) {
            // The author is taken from group 2, so this pattern needs at least two groups or
            // group(2) throws IndexOutOfBoundsException.
            searchSMResult.author = authorMatcher.group(2);
        }
        Matcher descMatcher = descPattern.matcher(bookText);
        if (descMatcher.find()) {
            searchSMResult.desc = descMatcher.group(1);
        }
        Matcher coverMatcher = coverPattern.matcher(bookText);
        if (coverMatcher.find()) {
            searchSMResult.cover = coverMatcher.group(1);
            // Cover addresses copied from HTML may contain the entity "&amp;", which is turned
            // back into "&" so the URL can be used as is.
            if (!TextUtils.isEmpty(searchSMResult.cover) && searchSMResult.cover.contains("&amp;")) {
                searchSMResult.cover = searchSMResult.cover.replaceAll("&amp;", "&");
            }
        }
        String listUrl = "";
        String newChapter = "";
        Matcher newChapterMatcher = newChapterPattern.matcher(bookText);
        if (newChapterMatcher.find()) {
            newChapter = newChapterMatcher.group(1);
        }
        Matcher firstSourceMatcher = firstSourcePattern.matcher(bookText);
        if (firstSourceMatcher.find()) {
            listUrl = firstSourceMatcher.group(2);
        }
        // The first source is recorded only when both the list URL (group 2) and the newest
        // chapter were found. It uses the same three keys as the maps from transSources.
        if (!TextUtils.isEmpty(listUrl) && !TextUtils.isEmpty(newChapter)) {
            Map<String, String> map = new HashMap<>();
            map.put("newChapter", newChapter);
            map.put("listUrl", listUrl);
            map.put("domain", getHost(listUrl));
            searchSMResult.sources.add(map);

        }
        // A match with an empty capture gives -1, an exact match of the fixed two-character string
        // gives 1, and any other text gives 0. No match leaves the previous value.
        Matcher statusContentMatcher = statusPattern.matcher(bookText);
        if (statusContentMatcher.find()) {
            String statusContent = statusContentMatcher.group(1);
            if (TextUtils.isEmpty(statusContent)) {
                searchSMResult.status = -1;
            } else {
                if ("\u5b8c\u7ed3".equals(statusContent)) {
                    searchSMResult.status = 1;
                } else {

                    searchSMResult.status = 0;
                }
            }
        }
        Matcher tagMatcher = tagPattern.matcher(bookText);
        // Checking groupCount before group(2) means a tag pattern with too few groups adds nothing
        // instead of throwing.
        if (tagMatcher.find() && tagMatcher.groupCount() >= 2) {
            searchSMResult.tags.add(tagMatcher.group(2));
        }
        Matcher customTagMatcher = customTagPattern.matcher(bookText);
        // All custom-tag matches are added, in contrast with the single tag above, and they come
        // after it in the list.
        while (customTagMatcher.find()) {
            if (customTagMatcher.groupCount() >= 1) {
                searchSMResult.tags.add(customTagMatcher.group(1));
            }
        }
        Matcher hotMatcher = hotPattern.matcher(bookText);
        // An empty capture leaves hot unchanged, while text that does not parse as an int, such as
        // "12k" or a number beyond int range, sets it to 0.
        if (hotMatcher.find() && hotMatcher.groupCount() >= 2) {
            String hotContent = hotMatcher.group(2);
            if (!TextUtils.isEmpty(hotContent)) {
                try {
                    searchSMResult.hot = Integer.parseInt(hotContent);
                } catch (Exception e) {
                    searchSMResult.hot = 0;
                }
            }
        }
        // Only the name and the author decide success; a missing cover, description or status
        // still counts as a valid intro.
        searchSMResult.isExtractIntroSucc = !TextUtils.isEmpty(searchSMResult.name) && !TextUtils.isEmpty(searchSMResult.author);
        return searchSMResult;
    }

    /**
     * Every block matched by sourcesText is searched for its first sourcesInfo match, where group
     * 1 is the list URL and group 2 is the newest chapter. Blocks with no match are skipped.
     */
    public SearchSMResult transSources(SearchSMResult searchSMResult) {
        if (!isValid() || searchSMResult == null || TextUtils.isEmpty(searchSMResult.transText)) {
            return searchSMResult;
        }
        Matcher ms = sourcesTextPattern.matcher(searchSMResult.transText);
        while (ms.find()) {
            Matcher sourcesInfoMatcher = sourcesInfoPattern.matcher(ms.group(1));
            Map<String, String> sourceInfoMap = new HashMap<>();
            if (sourcesInfoMatcher.find()) {
                sourceInfoMap.put("newChapter", sourcesInfoMatcher.group(2));
                sourceInfoMap.put("listUrl", sourcesInfoMatcher.group(1));
                sourceInfoMap.put("domain", getHost(sourcesInfoMatcher.group(1)));
                searchSMResult.sources.add(sourceInfoMap);
            }
        }
        // The list starts non-null and may already hold the source that transIntro added, so this
        // flag can be true even when this page produced no matches.
        searchSMResult.isExtractSourcesSucc = searchSMResult.sources != null && !searchSMResult.sources.isEmpty();
        return searchSMResult;
    }

    public boolean isValid() {
        return mIsValid;
    }

    /**
     * Returns "" when the text is not an absolute URL, for example a relative "/list/1" with no
     * protocol. A URL with a port gives only the host name, without the port.
     */
    private String getHost(String url) {
        String hostName = "";
        try {
            URL parsedUrl = new URL(url);
            hostName = parsedUrl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return hostName;
    }
}
