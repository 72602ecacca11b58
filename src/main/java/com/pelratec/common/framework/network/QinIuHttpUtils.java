/*
 * Fetches upload credentials and theme data from the server by HTTP GET and hands the parsed
 * results to a callback. getStringFromServer sends the request through HttpUtils.getHttpResult
 * with the UCManager cookie store. It splits the JSON envelope into errCode, message and data
 * strings, turning I/O and JSON errors into fixed codes instead of exceptions. asyncGetUploadToken
 * and asyncAddThemeUrl each build a URL from a UrlConfigManager key and call getStringFromServer
 * on an AsyncTask background thread. They parse the data field and report success or failure from
 * onPostExecute, and the class is a lazily created singleton reached through getInstance.
 */
package com.pelratec.common.framework.network;

import android.os.AsyncTask;

import com.pelratec.common.mapping.HeadTokenData;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.UserHeadData;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class QinIuHttpUtils {
    /**
     * Field names of the server's JSON envelope, reused as the keys of the map getStringFromServer
     * returns.
     */
    private static final String KEY_ERR_CODE = "errCode";
    private static final String KEY_MSG = "message";
    private static final String KEY_DATA = "data";
    /**
     * The async methods pass the errCode string to failure, not the message text.
     */
    public interface QinIuHttpUtilsCallback<T>{
        void success(T t);
        void failure(String errorMsg);
    }
    /**
     * Private so instances come only from getInstance.
     */
    private QinIuHttpUtils(){

    }

    private static QinIuHttpUtils qinIuHttpUtils;
    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two racing threads from each creating one.
     */
    public static QinIuHttpUtils getInstance(){
        if(null == qinIuHttpUtils){
            synchronized (QinIuHttpUtils.class){
                if(null == qinIuHttpUtils){
                    qinIuHttpUtils = new QinIuHttpUtils();
                }
            }
        }
        return qinIuHttpUtils;
    }

    /**
     * The returned map always holds all three keys, defaulting to "". The server's errCode is
     * passed through unchecked; no response or a non-200 status gives "40000000", an IOException
     * "40000205" and malformed JSON "100999".
     */
    public Map<String,Object> getStringFromServer(String url){
        String errCode = "";
        String msg = "";
        String data = "";
        Map<String,Object> resultMap = new HashMap<>();
        try {
            Map<String,Object> rspMap = HttpUtils.getHttpResult(url, UCManager.ins().getCookieStore());
            // The map is empty when no HttpResult came back, so response is then null and the
            // "40000000" branch is taken.
            HttpResponse response = (HttpResponse)rspMap.get("response");
            if(response != null && HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
                String jsonString = EntityUtils.toString(response.getEntity());
                JSONObject jResult = new JSONObject(jsonString);
                // optString turns missing fields into "", and gives a nested data object as its
                // JSON text, which callers parse again.
                errCode = jResult.optString(KEY_ERR_CODE);
                msg = jResult.optString(KEY_MSG);
                data = jResult.optString(KEY_DATA);

            }else{
                errCode = "40000000";
            }
        } catch (IOException e) {
            e.printStackTrace();
            errCode = "40000205";
        } catch (JSONException e) {
            e.printStackTrace();
            errCode = "100999";
        }
        resultMap.put(KEY_ERR_CODE,errCode);
        resultMap.put(KEY_MSG,msg);
        resultMap.put(KEY_DATA,data);
        return resultMap;
    }

    /**
     * resourceType is formatted into the "QININ_GET_UPLOAD_TOKEN" URL; the task is started at once
     * and returned so the caller can keep a handle on it.
     */
    public AsyncTask asyncGetUploadToken(final int resourceType, final QinIuHttpUtilsCallback qinIuHttpUtilsCallback){
        AsyncTask asyncTask = new AsyncTask<Object,Object,HeadTokenData>(){
            private String seedOne = "qwert1231b4ghbw534q";
            private String seedTwo = "qwert1231b4ghbw53hhw4q";
            private String seedThree = "qwert1231b4ghjn6j5bw534q";
            private String seedFour = "qwert1231b4ghbwh354tbr534q";
            private String seedFive = "qwert1231b4g5jwnhsthbw534q";
            // Written in doInBackground and read in onPostExecute, carrying the request outcome
            // from the background thread to the callback.
            String errCode = "";
            String msg = "";
            String jsonString = "";
            @Override
            protected HeadTokenData doInBackground(Object... params) {
                HeadTokenData headTokenData = new HeadTokenData();
                String url = UrlConfigManager.getInstance().getFormatUrl("QININ_GET_UPLOAD_TOKEN", resourceType);
                Map<String,Object> resultMap = QinIuHttpUtils.this.getStringFromServer(url);
                errCode = (String) resultMap.get(KEY_ERR_CODE);
                msg = (String)resultMap.get(KEY_MSG);
                jsonString = (String)resultMap.get(KEY_DATA);

                try {
                    // Success depends only on whether data parses, not on errCode. After a non-200
                    // status, jsonString is "", new JSONObject("") throws, null is returned and
                    // failure receives "40000000".
                    headTokenData.parse(new JSONObject(jsonString));
                    return headTokenData;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HeadTokenData headTokenData) {
                super.onPostExecute(headTokenData);
                // A null callback lets the request run but drops its result.
                if(qinIuHttpUtilsCallback == null){
                    return ;
                }
                if(headTokenData == null){
                    // Only errCode reaches the callback; msg is not passed on.
                    qinIuHttpUtilsCallback.failure(errCode);
                }else{
                    qinIuHttpUtilsCallback.success(headTokenData);
                }

            }

            private String getSeedOne() {
                return seedOne;
            }

            private String getSeedFour() {
                return seedFour;
            }

            private String getSeedTwo() {
                return seedTwo;
            }

            private String getSeedThree() {
                return seedThree;
            }

            private String getSeedFive() {
                return seedFive;
            }

            private void setSeedOne(String seedOne) {
                this.seedOne = seedOne;
            }

            private void setSeedFour(String seedFour) {
                this.seedFour = seedFour;
            }

            private void setSeedTwo(String seedTwo) {
                this.seedTwo = seedTwo;
            }

            private void setSeedThree(String seedThree) {
                this.seedThree = seedThree;
            }

            private void setSeedFive(String seedFive) {
                this.seedFive = seedFive;
            }
        };
        Utils.startAsyncTask(asyncTask);
        return asyncTask;
    }

    /**
     * Same flow as asyncGetUploadToken, but both resourceType and type are formatted into the
     * "QININ_ADD_THEME_URL" URL and data is parsed into UserHeadData.
     */
    public AsyncTask asyncAddThemeUrl(final int resourceType,final int type, final QinIuHttpUtilsCallback qinIuHttpUtilsCallback){
        AsyncTask asyncTask = new AsyncTask<Object,Object,UserHeadData>(){
            private String seedOne = "qwert1231b4ghbw534q";
            private String seedTwo = "qwert1231b4ghbw53hhw4q";
            private String seedThree = "qwert1231b4ghjn6j5bw534q";
            private String seedFour = "qwert1231b4ghbwh354tbr534q";
            private String seedFive = "qwert1231b4g5jwnhsthbw534q";
            // Carry the outcome from doInBackground to onPostExecute, as in the upload-token task.
            String errCode = "";
            String msg = "";
            String jsonString = "";

            @Override
            protected UserHeadData doInBackground(Object... params) {
                UserHeadData userHeadData = new UserHeadData();
                String url = UrlConfigManager.getInstance().getFormatUrl("QININ_ADD_THEME_URL", resourceType,type);
                Map<String,Object> resultMap = QinIuHttpUtils.this.getStringFromServer(url);
                errCode = (String) resultMap.get(KEY_ERR_CODE);
                msg = (String)resultMap.get(KEY_MSG);
                jsonString = (String)resultMap.get(KEY_DATA);

                try {
                    // Data that is not a JSON object makes this return null, so onPostExecute
                    // calls failure with the stored errCode.
                    userHeadData.parseJson(new JSONObject(jsonString));
                    return userHeadData;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(UserHeadData userHeadData) {
                super.onPostExecute(userHeadData);
                // With no callback the parsed result is discarded.
                if(qinIuHttpUtilsCallback == null){
                    return ;
                }
                if(userHeadData == null){
                    qinIuHttpUtilsCallback.failure(errCode);
                }else{
                    qinIuHttpUtilsCallback.success(userHeadData);
                }

            }

            private String getSeedOne() {
                return seedOne;
            }

            private String getSeedFour() {
                return seedFour;
            }

            private String getSeedTwo() {
                return seedTwo;
            }

            private String getSeedThree() {
                return seedThree;
            }

            private String getSeedFive() {
                return seedFive;
            }

            private void setSeedOne(String seedOne) {
                this.seedOne = seedOne;
            }

            private void setSeedFour(String seedFour) {
                this.seedFour = seedFour;
            }

            private void setSeedTwo(String seedTwo) {
                this.seedTwo = seedTwo;
            }

            private void setSeedThree(String seedThree) {
                this.seedThree = seedThree;
            }

            private void setSeedFive(String seedFive) {
                this.seedFive = seedFive;
            }
        };
        Utils.startAsyncTask(asyncTask);
        return asyncTask;
    }

    private String seedOne = "qwert1231b4ghbw534q";
    private String seedTwo = "qwert1231b4ghbw53hhw4q";
    private String seedThree = "qwert1231b4ghjn6j5bw534q";
    private String seedFour = "qwert1231b4ghbwh354tbr534q";
    private String seedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSeedOne() {
        return seedOne;
    }

    private String getSeedFour() {
        return seedFour;
    }

    private String getSeedTwo() {
        return seedTwo;
    }

    private String getSeedThree() {
        return seedThree;
    }

    private String getSeedFive() {
        return seedFive;
    }

    private void setSeedOne(String seedOne) {
        this.seedOne = seedOne;
    }

    private void setSeedFour(String seedFour) {
        this.seedFour = seedFour;
    }

    private void setSeedTwo(String seedTwo) {
        this.seedTwo = seedTwo;
    }

    private void setSeedThree(String seedThree) {
        this.seedThree = seedThree;
    }

    private void setSeedFive(String seedFive) {
        this.seedFive = seedFive;
    }
}
