/*
 * Fetches the reader app's follow-related data: the followed-users list, follow and unfollow
 * actions, another user's profile, book list and book comments, and the profile counters. The
 * AsyncTask methods all take the same route: doInBackground calls getStringFromServer, which sends
 * the request with UCManager's cookies and splits the JSON reply into errCode, message and data
 * strings. The task parses data, and onPostExecute reports through AttentionHttpCallback on the UI
 * thread. The comment and count methods instead hand the request to MeHttpApi and report through
 * IGetCommonListener. Callers reach everything through the singleton returned by ins().
 */
package com.pelratec.me.framework.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.StringUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.bean.ManyCount;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.pelratec.me.mapping.GetManyCountResult;
import com.pelratec.me.mapping.GetUserBookCommentResult;
import com.pelratec.me.mapping.OtherPersonInfo;
import com.pelratec.me.mapping.PendantData;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的网络访问
 */
public class AttentionHttpUtils {

    private final static String TAG = AttentionHttpUtils.class.getSimpleName();

    /**
     * Lazily created single instance, assigned only inside ins().
     */
    private static AttentionHttpUtils attentionHttpUtils = null;

    /**
     * Private so that instances can come only from ins().
     */
    private AttentionHttpUtils() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating an instance.
     */
    public static AttentionHttpUtils ins() {
        if (attentionHttpUtils == null) {
            synchronized (AttentionHttpUtils.class) {
                if (attentionHttpUtils == null) {
                    attentionHttpUtils = new AttentionHttpUtils();
                }
            }
        }
        return attentionHttpUtils;
    }

    /**
     * Keys of the server's JSON envelope, reused as the keys of the map returned by
     * getStringFromServer so callers read fields under the same names.
     */
    private static final String KEY_ERR_CODE = "errCode";
    private static final String KEY_MSG = "message";
    private static final String KEY_DATA = "data";

    /**
     * Blocks on network I/O, so the tasks below call it from doInBackground. The returned map
     * always holds three String values. On a non-200 or missing response it holds errCode 40000000
     * with empty message and data; an IOException gives 40000205 and a JSONException gives 100999.
     */
    public Map<String, Object> getStringFromServer(String url) {
        String errCode = "40000000";
        String suffix = "";
        String message = suffix;
        String data = suffix;
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // The request carries the cookies held by UCManager's cookie store.
            Map<String, Object> httpMap = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
            HttpResponse response = (HttpResponse) httpMap.get("response");
            // The body is read only for status 200; any other status leaves the defaults set
            // above.
            if (response != null && 200 == response.getStatusLine().getStatusCode()) {
                String resultData = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject = new JSONObject(resultData);
                errCode = jsonObject.optString(KEY_ERR_CODE);
                message = jsonObject.optString(KEY_MSG);
                // optString gives "" for an absent key, and for an object or array value it gives
                // that value's JSON text, which the tasks parse again with JSONObject or
                // JSONArray.
                data = jsonObject.optString(KEY_DATA);
            }
        } catch (IOException e) {
            errCode = "40000205";
            e.printStackTrace();
        } catch (JSONException e) {
            errCode = "100999";
            e.printStackTrace();
        }
        // All three keys are always put, so the casts in the tasks never see a missing entry.
        map.put(KEY_ERR_CODE, errCode);
        map.put(KEY_MSG, message);
        map.put(KEY_DATA, data);
        return map;
    }

    /**
     * 获取所有书友
     */
    public AsyncTask asyncGetAllList(final int pageSize, final int pageNum, final AttentionHttpCallback<List<AttentionPersonalInfo>> attentionHttpCallback) {
        // The errCode and msg fields carry the envelope from doInBackground to onPostExecute,
        // which runs after it and so sees the values written there.
        AsyncTask mAsyncTask = new AsyncTask<Object, Object, List<AttentionPersonalInfo>>() {
            String errCode = "000000";
            String msg = "";

            @Override
            protected List<AttentionPersonalInfo> doInBackground(Object... params) {
                // The URL template ATTENTION_ALL_LIST is filled with pageSize first, then pageNum.
                String url = UrlConfigManager.getInstance().getFormatUrl("ATTENTION_ALL_LIST", pageSize, pageNum);
                Map<String, Object> map = getStringFromServer(url);
                errCode = (String) map.get(KEY_ERR_CODE);
                msg = (String) map.get(KEY_MSG);
                String data = (String) map.get(KEY_DATA);
                List<AttentionPersonalInfo> list = new ArrayList<AttentionPersonalInfo>();
                try {
                    // When data is "" (no 200 reply or an IOException), new JSONArray("") throws,
                    // so errCode becomes 40000000 and the task returns null. Success here depends
                    // on data parsing as an array; the envelope errCode is not tested.
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AttentionPersonalInfo attentionPersonalInfo = new AttentionPersonalInfo();
                        JSONObject j = jsonArray.getJSONObject(i);
                        attentionPersonalInfo.setUserName(j.optString("nickName"));
                        attentionPersonalInfo.setUserId(j.optLong("yd"));
                        attentionPersonalInfo.setCareType(j.optInt("careType"));
                        attentionPersonalInfo.setThemeid(StringUtils.string2Integer(j.optString("userImgUrl")));
                        String headImgUrl = j.optString("userImgXXX");
                        // A missing headFrameid reads as 0. The pendant URL is set only when
                        // UserPendantController knows the id and its frame URL is non-empty;
                        // otherwise it stays unset.
                        int headFrameId = j.optInt("headFrameid");
                        attentionPersonalInfo.setHeadImg(headImgUrl);
                        attentionPersonalInfo.setPendantThemeId(headFrameId);
                        PendantData pd = UserPendantController.getInstance().getPendantDataById(headFrameId);
                        if (pd != null && !TextUtils.isEmpty(pd.getHeadFrameUrl())) {
                            attentionPersonalInfo.setPendantUrl(pd.getHeadFrameUrl());
                        }
                        list.add(attentionPersonalInfo);
                    }
                    return list;
                } catch (JSONException e) {
                    errCode = "40000000";
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<AttentionPersonalInfo> list) {
                super.onPostExecute(list);
                if (attentionHttpCallback != null) {
                    // A null result reports failure with errCode; an empty JSON array yields an
                    // empty list, which counts as success.
                    if ((list == null || list == null)) {
                        attentionHttpCallback.failure(errCode);
                    } else {
                        attentionHttpCallback.success(list);
                    }
                }
            }
        };
        Utils.startAsyncTask(mAsyncTask);
        return mAsyncTask;
    }

    /**
     * 关注用户
     */
    public AsyncTask asyncCareUser(final long userid, final AttentionHttpCallback attentionHttpCallback) {
        // The task's result is always null; success is decided only from the envelope errCode.
        AsyncTask mAsyncTask = new AsyncTask<Object, Object, Object>() {
            String errCode = "000000";
            String msg = "";

            @Override
            protected List<AttentionPersonalInfo> doInBackground(Object... params) {
                // The ATTENTION_CAREUSER template is filled with the target user's id.
                String url = UrlConfigManager.getInstance().getFormatUrl("ATTENTION_CAREUSER", userid);
                Map<String, Object> map = getStringFromServer(url);
                errCode = (String) map.get(KEY_ERR_CODE);
                msg = (String) map.get(KEY_MSG);
                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                if (attentionHttpCallback != null) {
                    // The code normalised by ErrCode.getErrNumOk must equal "000000" for success,
                    // which passes an empty string. On failure the raw errCode goes to the
                    // callback, not the normalised one.
                    String code = ErrCode.getErrNumOk(errCode);
                    if (!"000000".equals(code)) {
                        attentionHttpCallback.failure(errCode);
                    } else {
                        attentionHttpCallback.success("");
                    }
                }
            }
        };
        Utils.startAsyncTask(mAsyncTask);
        return mAsyncTask;
    }

    /**
     * 取消关注用户
     */
    public AsyncTask asyncUnCareUser(final long userid, final AttentionHttpCallback attentionHttpCallback) {
        // Same flow as asyncCareUser, but sent to the ATTENTION_UNCAREUSER URL.
        AsyncTask mAsyncTask = new AsyncTask<Object, Object, Object>() {
            String errCode = "000000";
            String msg = "";

            @Override
            protected List<AttentionPersonalInfo> doInBackground(Object... params) {
                String url = UrlConfigManager.getInstance().getFormatUrl("ATTENTION_UNCAREUSER", userid);
                Map<String, Object> map = getStringFromServer(url);
                errCode = (String) map.get(KEY_ERR_CODE);
                msg = (String) map.get(KEY_MSG);
                return null;
            }

            @Override
            protected void onPostExecute(Object objct) {
                super.onPostExecute(objct);
                if (attentionHttpCallback != null) {
                    // Success again needs the normalised code to be "000000", and passes an empty
                    // string.
                    String code = ErrCode.getErrNumOk(errCode);
                    if (!"000000".equals(code)) {
                        attentionHttpCallback.failure(errCode);
                    } else {
                        attentionHttpCallback.success("");
                    }
                }
            }
        };
        Utils.startAsyncTask(mAsyncTask);
        return mAsyncTask;
    }

    /**
     * 获取用户相关信息
     */
    public AsyncTask asyncGetUserInfo(final long userid, final AttentionHttpCallback attentionHttpCallback) {
        AsyncTask mAsyncTask = new AsyncTask<Object, Object, OtherPersonInfo>() {
            String errCode = "000000";
            String msg = "";

            @Override
            protected OtherPersonInfo doInBackground(Object... params) {
                // A fresh OtherPersonInfo is filled by its own parse method from the data object.
                OtherPersonInfo otherPersonInfo = new OtherPersonInfo();
                String url = UrlConfigManager.getInstance().getFormatUrl("ATTENTION_USERINFO", userid);
                Map<String, Object> map = getStringFromServer(url);
                errCode = (String) map.get(KEY_ERR_CODE);
                msg = (String) map.get(KEY_MSG);
                String data = (String) map.get(KEY_DATA);
                try {
                    // Any Exception is caught here, so both malformed data and a failure inside
                    // OtherPersonInfo.parse produce a null result.
                    JSONObject jsonObject = new JSONObject(data);
                    otherPersonInfo.parse(jsonObject);
                    return otherPersonInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(OtherPersonInfo otherPersonInfo) {
                super.onPostExecute(otherPersonInfo);
                if (attentionHttpCallback != null) {
                    String code = ErrCode.getErrNumOk(errCode);
                    // Failure is reported if the code is not OK or parsing produced null. For
                    // example, an OK code with unparsable data still calls failure, passing the OK
                    // errCode.
                    if (!"000000".equals(code) || otherPersonInfo == null) {
                        attentionHttpCallback.failure(errCode);
                    } else {
                        attentionHttpCallback.success(otherPersonInfo);
                    }
                }
            }
        };
        Utils.startAsyncTask(mAsyncTask);
        return mAsyncTask;
    }

    /**
     * 获取用户收藏书单信息
     */
    public AsyncTask asyncGetUserBookList(final long userid, final AttentionHttpCallback attentionHttpCallback) {
        AsyncTask mAsyncTask = new AsyncTask<Object, Object, BookListMate>() {
            String errCode = "000000";
            String msg = "";

            @Override
            protected BookListMate doInBackground(Object... params) {
                BookListMate bookListMate = new BookListMate();
                String url = UrlConfigManager.getInstance().getFormatUrl("ATTENTION_BOOKLIST", userid);
                Map<String, Object> map = getStringFromServer(url);
                errCode = (String) map.get(KEY_ERR_CODE);
                msg = (String) map.get(KEY_MSG);
                String data = (String) map.get(KEY_DATA);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // id is stored as a String built from the long; a missing id becomes "0".
                    bookListMate.id = "" + jsonObject.optLong("id");
                    bookListMate.name = jsonObject.optString("title");
                    bookListMate.description = jsonObject.optString("content");
                    bookListMate.collections = jsonObject.optInt("collections");
                    bookListMate.bookCount = jsonObject.optInt("bookcount");
                    // Three cover URLs are always appended in the order i, ii, iii, with "" where
                    // a key is absent, so a fresh BookListMate ends up with three entries.
                    bookListMate.bookImgUrls.add(jsonObject.optString("bookimgurli"));
                    bookListMate.bookImgUrls.add(jsonObject.optString("bookimgurlii"));
                    bookListMate.bookImgUrls.add(jsonObject.optString("bookimgurliii"));
                    return bookListMate;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(BookListMate bookListMate) {
                super.onPostExecute(bookListMate);
                if (attentionHttpCallback != null) {
                    String code = ErrCode.getErrNumOk(errCode);
                    // Failure is reported if the code is not OK or the data object failed to
                    // parse.
                    if (!"000000".equals(code) || bookListMate == null) {
                        attentionHttpCallback.failure(errCode);
                    } else {
                        attentionHttpCallback.success(bookListMate);
                    }
                }
            }
        };
        Utils.startAsyncTask(mAsyncTask);
        return mAsyncTask;
    }

    /**
     * 获取用户收藏书评信息
     */
    public void asyncGetUserBookComment(long userid, int pageSize, int pageNum, final IGetCommonListener<List<BookCommentData>> attentionHttpCallback) {
        // MeHttpApi receives the query values as strings: yd is the user id, then pageSize and
        // pageNum, sent with the application context.
        Map<String, String> params = new HashMap<String, String>();
        params.put("yd", String.valueOf(userid));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        MeHttpApi.getUserBookComment(new HttpResponseListener<GetUserBookCommentResult>(GetUserBookCommentResult.class, new HttpResponseListener.ResponseListener<GetUserBookCommentResult>() {
            @Override
            public void onSuccessResponse(GetUserBookCommentResult result) {
                try {
                    List<BookCommentData> list = new ArrayList<BookCommentData>();
                    // result.data is parsed again as a JSON array; any exception, such as null
                    // data, a non-array or a loadJson error, reports
                    // FAILED_REASON_DATA_FORMAT_ERROR.
                    JSONArray jArray = new JSONArray(result.data);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.optJSONObject(i);
                        BookCommentData bookCommentData = new BookCommentData();
                        bookCommentData.loadJson(jsonObject);
                        list.add(bookCommentData);
                    }
                    // onSuccess is called inside the try block, so an exception thrown by the
                    // listener itself is also caught and leads to onFailed.
                    if (attentionHttpCallback != null) {
                        attentionHttpCallback.onSuccess(list);
                    }
                } catch (Exception e) {
                    if (attentionHttpCallback != null) {
                        attentionHttpCallback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                // Transport or server failures pass on the reason carried by HttpBaseFailedResult.
                if (attentionHttpCallback != null) {
                    attentionHttpCallback.onFailed(failedResult.getReason());
                }
            }
        }), ReaderApplication.getContext(), params);
    }

    /**
     * 我的个人页面相关数量
     */
    public void asyncGetManyCount(final IGetCommonListener<ManyCount> attentionHttpCallback) {
        // Sends no parameters besides the application context; the parsed GetManyCountResult
        // already holds a ManyCount.
        MeHttpApi.getManyCount(new HttpResponseListener<GetManyCountResult>(GetManyCountResult.class, new HttpResponseListener.ResponseListener<GetManyCountResult>() {
            @Override
            public void onSuccessResponse(GetManyCountResult result) {
                if (attentionHttpCallback != null) {
                    // A response whose data is null is reported as a data format error rather than
                    // as success.
                    if (result.data != null) {
                        attentionHttpCallback.onSuccess(result.data);
                    } else {
                        attentionHttpCallback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (attentionHttpCallback != null) {
                    attentionHttpCallback.onFailed(failedResult.getReason());
                }
            }
        }), ReaderApplication.getContext());
    }

    /**
     * success receives the task's payload: the user list, an OtherPersonInfo, a BookListMate, or
     * "" for follow and unfollow. failure receives the raw errCode string.
     */
    public interface AttentionHttpCallback<T> {
        void success(T t);

        void failure(String errCode);
    }

}
