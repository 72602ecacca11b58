/*
 * Wraps the bounty-mall server calls and turns each reply into a callback. The task list and
 * bounty message go through JalvabexStoreHttpUtils with HttpResponseListener parsing. Award
 * claims, behavior reports and the order list each run an AsyncTask that posts form fields with
 * the user's cookie store through HttpUtils.postEncodedData and reads the JSON string found under
 * "postdata". Every AsyncTask path turns an empty body or any exception into errCode "40000205"
 * and calls back from onPostExecute, so those callbacks run on the UI thread. No state is kept
 * between calls apart from the log TAG.
 */
package com.pelratec.me.framework.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BillMetaData;
import com.pelratec.me.mapping.BountyMissionItemData;
import com.pelratec.me.mapping.BountyMsgData;
import com.pelratec.me.mapping.GetAllTaskResult;
import com.pelratec.me.mapping.GetBountyMsgDataResult;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BountyMallHttpUtils {
    private static final String TAG = "BountyMallHttpUtils";

    /**
     * Fetches the bounty task list. An empty response body, or a taskList with no entries, reports
     * success with an empty list.
     */
    public static void asyncGetAllTask(final HttpCallback<List<BountyMissionItemData>> callback) {
        // The listener maps the reply into GetAllTaskResult, whose data field is the raw JSON text
        // that is parsed again by hand below.
        JalvabexStoreHttpUtils.getAllTask(ReaderApplication.getContext(), new HttpResponseListener(GetAllTaskResult.class, new HttpResponseListener.ResponseListener<GetAllTaskResult>() {
            @Override
            public void onSuccessResponse(GetAllTaskResult result) {
                if (!TextUtils.isEmpty(result.data)) {
                    List<BountyMissionItemData> items = new ArrayList<>();
                    JSONArray array;
                    try {
                        // getJSONArray throws JSONException when taskList is missing or is not an
                        // array, so such a body goes to the catch and reports "100001" instead of
                        // an empty list.
                        array = new JSONObject(result.data).getJSONArray("taskList");
                        if (array != null && array.length() > 0) {
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                // optJSONObject gives null for entries that are not objects, so an
                                // array like [{...}, 5, {...}] yields two items and the 5 is
                                // skipped.
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    BountyMissionItemData itemData = new BountyMissionItemData();
                                    itemData.parseJson(object);
                                    // The item's bounty message data is filled from the whole
                                    // response body, not from this task's object, so each item
                                    // reads the same top-level text.
                                    itemData.getBountyMsgData().parseJson(result.data);
                                    items.add(itemData);
                                }
                            }
                        }

                        if (callback != null) {
                            // Items are delivered only after the whole array is read, so a
                            // JSONException partway through discards every item gathered so far.
                            callback.success("000000", items);
                        }
                    } catch (JSONException e) {
                        if (callback != null) {
                            callback.failure("100001");
                        }
                    }

                } else if (callback != null) {
                    callback.success("000000", new ArrayList<BountyMissionItemData>());
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if(callback != null) {
                    // Transport or server failures pass the listener's error code through
                    // unchanged.
                    callback.failure(result.getErrCode());
                }
            }
        }));
    }

    /**
     * Claims the award of one task by posting taskId and the current time. doInBackground always
     * returns null, so success receives errCode and a null object. Any errCode other than "000000"
     * goes to failure. For example, a reply without an errCode key gives optString's "" and so
     * failure("").
     */
    public static AsyncTask asyncGetAwards(final int taskId, final HttpCallback callback) {
        AsyncTask task = new AsyncTask() {
            // Written on the background thread and read in onPostExecute; AsyncTask orders those
            // two steps, so the values set in doInBackground are visible there.
            String errCode = "";
            String msg = "";
            @Override
            protected Object doInBackground(Object[] params) {
                long reqtime = System.currentTimeMillis();
                Map<String, Object> commParams = new HashMap<String, Object>();
                commParams.put("taskId", taskId);
                commParams.put("reqtime", reqtime);
                String url = UrlConfigManager.getInstance().getUrl("BOUNTY_MALL_RECEIVE_AWARD");
                try {
                    Map<String, Object> stringParams = new HashMap<String, Object>();
                    // Values go out as text: taskId 7 becomes "7", and reqtime is the millisecond
                    // clock written in decimal.
                    stringParams.put("taskId", taskId + "");
                    stringParams.put("reqtime", reqtime + "");
                    Map<String, Object> resultMap = HttpUtils.postEncodedData(url, stringParams, true, UCManager.ins().getCookieStore());
                    // A missing "postdata" key gives null, which TextUtils.isEmpty treats as
                    // empty. A null resultMap throws here and lands in the catch.
                    String resultStr = (String) resultMap.get("postdata");
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject object = new JSONObject(resultStr);
                        errCode = object.optString("errCode");
                        msg = object.optString("message");
                        Log.info(TAG, url + " - errCode = " + errCode + " - message = " + msg);
                    } else {
                        // "40000205" is the code this class uses both for an empty body and for
                        // any exception while posting or parsing.
                        errCode = "40000205";
                    }
                } catch (Exception e) {
                    errCode = "40000205";
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (callback != null) {
                    if (!"000000".equals(errCode)) {
                        callback.failure(errCode);
                    } else {
                        callback.success(errCode, o);
                    }
                }
            }
        };

        Utils.startAsyncTask(task);
        return task;
    }

    /**
     * Each of these three wrappers reports one fixed behavior code through asyncReportBehavior and
     * returns the started task.
     */
    public static AsyncTask asyncReportVideoBehavior(final HttpCallback callback) {
        return asyncReportBehavior(11, callback);
    }

    public static AsyncTask asyncReportShowDuoyouGame(final HttpCallback callback) {
        return asyncReportBehavior(24, callback);
    }

    public static AsyncTask asyncReportCompleteDuoyouGameCenterTask(final HttpCallback callback) {
        return asyncReportBehavior(25, callback);
    }

    /**
     * Follows the same post, parse and callback flow as asyncGetAwards, but sends the behavior
     * code to the behavior upload URL. Success again carries a null object.
     */
    private static AsyncTask asyncReportBehavior(final int behavior, final HttpCallback callback) {
        AsyncTask task = new AsyncTask() {
            String errCode = "";
            String msg = "";
            @Override
            protected Object doInBackground(Object[] params) {
                long reqtime = System.currentTimeMillis();
                String url = UrlConfigManager.getInstance().getUrl("API_BEHAVIOR_UPLOAD");
                try {
                    Map<String, Object> stringParams = new HashMap<String, Object>();
                    stringParams.put("behavior", behavior + "");
                    stringParams.put("reqtime", reqtime + "");
                    Map<String, Object> resultMap = HttpUtils.postEncodedData(url, stringParams, true, UCManager.ins().getCookieStore());
                    String resultStr = (String) resultMap.get("postdata");
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject object = new JSONObject(resultStr);
                        errCode = object.optString("errCode");
                        msg = object.optString("message");
                        Log.info(TAG, url + " - errCode = " + errCode + " - message = " + msg);
                    } else {
                        errCode = "40000205";
                    }
                } catch (Exception e) {
                    errCode = "40000205";
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (callback != null) {
                    if (!"000000".equals(errCode)) {
                        callback.failure(errCode);
                    } else {
                        callback.success(errCode, o);
                    }
                }
            }
        };

        Utils.startAsyncTask(task);
        return task;
    }

    /**
     * Here the listener has already parsed data into a BountyMsgData. A reply whose data is null
     * is reported as a data-format failure.
     */
    public static void asyncGetBountyMsg(final IGetCommonListener<BountyMsgData> callback) {
        JalvabexStoreHttpUtils.getBountyMsg(ReaderApplication.getContext(), new HttpResponseListener<>(GetBountyMsgDataResult.class, new HttpResponseListener.ResponseListener<GetBountyMsgDataResult>() {
            @Override
            public void onSuccessResponse(GetBountyMsgDataResult result) {
                if (result.data != null) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                        return;
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                        return;
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    // Failures forward the failed result's reason rather than its error code,
                    // which is what asyncGetAllTask passes on.
                    callback.onFailed(result.getReason());
                }
            }
        }));
    }

    /**
     * Fetches one page of bill orders, sending dateTime, payType, pageStart, pageSize and reqtime
     * as form text. Success hands the parsed BillMetaData to the callback.
     */
    public static AsyncTask asyncSelectOrderList(final String dateTime, final int payType, final int pageStart, final int pageSize, final HttpCallback callback) {
        AsyncTask task = new AsyncTask() {
            String errCode = "";
            String msg = "";

            @Override
            protected Object doInBackground(Object[] params) {
                long reqtime = System.currentTimeMillis();
                String url = UrlConfigManager.getInstance().getUrl("BOUNTY_ORDER_LIST");
                // Stays null unless a successful body was fully parsed, and that null is what
                // onPostExecute uses as the failure signal.
                BillMetaData itemData = null;
                try {
                    Map<String, Object> stringParams = new HashMap<>();
                    stringParams.put("datetime", dateTime);
                    stringParams.put("paytype", payType + "");
                    stringParams.put("pagestart", pageStart + "");
                    stringParams.put("pagesize", pageSize + "");
                    stringParams.put("reqtime", reqtime + "");
                    Map<String, Object> resultMap = HttpUtils.postEncodedData(url, stringParams, true, UCManager.ins().getCookieStore());
                    String resultStr = (String) resultMap.get("postdata");
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject object = new JSONObject(resultStr);
                        errCode = object.optString("errCode");
                        msg = object.optString("message");
                        Log.info(TAG, url + " - errCode = " + errCode + " - message = " + msg);
                        // optString yields "" when data is absent, and that empty text is still
                        // handed to parseJson when errCode is "000000".
                        String data = object.optString("data");
                        // A BillMetaData is built only when the server returned "000000".
                        if ("000000".equals(errCode)) {
                            itemData = new BillMetaData();
                            // If parseJson throws, the catch replaces the server's "000000" with
                            // "40000205" and clears itemData, so the callback sees a failure.
                            itemData.parseJson(data);
                        }
                    } else {
                        errCode = "40000205";
                        itemData = null;
                    }
                } catch (Exception e) {
                    errCode = "40000205";
                    itemData = null;
                }
                return itemData;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (callback != null) {
                    // The outcome is decided by the returned object, which is only built when
                    // errCode is "000000".
                    if (o != null) {
                        callback.success(errCode, o);
                    } else {
                        // Any server errCode other than "000000" reaches failure unchanged,
                        // because no BillMetaData was built for it.
                        callback.failure(errCode);
                    }
                }
            }
        };

        Utils.startAsyncTask(task);
        return task;
    }
}
