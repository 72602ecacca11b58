/*
 * Loads community data over HTTP and hands it to callbacks: book lists, the recommend feed, all
 * users' hot topics and the user's own topics. Items the user has shielded are flagged or dropped
 * through UserShieldController. Book list responses are flagged in a task run through
 * ThreadPoolManagerQuick and then delivered on the main looper through the shared handler. The
 * recommend feed is fetched and parsed in an AsyncTask, and its page-0 response is kept in a disk
 * cache that is reused when the request returns nothing or an error code.
 * setCommunityBookListItemShield is the one book list rule used by both the book list and the feed
 * paths.
 */
package com.pelratec.community.model;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.data.CacheCtl;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.HttpRequestHelper;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.community.bean.BookListTag;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityBookBookItem;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityBookReviewItem;
import com.pelratec.community.bean.CommunityNewestActivityItem;
import com.pelratec.community.bean.CommunityRecItem;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetAllUserHotTopicResult;
import com.pelratec.community.mapping.GetBookListsParams;
import com.pelratec.community.mapping.GetBookListsResult;
import com.pelratec.community.mapping.GetBookReviewParams;
import com.pelratec.community.mapping.GetBookReviewResult;
import com.pelratec.community.mapping.GetMyHotTopicParams;
import com.pelratec.community.mapping.GetMyHotTopicResult;
import com.pelratec.community.mapping.GetRecommendListParams;
import com.pelratec.community.mapping.GetRecommendListResult;
import com.pelratec.community.network.CommunityHttpApi;
import com.utils.Utils;

import java.util.ArrayList;

public class CommunityModelImpl implements Contract.ICommunityModel {
    private static final String TAG = "CommunityModelImpl";

    /**
     * Disk cache key for the raw JSON string of page 0 of the recommend feed;
     * asyncGetRecommendList writes it and getRecommendCache reads it back.
     */
    private static final String KEY_RECOMMEND = "key_community_recommend_list";

    private String tokenA = "qwert1231b4ghbw534q";

    private String tokenB = "qwert1231b4ghbw53hhw4q";

    private String tokenC = "qwert1231b4ghjn6j5bw534q";

    private String tokenD = "qwert1231b4ghbwh354tbr534q";

    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Main-looper handler, used by asyncGetBookLists so callback.onSuccess runs on the UI thread
     * after the pooled shielding work is done.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGetBookLists(GetBookListsParams getBookListsParams, IGetCommonListener<GetBookListsResult.Data> callback) {
        // The success path does no work on the calling thread: shielding, delivery and caching of
        // the categories all happen inside the pooled task.
        HttpResponseListener<GetBookListsResult> httpResponseListener = new HttpResponseListener<>(GetBookListsResult.class, new HttpResponseListener.ResponseListener<GetBookListsResult>() {
            @Override
            public void onSuccessResponse(GetBookListsResult response) {
                //分别查询各列表对应的列表是否被屏蔽,设置状态
                ThreadPoolManagerQuick.execute(() -> {
                    GetBookListsResult.Data data = response.data;
                    // A null or empty booklistList skips flagging. Passing
                    // getBookListsParams.typeid lets the shield check skip tags equal to the
                    // requested category.
                    if (data.booklistList != null && !data.booklistList.isEmpty()) {
                        for (CommunityBookListItem communityBookListItem : data.booklistList) {
                            setCommunityBookListItemShield(communityBookListItem, getBookListsParams.typeid);
                        }

                    }

                    // The post comes before the category list is saved, so the caller may get the
                    // result before setBookListType has stored typeList. The null check on
                    // callback runs on the main thread.
                    handler.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(response.data);
                        }
                    });

                    //将列表分类存入 缓存
                    if (data.typeList != null && !data.typeList.isEmpty()) {
                        // Only a non-empty typeList replaces the stored categories, so a response
                        // without categories keeps the ones saved earlier.
                        ConfigSharedPreferences.getInstance().setBookListType(data.typeList);
                    }

                });
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                // Unlike the success path, the failure reason is passed on directly, not posted
                // through the handler.
                if (callback != null) {
                    callback.onFailed(failedResult.getReason());
                }
            }
        });
        // The params object is turned into a JSON string by JsonUtils before it is sent.
        CommunityHttpApi.getCommunityBookList(httpResponseListener, ReaderApplication.getContext(), JsonUtils.parseObj2Json(getBookListsParams));
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void asyncGetRecommendList(GetRecommendListParams requestParams, OnResultCallback<GetRecommendListResult> callback) {
        // doInBackground does the request, the cache fallback and the parsing. onPostExecute hands
        // the result to the callback, and that result is null when parsing throws or no JSON is
        // available.
        Utils.startAsyncTaskUseFTExecutor(new AsyncTask<Object, Object, GetRecommendListResult>() {
            @Override
            protected GetRecommendListResult doInBackground(Object... params) {
                try {
                    String resultJson = HttpUtils.postJsonData(HttpRequestConstants.API_COMMUNITY_RECOMMEND_FOR_APP_V2, JSON.toJSONString(requestParams));
                    int cache = 0; //是否从缓存加载数据
                    // The cache is only read for page 0 and only when the request gave back null.
                    // When a cached copy is used, cache = 1 marks it so it is neither written back
                    // nor replaced again.
                    if (resultJson == null && requestParams.pagenum == 0) {
                        resultJson = getRecommendCache();
                        if (resultJson != null) {
                            cache = 1;
                            LogUtils.i(TAG, "使用缓存");
                        }
                    }
                    // Null, or an empty string, skips all parsing and the method returns null.
                    if (!TextUtils.isEmpty(resultJson)) {
                        GetRecommendListResult getRecommendListResult ;
                        JSONObject jsonObject = JSONObject.parseObject(resultJson);
                        String errCode = jsonObject.getString("errCode");
                        String msg = jsonObject.getString("message");
                        JSONObject  data = jsonObject.getJSONObject("data") ;
                        // Three cases for page 0 with a fresh response. An ok errCode stores
                        // resultJson under KEY_RECOMMEND. Any other errCode replaces errCode, msg
                        // and data with the cached copy if one exists. Pages above 0 and cached
                        // responses are used as they are. For example, page 0 returns a non-ok
                        // code while an earlier ok response is cached: the result then carries the
                        // cached errCode, message and data.
                        if (ErrCode.isOk(errCode) &&requestParams.pagenum == 0 && cache== 0) {
                            //加入缓存
                            CacheCtl.use().disk().set(KEY_RECOMMEND, resultJson.getBytes(), 86400000L);
                            LogUtils.i(TAG, "添加缓存");
                        } else if (requestParams.pagenum == 0 && cache== 0) {
                            //本地数据错误时的加载，非缓存加载的
                            String localDataStr = getRecommendCache();
                            if (localDataStr != null) {
                                JSONObject localObject = JSONObject.parseObject(localDataStr);
                                errCode = localObject.getString("errCode");
                                msg = localObject.getString("message");
                                data = localObject.getJSONObject("data") ;
                            }
                        }
                        // The result is built from errCode, msg and data as they stand after the
                        // possible swap to the cached values above.
                        getRecommendListResult = new GetRecommendListResult();
                        getRecommendListResult.msg = msg;
                        getRecommendListResult.errCode = errCode;
                        getRecommendListResult.data = new GetRecommendListResult.GetRecommendListResultData();
                        //活动
                        if (data.containsKey("activityInfo")) {
                            getRecommendListResult.data.activityInfo = JSONObject.parseObject(data.getString("activityInfo"),CommunityNewestActivityItem.class);
                        }

                        //热门话题 HotTopic
                         if (data.containsKey("topicList")) {
                             getRecommendListResult.data.topicList = JSONObject.parseArray(data.getString("topicList"),HotTopic.class);
                        }


                        //推荐列表
                        if (data.containsKey("datalist")) {
                            // Start time, used only for the timing log once the datalist loop
                            // ends.
                            long time = System.currentTimeMillis();
                            JSONArray datalist = data.getJSONArray("datalist");
                            getRecommendListResult.data.datalist = new ArrayList<CommunityRecItem>() ;
                            // A datalist key that holds null gives size 0, so the result gets an
                            // empty list rather than a null one.
                            for (int i = 0, size = datalist == null ? 0 : datalist.size(); i < size; i++) {
                                JSONObject listDataObj = datalist.getJSONObject(i);
                                CommunityRecItem item = null;
                                // Entries with no datatype are skipped. An unknown datatype leaves
                                // item null, so the entry is also skipped by the check below.
                                if(listDataObj != null && listDataObj.containsKey("datatype")){
                                    //根据数据类型判断类型：1书单，2书评，3话题，4书
                                    switch (listDataObj.getIntValue("datatype")) {
                                        case CommunityRecItem.TYPE_BOOK_LIST:
                                            CommunityBookListItem bookListItem = JSONObject.parseObject(listDataObj.toJSONString(),CommunityBookListItem.class) ;
                                            // typeId 0 turns off the same-category skip, so every
                                            // tag of the list is checked against the shielded
                                            // categories.
                                            setCommunityBookListItemShield(bookListItem,0);
                                            item = bookListItem ;
                                            break;
                                        case CommunityRecItem.TYPE_BOOK_REVIEW:
                                            item = JSONObject.parseObject(listDataObj.toJSONString(),CommunityBookReviewItem.class) ;
                                            break;
                                        case CommunityRecItem.TYPE_BOOK_TALK:
                                            CommunityAnyTalk talkItem = JSONObject.parseObject(listDataObj.toJSONString(),CommunityAnyTalk.class) ;
                                            item = talkItem;
                                            if (item != null) {
                                                // A talk is shielded only when its author is a
                                                // shielded user. Review and book entries are added
                                                // without any shield check and keep the isShield
                                                // value parsed from the JSON.
                                                if(talkItem.userBaseResult != null&&  UserShieldController.getInstance().isShieldUser(talkItem.userBaseResult.userid)){
                                                    talkItem.isShield = true ;
                                                }
                                            }
                                            break;
                                        case CommunityRecItem.TYPE_BOOK_BOOK:
                                            item = JSONObject.parseObject(listDataObj.toJSONString(),CommunityBookBookItem.class) ;
                                            break;
                                    }

                                    //未被屏蔽的数据加入结果集
                                    if (item != null && !item.isShield) {
                                        getRecommendListResult.data.datalist.add(item);
                                    }
                                }
                            }

                            LogUtils.i(TAG, "完成数据分配耗时=" + (System.currentTimeMillis() - time));
                        }

                        return getRecommendListResult ;
                    }
                } catch (Exception e) {
                    // Any exception, including malformed JSON, is logged, and the task then falls
                    // through to return null.
                    e.printStackTrace();
                    LogUtils.e(TAG, "获取全部推荐异常：" + e.getMessage());
                }

                return null;
            }

            @Override
            protected void onPostExecute( GetRecommendListResult s) {
                // AsyncTask runs onPostExecute on the main thread, so the callback is delivered
                // there.
                super.onPostExecute(s);
                if (callback != null) {
                    callback.onResult(s);
                }
            }
        });
    }

    /**
     * 设置书单是否被屏蔽的标记
     * @param communityBookListItem
     * @param typeId  传入分类id,，防止重复判断
     */
    final void setCommunityBookListItemShield(CommunityBookListItem communityBookListItem,int typeId) {
        // The flag is set when the list's id or its creator is shielded. Otherwise it is set when
        // any tag category other than typeId is shielded. The method never resets isShield to
        // false. Example: typeId 5 and tags [5, 8]: tag 5 is skipped, tag 8 is checked, and if
        // category 8 is shielded the list is flagged.
        if (communityBookListItem != null) {
            if (UserShieldController.getInstance().isShieldBookList(communityBookListItem.id) || UserShieldController.getInstance().isShieldUser(communityBookListItem.userId)) {
                communityBookListItem.isShield = true;
            } else {
                if (communityBookListItem.typeList != null && !communityBookListItem.typeList.isEmpty()) {
                    for (BookListTag tag : communityBookListItem.typeList) {
                        // With typeId 0 this condition is always false, so no tag is skipped.
                        if (typeId != 0 && typeId == tag.typeid){
                            //与传入的分类相同，不需要判断
                            continue;
                        }
                        // The loop keeps going after a match; one shielded category is enough to
                        // set the flag.
                        if (UserShieldController.getInstance().isShieldListClassify(tag.typeid)) {
                            communityBookListItem.isShield = true;
                        }
                    }
                }
            }
            if (communityBookListItem.isShield) {
                LogUtils.i(TAG, "被屏蔽的书单" + communityBookListItem.toString());
            }
        }
    }

    /**
     * 获取推荐列表的 缓存
     *
     * @return 为 null 不存在
     */
    @Nullable
    private String getRecommendCache() {
        //尝试获取缓存数据
        byte[] d = CacheCtl.use().disk().get(KEY_RECOMMEND);
        // The bytes are decoded with the platform default charset, which matches the plain
        // getBytes() used when the cache is written.
        if (d != null) {
            return new String(d);
        }
        return null;
    }

    /**
     * 获取书评接口
     */
    @Override
    public void asyncGetBookReview(final GetBookReviewParams params, final OnResultCallback<GetBookReviewResult> callback) {
        GetBookReviewResult bookReviewResult = new GetBookReviewResult();
        bookReviewResult.data = new GetBookReviewResult.GetBookReviewResultData();
        bookReviewResult.data.bookReviewItemList = new ArrayList<>();
        for (int i = 0; i < params.pagesize; i++) {
            CommunityBookBookItem bookItem = new CommunityBookBookItem();
            bookItem.bookName = i + " bookname";
            bookItem.author = "adc";
            bookItem.intro = "45431351351351";
            bookReviewResult.data.bookReviewItemList.add(bookItem);
        }
        bookReviewResult.errCode = "000000";
        if (callback != null) {
            callback.onResult(bookReviewResult);
        }
    }

    @Override
    public void asyncGetBookListTag() {
    }

    @Override
    public void asyncGetAllUserHotTopic(GetAllUserHotTopicParams params, IGetCommonListener<GetAllUserHotTopicResult.GetAllUserHotTopicResultData> callback) {
        HttpResponseListener<GetAllUserHotTopicResult> httpResponseListener = new HttpResponseListener<>(GetAllUserHotTopicResult.class, new HttpResponseListener.ResponseListener<GetAllUserHotTopicResult>() {
            @Override
            public void onSuccessResponse(GetAllUserHotTopicResult response) {
                // When response.data is null, neither callback method is called. There is no null
                // check on callback in this method, so callers must pass one.
                if (response.data != null) {
                    callback.onSuccess(response.data);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                callback.onFailed(failedResult.getReason());
            }
        });

        // Unlike asyncGetBookLists, the params object is passed to CommunityHttpApi as it is, not
        // as a JSON string.
        CommunityHttpApi.getCommunityHotTopic(httpResponseListener, ReaderApplication.getContext(), params);
    }

    /**
     * 获取我的话题List
     */
    @Override
    public void asyncGetMyHotTopic(final GetMyHotTopicParams params, final OnResultCallback<GetMyHotTopicResult> callback) {
        //从接口读取话题
        HttpRequestHelper.startAsyncTaskInTheFtExecutor(new HttpRequestHelper.OnBackgroundExecutor() {
            @Override
            public Object onBackground() {
                //非推荐时先取用户参与的话题，无数据时再取推荐话题
                if(!params.isRecommend) {
                    GetMyHotTopicResult jsonResult;
                    jsonResult = (GetMyHotTopicResult) HttpRequestHelper.syncCommonPostJson("API_COMMUNITY_USER_JOIN_TOPIC", params, GetMyHotTopicResult.class);
                    if (jsonResult != null && jsonResult.data != null &&
                            jsonResult.data.anytalkList != null && !jsonResult.data.anytalkList.isEmpty()) {

                        return jsonResult;
                    }
                }

                // data.isRecommend is set only when the recommended list is non-empty. A null
                // result, or one with no data, is returned unchanged and passed to the callback by
                // HttpRequestHelper.
                GetMyHotTopicResult jsonResult = (GetMyHotTopicResult) HttpRequestHelper.syncCommonPostJson("API_COMMUNITY_RECOMMEND_USER_JOIN_TOPIC", params, GetMyHotTopicResult.class);
                if (jsonResult != null && jsonResult.data != null) {
                    if (jsonResult.data.anytalkList != null &&
                            !jsonResult.data.anytalkList.isEmpty()) {
                        jsonResult.data.isRecommend = true;
                    }
                }
                return jsonResult;
            }
        }, callback);
    }

    private String getTokenA() {
        return this.tokenA;
    }

    private void setTokenA(String value) {
        this.tokenA = value;
    }

    private String getTokenB() {
        return this.tokenB;
    }

    private void setTokenB(String value) {
        this.tokenB = value;
    }

    private String getTokenC() {
        return this.tokenC;
    }

    private void setTokenC(String value) {
        this.tokenC = value;
    }

    private String getTokenD() {
        return this.tokenD;
    }

    private void setTokenD(String value) {
        this.tokenD = value;
    }

    private String getTokenE() {
        return this.tokenE;
    }

    private void setTokenE(String value) {
        this.tokenE = value;
    }
}
