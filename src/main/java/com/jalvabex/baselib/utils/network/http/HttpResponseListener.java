/*
 * Adapts raw network callbacks into typed success or failure callbacks delivered on the main
 * thread. onResponse is handed a status, a parsed result and the request. It checks that the
 * result is an instance of the expected class and carries a success code. It then posts either the
 * result or a new HttpBaseFailedResult to a main-looper Handler, which calls the caller's
 * ResponseListener. Not-logged-in and parse-failure cases also post a HttpConnectManager hook to
 * the same handler.
 */
package com.jalvabex.baselib.utils.network.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.interfaces.IHttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.Map;

/**
 * <p>
 * 网络请求结果回调类
 * 调用方实例化一个 ResponseListener 作为HttpResponseListener的参数，在ResponseListener
 * 的onSuccessResponse和onFailedResponse方法中实现调用方收到网络请求结果的回调
 * </p>
 */

public class HttpResponseListener<T extends HttpBaseResult> implements IHttpResponseListener {
    private static final String TAG = "HttpRequestListener";

    /**
     * Both methods run on the main thread, since they are called only from mHandler.
     */
    public interface ResponseListener<T> {
        void onSuccessResponse(T result);

        void onFailedResponse(HttpBaseFailedResult failedResult);
    }

    private static final int MSG_ID_SUCCESS = 0;
    private static final int MSG_ID_FAILED = 1;
    /**
     * Held as a raw type so msg.obj, typed Object, can be passed to onSuccessResponse without a
     * cast.
     */
    private ResponseListener mResponseListener = null;
    /**
     * Used in onResponse to check that the parsed result has the expected type before it is
     * treated as a success.
     */
    protected Class<T> mClass = null;

    public HttpResponseListener(Class<T> clazz, ResponseListener<T> responseListener) {
        mClass = clazz;
        mResponseListener = responseListener;
    }

    /**
     * Bound to the main looper, so callbacks reach the listener on the UI thread whichever thread
     * calls onResponse. With no listener set, messages are only logged.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID_SUCCESS:
                    if (mResponseListener != null) {
                        mResponseListener.onSuccessResponse(msg.obj);
                    } else {
                        LogUtils.e(TAG, "handleMessage error: mResponseListener is null");
                    }
                    break;
                case MSG_ID_FAILED:
                    if (mResponseListener != null) {
                        HttpBaseFailedResult failedResult = (HttpBaseFailedResult) msg.obj;
                        mResponseListener.onFailedResponse(failedResult);
                        LogUtils.e(TAG, "handleMessage error: " + failedResult.toString());
                    } else {
                        LogUtils.e(TAG, "handleMessage error: mResponseListener is null");
                    }
                    break;
            }
        }
    };

	@Override
	public void onResponse(String url, int status, Object result, int requestType, HttpRequest request, Map<String, String> responseHeads,
						   int httpStatusCode) {
		// status 4: 网络不可用；status 0: 请求正常返回
		if (status == HttpConnectManager.STATE_CODE_NETWORK_UNAVAILABLE) {
			sendFailedMessage(HttpBaseFailedResult.STATUS_CODE_FAILED_NETWORK_UNAVAILABLE,
					HttpBaseFailedResult.FAILED_REASON_NETWORK_UNAVAILABLE, request, httpStatusCode);
		}else if (status == HttpConnectManager.STATE_CODE_SUCCESS) {
			// A null result or one of another class takes the data-format-error path below.
			if (result != null && mClass.isInstance(result)) {
				final HttpBaseResult baseResult = (HttpBaseResult)result;
				// The raw errCode is first normalized through getSuccessCode and then compared
				// with the success constant.
				if (HttpBaseResult.STATUS_CODE_SUCCESS.equals(HttpBaseResult.getSuccessCode(baseResult.errCode))) {
					sendSuccessMessage(result);
				}else {
					if(HttpBaseFailedResult.STATUS_CODE_FAILED_NOT_LOGIN.equals(baseResult.errCode)
							|| HttpBaseFailedResult.STATUS_CODE_FAILED_LOGIN_ANOTHER.equals(baseResult.errCode)){
						// Posted before the failure message is sent, so on the same handler
						// handleNotLogin runs before the listener's onFailedResponse.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								HttpConnectManager.handleNotLogin(url, baseResult.msg);
							}
						});
					}
					sendFailedMessage(baseResult.errCode, baseResult.msg, request, httpStatusCode);
				}
			}else {
				sendFailedMessage(HttpBaseFailedResult.STATUS_CODE_FAILED_DATA_FORMAT_ERROR,
						HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR, request, httpStatusCode);
				// Posted after the failure message, so the listener sees the failure before
				// handleParseFail runs.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						HttpConnectManager.handleParseFail(url);
					}
				});
			}
			
		}else {
			// Any other status uses the result's string form as the reason, which is "null" if the
			// result is null.
			sendFailedMessage(HttpBaseFailedResult.STATUS_CODE_FAILED, 
					"" + result, request, httpStatusCode);	
		}
	}

	protected void sendSuccessMessage(Object result) {
		Message message = mHandler.obtainMessage();
		message.what = MSG_ID_SUCCESS;
		message.obj = result;
		mHandler.sendMessage(message);
	}

	protected void sendFailedMessage(String errCode, String errReason, HttpRequest request, int httpStatusCode) {
		Message message = mHandler.obtainMessage();
		message.what = MSG_ID_FAILED;
		message.obj = new HttpBaseFailedResult(errCode, errReason, request, httpStatusCode);
		mHandler.sendMessage(message);
		// Every failure reason is also logged at error level when it is queued.
		LogUtils.e(TAG, errReason);
	}
}
