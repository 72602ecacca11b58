/*
 * Discover-page HTTP calls, each built the same way: a static method creates an HttpRequest for
 * one endpoint, attaches the caller's listener and a JsonParser for the expected result class, and
 * optionally turns on caching. The request is then sent through HttpConnectManager, either as a
 * POST with a field map or JSON body, or as a GET with query parameters. Each method returns the
 * boolean from doPost or doGet, and parsed results reach the caller only through the listener.
 */
package com.pelratec.discover.framework.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.MapUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.discover.mapping.GetLocalTopListResult;
import com.pelratec.discover.mapping.GetPushBookParam;
import com.pelratec.discover.mapping.GetPushBookResult;
import com.pelratec.discover.mapping.GetTagBookListParam;
import com.pelratec.discover.mapping.GetTagBookListResult;
import com.pelratec.discover.mapping.GetTagDataResult;
import com.pelratec.discover.mapping.QueryCategoryBooksParams;
import com.pelratec.discover.mapping.QueryCategoryBooksResult;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.mapping.GetAssociationalWordResult;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListFtParam;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现http接口
 */
public class DiscoverHttpApi {

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 获取标签列表
     */
    public static boolean getTagList(HttpResponseListener<GetTagDataResult> responseListener,
                                     Context context, HttpBaseParam param) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_CLASSIFICATION_LIST);
        request.setResponseListener(responseListener);
        request.setDataParser(new JsonParser(GetTagDataResult.class));

        // Cached for 12 × 60 × 60 = 43200 seconds, i.e. 12 hours.
        request.setCache(true, 12 * 60 * 60L);

        // The parameter object's fields become the POST form fields.
        Map<String, Object> map = MapUtils.objectToMap(param);
        return HttpConnectManager.getInstance(context).doPost(request, map);
    }

    /**
     * 通过id获取标签的书籍列表
     */
    public static boolean getTagBookList(HttpResponseListener<GetTagBookListResult> responseListener,
                                         Context context, GetTagBookListParam param) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_CLASSIFICATION_BOOK_LIST);
        request.setResponseListener(responseListener);
        request.setDataParser(new JsonParser(GetTagBookListResult.class));

        // This request sets no cache, so each call goes to the server.
        Map<String, Object> map = MapUtils.objectToMap(param);

        return HttpConnectManager.getInstance(context).doPost(request, map);
    }

    /**
     * 通过用户个性化获取推送的书籍列表
     */
    public static boolean getPushBookList(HttpResponseListener<GetPushBookResult> responseListener,
                                          Context context, GetPushBookParam param) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PUSH_BOOK_LIST_BY_USER);
        request.setResponseListener(responseListener);
        request.setDataParser(new JsonParser(GetPushBookResult.class));
        // 一小时
        request.setCache(true, 60 * 60L);

        // Only pageNum and sex are sent, converted to strings and passed as URI query parameters
        // for the GET.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(param.pageNum));
        map.put("sex", String.valueOf(param.sex));

        request.setUriParam(map);
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取当地的排行榜
     */
    public static boolean getLocalTopList(HttpResponseListener<GetLocalTopListResult> responseListener,
                                          Context context) {
        HttpRequest request = new HttpRequest("http://dl.bookcdn.example/app/json/discoveryPageBook_6.0.json");
        request.setResponseListener(responseListener);
        // This is a fixed JSON file rather than an API endpoint, so the shared base parameters are
        // not appended.
        request.setAddBaseParam(false);
        request.setDataParser(new JsonParser(GetLocalTopListResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取榜单列表
     */
    public static boolean getJalvabexBookTopList(HttpResponseListener<GetJalvabexBookTopListResult> responseListener,
                                                Context context, GetJalvabexBookTopListFtParam param) {
        // The three paging and type fields are sent as query-string values.
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", String.valueOf(param.pagesize));
        map.put("pagestart", String.valueOf(param.pagestart));
        map.put("type", String.valueOf(param.type));
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_JALVABEX_BOOK_TOPLIST);
        request.setResponseListener(responseListener);
        request.setAddBaseParam(true);
        request.setUriParam(map);
        // Cached for 30 seconds, the same unit in which 60 means one minute below.
        request.setCache(true, 30L);
        request.setDataParser(new JsonParser(GetJalvabexBookTopListResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取联想分词
     */
    public static boolean getAssociationalWord(HttpResponseListener<GetAssociationalWordResult> responseListener,
                                               GetAssociationalWordParams param) {
        // The whole parameter object is serialized to a JSON string and sent as the POST body
        // instead of form fields.
        String data = JsonUtils.parseObj2Json(param);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_SEARCH_GET_ASSOCIATIONAL_WORD);
        request.setResponseListener(responseListener);
        request.setThreadPoolType(6);
        request.setDataParser(new JsonParser(GetAssociationalWordResult.class));
        //缓存 1分钟
        request.setCache(true, 60L);
        // Uses the manager's context-free getInstance, since this method takes no Context.
        return HttpConnectManager.getInstance().doPost(request, data);
    }

    /**
     * 通过Category id查询iReader的书籍列表
     * */
    public static boolean queryIReadCategoryBooks(@NonNull QueryCategoryBooksParams param, @NonNull HttpResponseListener<QueryCategoryBooksResult> listener) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_iREADER_DISCOVER_CATALOG_BOOK_LIST);
        request.setResponseListener(listener);
        request.setCache(true, 3600L);  // 缓存一小时以内的
        request.setDataParser(new JsonParser(QueryCategoryBooksResult.class));
        // Uses the application context, so it can be called without an Activity, and sends the
        // parameters as a JSON body.
        return HttpConnectManager.getInstance(ReaderApplication.getContext()).doPost(request, JsonUtils.parseObj2Json(param));
    }

}
