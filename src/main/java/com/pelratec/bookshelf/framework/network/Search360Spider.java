/*
 * Runs one novel search against the parsing rules registered under a fixed source name. It looks
 * up the rule key, downloads a result page through the inherited nextDownloadHtml, and parses it
 * with SourceSpiderTrans. Each failure stage calls onFailed with its own message and stops.
 * onSuccess is only called with a non-empty list.
 */
package com.pelratec.bookshelf.framework.network;

import android.text.TextUtils;

import com.pelratec.common.listener.IGetCommonListener;
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;

import java.util.List;

public class Search360Spider extends BaseSearchSpider {
    private static final String TAG = "Search360Spider";
    private static final String NAME = "360";
    public static void getSourceDates(String key, int pg, IGetCommonListener<List<SearchSpiderData>> listener){
        // With no listener there is nowhere to report, so nothing is fetched.
        if(listener == null) return;
        String transKey = SourceSpiderTrans.ins().getRulerKey(NAME);
        if(TextUtils.isEmpty(transKey)){
            listener.onFailed("获取转码参数失败！");
            return;
        }
        // A trailing " 小说" is dropped before downloading, so "三体 小说" is searched as "三体".
        if(key.endsWith(" 小说")){
            key = key.replace(" 小说","");
        }
        String sourceHtml = nextDownloadHtml(transKey, key, pg);
        if(TextUtils.isEmpty(sourceHtml)){
            listener.onFailed("下载内容失败！");
            return;
        }
        // A null and an empty parse result are both treated as a parsing failure.
        List<SearchSpiderData> sources = SourceSpiderTrans.ins().trans(transKey, sourceHtml);
        if(sources == null || sources.isEmpty()){
            listener.onFailed("分析内容失败！");
            return;
        }
        listener.onSuccess(sources);
    }
}
