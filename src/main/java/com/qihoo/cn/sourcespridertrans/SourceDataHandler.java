/*
 * Builds a search request URL from a rule and scrapes result cards from the returned HTML with
 * regular expressions. findCardInfo cuts the page into card fragments with patternCard, then
 * applies patternCardUrl and patternCardTitle inside each fragment to build one SearchSpiderData
 * per usable card. The methods are static and keep no state.
 */
package com.qihoo.cn.sourcespridertrans;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;
import com.qihoo.cn.sourcespridertrans.mapping.SourceSpiderParam;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourceDataHandler {


    /**
     * Returns null when there is no rule or no template. The first %s1 becomes the URI-encoded
     * keywords and the first %s2 becomes the page plus engineStartNumOffset. For example, template
     * q=%s1&p=%s2 with keywords cat, page 0 and offset 1 gives q=cat&p=1.
     */
    public static String getEngineUrl(SourceSpiderParam param, String keywords, int page) {
        if (param == null || TextUtils.isEmpty(param.engineUrl)) {
            return null;
        }

        String word = Uri.encode(keywords);
        String pageValue = String.valueOf(page + param.engineStartNumOffset);
        String url = param.engineUrl;
        if (url.contains("%s1")) {
            url = url.replaceFirst("%s1", word);
        }
        if (url.contains("%s2")) {
            url = url.replaceFirst("%s2", pageValue);
        }
        return url;
    }


    @NonNull
    public static List<SearchSpiderData> findCardInfo(@NonNull SourceSpiderParam param, String html) {
        List<SearchSpiderData> result = new ArrayList<>();
        // Any missing or invalid pattern yields an empty list rather than null.
        if (param.isPatternInvalid()) {
            return result;
        }
        List<String> divList = getMatcherString(param.patternCard.pattern, param.patternCard.index, html);
        SearchSpiderData spiderData;
        List<String> urlList;
        List<String> titleList;
        for (int i = 0; i < divList.size(); i++) {
            String infoHtml = divList.get(i);
            if (TextUtils.isEmpty(infoHtml))
                continue;
            urlList = getMatcherString(param.patternCardUrl.pattern, param.patternCardUrl.index, infoHtml);
            titleList = getMatcherString(param.patternCardTitle.pattern, param.patternCardTitle.index, infoHtml);
            spiderData = new SearchSpiderData();
            spiderData.url = urlList != null && !urlList.isEmpty() ? urlList.get(0) : "";
            spiderData.title = titleList != null && !titleList.isEmpty() ? titleList.get(0) : "";
            spiderData.from = param.name;
            // Cards without a URL starting with http, or without a title, are dropped.
            if (TextUtils.isEmpty(spiderData.url) || !spiderData.url.startsWith("http") || TextUtils.isEmpty(spiderData.title))
                continue;

            String decodedUrl = Uri.decode(spiderData.url);
            if (decodedUrl.contains("\\")) {
                spiderData.url = decodedUrl.replaceAll("\\\\", "");
            }
            result.add(spiderData);
        }
        return result;
    }

    /**
     * Collects the given group of each match in order; a group that did not take part in a match
     * adds null.
     */
    private static List<String> getMatcherString(String patternStr, int index, String msg) {
        List<String> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(msg);

        while (matcher.find()) {
            String content = matcher.group(index);
            result.add(content);
        }

        return result;
    }


}
