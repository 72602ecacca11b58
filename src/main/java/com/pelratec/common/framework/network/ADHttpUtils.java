/*
 * Fetches ad configuration and banner plaque lists through AdHttpApi. Ad configuration uses one
 * static listener built in the static initializer. Each failure of that request schedules
 * getAdConfig again on a thread pool, with a delay that grows with the square of a retry count
 * stored on that listener. The count is reset on success or after the last retry. Banner plaque
 * requests fill a parameter object with the app's channel and version name, parse the JSON array
 * string in the response into PlaqueBannerData items, and pass the list to the caller's callback.
 */
package com.pelratec.common.framework.network;

import android.text.TextUtils;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.GetAdConfigResult;
import com.pelratec.common.mapping.GetPlaqueListParam;
import com.pelratec.common.mapping.GetPlaqueListResult;
import com.pelratec.common.mapping.PlaqueBannerData;
import com.pelratec.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADHttpUtils {

    public final static String TAG = "ADHttpUtils";
    private static ADHttpUtils adHttpUtils;
    private static AdHttpResponseListener listener;

    static {
        listener = new AdHttpResponseListener(GetAdConfigResult.class, new HttpResponseListener.ResponseListener<GetAdConfigResult>() {

            @Override
            public void onSuccessResponse(GetAdConfigResult result) {
                // Resetting here means the next failure series starts again at the shortest delay.
                listener.requestCount = 0;

                String data = result.data;
                LogUtils.i(TAG, "onSuccessResponse result=" + result.toString());
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                LogUtils.e(TAG, "onFailedResponse requestCount=" + listener.requestCount + " result=" + (result == null ? "null" : result.toString()));
                //如果失败，重新请求,3次不成功则等待下一次重新请求
                if (listener.requestCount++ < 3) {
                    // The post-increment compares the old count. The initial request runs with
                    // count 0 and no delay; failures then give counts 1, 2, 3 and sleeps of 10s,
                    // 40s, 90s. On the fourth failure 3 < 3 is false, so no further request is
                    // made.
                    getAdConfig(listener);
                } else {
                    // After giving up, the count returns to 0, so a later asyncUpdateAdFromServer
                    // call starts without a delay.
                    listener.requestCount = 0;
                }
            }
        });
    }

    private ADHttpUtils() {
    }

    /**
     * On first use the single instance is created inside the class lock. The second null check
     * stops two threads that both saw null from each creating one.
     */
    public static ADHttpUtils ins() {
        if (adHttpUtils == null) {
            synchronized (ADHttpUtils.class) {
                if (adHttpUtils == null) {
                    adHttpUtils = new ADHttpUtils();
                }
            }
        }
        return adHttpUtils;
    }

    /**
     * 异步获取广告栏数据
     */
    public void asyncGetBannerPlaqueList(final IGetCommonListener<List<PlaqueBannerData>> callback) {

        GetPlaqueListParam param = new GetPlaqueListParam();

        //设置渠道
        param.channelnum = AppUtils.getChannel(ReaderApplication.getContext());
        //设置版本号
        param.version = AppUtils.getVersionName(ReaderApplication.getContext());

        // This is a fresh listener for each call, separate from the static ad-config listener, and
        // it has no retry logic.
        HttpResponseListener<GetPlaqueListResult> listener = new HttpResponseListener<GetPlaqueListResult>(
                GetPlaqueListResult.class,
                new HttpResponseListener.ResponseListener<GetPlaqueListResult>() {
                    @Override
                    public void onSuccessResponse(GetPlaqueListResult result) {
                        List<PlaqueBannerData> list = new ArrayList<PlaqueBannerData>();
                        // Null or empty data still calls onSuccess, with an empty list.
                        if (!TextUtils.isEmpty(result.data)) {
                            // Any parse error is swallowed. Items parsed before the error stay in
                            // the list, so the callback can receive a partial list.
                            try {
                                JSONArray bannerArray = new JSONArray(result.data);
                                if (bannerArray.length() >= 0) {
                                    for (int i = 0; i < bannerArray.length(); i++) {
                                        JSONObject bannerJson = bannerArray.getJSONObject(i);
                                        PlaqueBannerData data = new PlaqueBannerData();
                                        data.parse(bannerJson);
                                        list.add(data);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if (callback != null) {
                            // Only the error code is passed on, not the full failed result.
                            callback.onFailed(result.getErrCode());
                        }
                    }
                }
        );
        AdHttpApi.getBannerTablePlaqueList(listener, param);
    }

    /**
     * Starts the ad-config request with the shared listener's current count, which is 0 unless a
     * retry series is in progress.
     */
    public static void asyncUpdateAdFromServer() {
        getAdConfig(listener);
    }

    private static void getAdConfig(final AdHttpResponseListener listener) {
        ThreadPoolManagerNormal.execute(() -> {
            //休眠一段时间再重新获取,平方算法-10s,40s,90s
            try {
                // The delay in milliseconds is count² × 10,000, computed in int arithmetic. For
                // example, a count of 2 gives 40,000 ms.
                Thread.sleep(listener.requestCount * listener.requestCount * 10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Runs on the pool thread after the sleep, even if the sleep was interrupted.
            AdHttpApi.getAdConfig(listener);
        });
    }

    /**
     * It holds the retry count on the listener itself, so the failure callback and getAdConfig
     * share one counter.
     */
    private static class AdHttpResponseListener extends HttpResponseListener<GetAdConfigResult> {
        public int requestCount = 0;

        public AdHttpResponseListener(Class<GetAdConfigResult> cls, ResponseListener<GetAdConfigResult> listener) {
            super(cls, listener);
        }
    }
}
