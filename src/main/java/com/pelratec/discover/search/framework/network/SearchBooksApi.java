/*
 * Sends a book search as a POST: the params object is serialized to JSON as the request body, and
 * the reply is parsed into GetSearchBookResult and handed to the caller's listener. The boolean
 * result is whatever the connection manager's doPost returns.
 */
package com.pelratec.discover.search.framework.network;

import android.content.Context;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.discover.search.mapping.GetSearchBookParams;
import com.pelratec.discover.search.mapping.GetSearchBookResult;

/**
 * 搜索书籍
 */

public class SearchBooksApi {

    /**
     * 搜索书籍的
     */
    public static boolean getSearchBooks(HttpResponseListener<GetSearchBookResult> responseListener, Context context,
                                         GetSearchBookParams getSearchBookParams) {
        String paramsJson = JsonUtils.parseObj2Json(getSearchBookParams);
        HttpRequest req = new HttpRequest(HttpRequestConstants.API_SEARCH_BOOKS);
        req.setResponseListener(responseListener);
        // The parser class has to match the listener's type parameter, so the listener receives a
        // GetSearchBookResult.
        req.setDataParser(new JsonParser(GetSearchBookResult.class));
        return HttpConnectManager.getInstance(context).doPost(req, paramsJson);
    }
}
