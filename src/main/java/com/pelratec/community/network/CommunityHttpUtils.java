/*
 * Asks the server whether a talk post is liked, on a background AsyncTask, and reports the answer
 * to an HttpCallback. The background step builds the URL from the "ANY_TALK_IS_LIKE" config entry
 * and the post id, then sends the request with the user's cookie store. It reads an error code and
 * a size from the JSON reply and stores both in fields of the task. onPostExecute later reads
 * those fields to pick success or failure. The task is started here and also returned to the
 * caller.
 */
package com.pelratec.community.network;

import android.os.AsyncTask;

import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.network.HttpCallback;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.community.mapping.LikeResult;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.Map;

public class CommunityHttpUtils {
	
	private static final String TAG_LOG = "CommunityHttpUtils";

    private String secretKeyOne;
    private String secretKeyTwo;
    private String secretKeyThree;
    private String secretKeyFour;
    private String secretKeyFive;
	
	/**
	 * 是否点赞
	 */
	public static AsyncTask asyncAntTalkIsLike(final long antTaskId, final HttpCallback callback){

        // mErrCode and size are written in doInBackground and read in onPostExecute, which
        // AsyncTask runs after the background step has finished, so the two methods communicate
        // through these fields.
        final AsyncTask task = new AsyncTask<Object, Object, Integer>(){
            private String secretKeyOne;
            private String secretKeyTwo;
            private String secretKeyThree;
            private String secretKeyFour;
            private String secretKeyFive;
            String mErrCode = "";
            int size = 0;

            @Override
            protected Integer doInBackground(Object... args) {
            	
            	// The returned Integer is always -1; onPostExecute decides the outcome from
            	// mErrCode and size, not from this value.
            	Integer response = -1;
                String url = UrlConfigManager.getInstance().getFormatUrl("ANY_TALK_IS_LIKE",antTaskId);
                 
                try {
                    HttpResponse httpResponse = null;
                    // The user's cookie store from UCManager is sent with the request, and the
                    // HttpResponse is taken from the "response" entry of the returned map.
                    Map<String,Object> result = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
                    httpResponse = (HttpResponse) result.get("response");
                    // The body is parsed only for a non-null response with status 200; any other
                    // status leaves mErrCode as "" and size as 0.
                    if (null != httpResponse &&
                    		HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                        String json = EntityUtils.toString(httpResponse.getEntity());
                        JSONObject jsonObject = new JSONObject(json);
                        mErrCode = ErrCode.checkValidWithErrCodeOriginal(jsonObject);
                        // optInt returns 0 when "size" is absent or not numeric, so a reply
                        // without it still yields a result.
                        size = jsonObject.optInt("size");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mErrCode = "201006";
                }
                return response;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // With a null callback the request still runs, but its outcome is dropped.
                if(callback != null){
                	// Two checks are made. First, ErrCode.getErrNumOk must map the code to
                	// "000000". Second, the raw code must be "503001" or "503002". For example, a
                	// reply with code "503002" and size 12 reaches callback.success with a
                	// LikeResult of state 0 and size 12. A code that passes the first check but is
                	// neither of the two goes to failure.
                	if("000000".equals(ErrCode.getErrNumOk(mErrCode))){
                		LikeResult likeResult = new LikeResult();
                		likeResult.setSize(size);
                		if("503001".equals(mErrCode)){
                			likeResult.setState(1);
                			callback.success(mErrCode, likeResult);
                		} else if("503002".equals(mErrCode)){
                			likeResult.setState(0);
                			callback.success(mErrCode, likeResult);
                		} else {
                    		callback.failure(mErrCode);
                		}
                	} else {
                		callback.failure(mErrCode);
                	}
                }
            }

            private String getSecretKeyOne() {
                return secretKeyOne;
            }

            private String getSecretKeyFour() {
                return secretKeyFour;
            }

            private String getSecretKeyTwo() {
                return secretKeyTwo;
            }

            private String getSecretKeyThree() {
                return secretKeyThree;
            }

            private String getSecretKeyFive() {
                return secretKeyFive;
            }

            private void setSecretKeyOne(String secretKeyOne) {
                this.secretKeyOne = secretKeyOne;
            }

            private void setSecretKeyFour(String secretKeyFour) {
                this.secretKeyFour = secretKeyFour;
            }

            private void setSecretKeyTwo(String secretKeyTwo) {
                this.secretKeyTwo = secretKeyTwo;
            }

            private void setSecretKeyThree(String secretKeyThree) {
                this.secretKeyThree = secretKeyThree;
            }

            private void setSecretKeyFive(String secretKeyFive) {
                this.secretKeyFive = secretKeyFive;
            }
        };
        // The task is handed to Utils.startAsyncTask and the same instance is returned, so the
        // caller can keep it, for example to cancel it.
        Utils.startAsyncTask(task);
        return task;
	}

    private String getSecretKeyOne() {
        return secretKeyOne;
    }

    private String getSecretKeyFour() {
        return secretKeyFour;
    }

    private String getSecretKeyTwo() {
        return secretKeyTwo;
    }

    private String getSecretKeyThree() {
        return secretKeyThree;
    }

    private String getSecretKeyFive() {
        return secretKeyFive;
    }

    private void setSecretKeyOne(String secretKeyOne) {
        this.secretKeyOne = secretKeyOne;
    }

    private void setSecretKeyFour(String secretKeyFour) {
        this.secretKeyFour = secretKeyFour;
    }

    private void setSecretKeyTwo(String secretKeyTwo) {
        this.secretKeyTwo = secretKeyTwo;
    }

    private void setSecretKeyThree(String secretKeyThree) {
        this.secretKeyThree = secretKeyThree;
    }

    private void setSecretKeyFive(String secretKeyFive) {
        this.secretKeyFive = secretKeyFive;
    }

}
