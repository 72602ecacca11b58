/*
 * Runs one search against the rules registered under this class's source name, following the same
 * steps as the 360 spider. It fetches the rule key, downloads a page with nextDownloadHtml and
 * parses it through SourceSpiderTrans, reporting to the listener. Unlike that spider, it passes
 * the keyword on unchanged.
 */
package com.pelratec.bookshelf.framework.network;

import android.text.TextUtils;

import com.pelratec.common.listener.IGetCommonListener;
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;

import java.util.List;

public class SearchSmSpider extends BaseSearchSpider {
    private static final String TAG = "SearchSmSpider";
    private static final String NAME = "神马";
    public static void getSourceDates(String key, int pg, IGetCommonListener<List<SearchSpiderData>> listener){
        // A null listener returns at once, before any rule lookup or download.
        if(listener == null) return;
        String transKey = SourceSpiderTrans.ins().getRulerKey(NAME);
        if(TextUtils.isEmpty(transKey)){
            listener.onFailed("获取转码参数失败！");
            return;
        }
        String sourceHtml = nextDownloadHtml(transKey, key, pg);
        if(TextUtils.isEmpty(sourceHtml)){
            listener.onFailed("下载内容失败！");
            return;
        }
        // A null or empty list from the parser ends in onFailed, so onSuccess never receives an
        // empty list.
        List<SearchSpiderData> sources = SourceSpiderTrans.ins().trans(transKey, sourceHtml);
        if(sources == null || sources.isEmpty()){
            listener.onFailed("分析内容失败！");
            return;
        }
        listener.onSuccess(sources);
    }
}
