/*
 * One scraped search result: the link, the title and the name of the rule that produced it.
 */
package com.qihoo.cn.sourcespridertrans.mapping;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UrlUtils;

public class SearchSpiderData {

    public String url;
    public String title;
    public String from;

    @Override
    public String toString() {
        return "SearchSpiderData{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", from='" + from + '\'' +
                '}';
    }

    /**
     * Compares the domains UrlUtils derives from the two hosts; a null argument or one with an
     * empty URL gives false.
     */
    public boolean isDomainEquals(@Nullable SearchSpiderData compareData) {
        if (compareData == null || TextUtils.isEmpty(compareData.url)) {
            return false;
        }
        String host = UrlUtils.getHost(this.url);
        String host2 = UrlUtils.getHost(compareData.url);
        return UrlUtils.getDomain(host).equals(UrlUtils.getDomain(host2));
    }
}
