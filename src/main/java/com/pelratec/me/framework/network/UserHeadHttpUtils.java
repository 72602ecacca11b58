/*
 * Sends four server requests about user head images and head-frame pendants, and turns each
 * response into one success or failure call on an optional IGetCommonListener. Each method gives
 * MeHttpApi an HttpResponseListener bound to a result mapping class, plus the application context.
 * The anonymous ResponseListener then checks the payload and forwards it. Every callback call is
 * guarded against a null listener, so callers may pass null. Transport failures pass on the reason
 * from HttpBaseFailedResult unchanged.
 */
package com.pelratec.me.framework.network;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener.ResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.mapping.GetUserHeadImageResult;
import com.pelratec.me.mapping.GetUserPendantResult;
import com.pelratec.me.mapping.GetUserPendantStateResult;
import com.pelratec.me.mapping.GetUserPendantUnlockResult;
import com.pelratec.me.mapping.PendantStateData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserHeadHttpUtils {

    /**
     * Fetches the head image payload and passes its data string straight through. A response whose
     * data is null is reported as a data format error rather than as an empty success.
     */
    public static void asyncGetUserHeadsFromServer(final IGetCommonListener<String> callback) {
        MeHttpApi.getUserHeadImages(new HttpResponseListener<>(GetUserHeadImageResult.class, new ResponseListener<GetUserHeadImageResult>() {
            @Override
            public void onSuccessResponse(GetUserHeadImageResult mappingData) {
                if (mappingData.data != null) {
                    if (callback != null) {
                        callback.onSuccess(mappingData.data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    callback.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext());

    }

    /**
     * Same flow as asyncGetUserHeadsFromServer, but for pendant data: a non-null data string goes
     * to onSuccess unparsed, and null data becomes a format error.
     */
    public static void asyncGetPendantDatas(final IGetCommonListener<String> callback){
        MeHttpApi.getUserPendant(new HttpResponseListener<>(GetUserPendantResult.class, new ResponseListener<GetUserPendantResult>() {
            @Override
            public void onSuccessResponse(GetUserPendantResult mappingData) {
                if (mappingData.data != null) {
                    if (callback != null) {
                        callback.onSuccess(mappingData.data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    callback.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext());
    }

    /**
     * Unlike the other methods, this one parses the data string into a map keyed by head frame id.
     * It also updates the static PendantStateData.exChangeCount, which any code can read.
     */
    public static void asyncGetPendantStateDatas(final IGetCommonListener<HashMap<Integer,PendantStateData>> callback){
        MeHttpApi.getUserPendantState(new HttpResponseListener<>(GetUserPendantStateResult.class, new ResponseListener<GetUserPendantStateResult>() {
            @Override
            public void onSuccessResponse(GetUserPendantStateResult mappingData) {
                try {
                    HashMap<Integer, PendantStateData> temp = new HashMap<>();
                    // Any exception thrown while parsing, such as malformed JSON, lands in the
                    // catch below and is reported as a data format error.
                    JSONObject json = new JSONObject(mappingData.data);
                    // Written to a static field before the list is parsed. If a later entry
                    // throws, the count is already updated even though the callback gets a
                    // failure. A missing key yields 0 through optInt.
                    PendantStateData.exChangeCount = json.optInt("exChangeCount");
                    JSONArray arr = json.optJSONArray("dataList");
                    // A missing or non-array dataList leaves the map empty, and the empty map is
                    // still delivered as a success.
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject tempObj = arr.optJSONObject(i);
                            PendantStateData data = new PendantStateData();
                            data.parse(tempObj);
                            // Entries sharing a head frame id collapse into one. The later entry
                            // in the array replaces the earlier one, so an array of three entries
                            // with ids 5, 7 and 5 yields two map entries.
                            temp.put(data.getHeadFrameId(), data);
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(temp);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    callback.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext());
    }

    /**
     * Unlocks the given frame, which is sent as an extra argument to MeHttpApi. The response body
     * is ignored and success is signalled with an empty string, so callers learn only that the
     * request succeeded.
     */
    public static void asyncUnLockFramesByUser(int frameId, final IGetCommonListener<String> callback){
        MeHttpApi.getUserUnlockPendant(new HttpResponseListener<>(GetUserPendantUnlockResult.class, new ResponseListener<GetUserPendantUnlockResult>() {
            @Override
            public void onSuccessResponse(GetUserPendantUnlockResult mappingData) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    callback.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext(), frameId);
    }
}
