/*
 * Fetches the activity game list and turns the reply into an AwardGameResult for a DataLinker
 * callback. buildModel serializes the params to JSON and hands that text, the application context
 * and a listener to AwardHttpApi.getActivityGameList. The listener is typed to
 * GetActivityGameListResult. Each of its three paths builds a fresh AwardGameResult and passes it
 * once to the callback if one is present: a usable reply, a reply missing its list, and a failed
 * request.
 */
package com.pelratec.store.model;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.store.mapping.AwardGameParams;
import com.pelratec.store.mapping.AwardGameResult;
import com.pelratec.store.mapping.GetActivityGameListResult;
import com.pelratec.videoaward.network.AwardHttpApi;

/**
 * Typed on AwardGameParams, so buildModel receives the params in that type without a cast.
 */
public class AwardGameModel implements DataLinker.IModel<AwardGameParams> {
    private String keyAlpha = "qwert1231b4ghbw534q";

    private String keyBeta = "qwert1231b4ghbw53hhw4q";

    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";

    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";


    @Override
    public void buildModel(@NonNull AwardGameParams params, @NonNull DataLinker.OnResultCallback callBack) {
        // The params become a JSON string here, before the asynchronous call, so later changes to
        // params do not reach this request.
        String reqParams = JsonUtils.parseObj2Json(params);
        // The listener is built with GetActivityGameListResult.class, so the reply reaches
        // onSuccessResponse as that type. The request runs with the application context rather
        // than the context of a screen.
        AwardHttpApi.getActivityGameList(new HttpResponseListener<>(GetActivityGameListResult.class, new HttpResponseListener.ResponseListener<GetActivityGameListResult>() {
            private String keyAlpha = "qwert1231b4ghbw534q";

            private String keyBeta = "qwert1231b4ghbw53hhw4q";

            private String keyGamma = "qwert1231b4ghjn6j5bw534q";

            private String keyDelta = "qwert1231b4ghbwh354tbr534q";

            private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public void onSuccessResponse(GetActivityGameListResult getActivityGameListResult) {
                // A reply counts as usable only when both data and data.campaignList are present.
                // For example, if data is present but campaignList is null, the else branch runs
                // and reports a format error, whatever errCode the server sent.
                if (getActivityGameListResult.data != null && getActivityGameListResult.data.campaignList != null) {
                    AwardGameResult result = new AwardGameResult();
                    // result.data gets a Data instance on this line, and that is what makes the
                    // two casts below hold.
                    result.data = new AwardGameResult.Data();
                    ((AwardGameResult.Data) result.data).campaignList = getActivityGameListResult.data.campaignList;
                    ((AwardGameResult.Data) result.data).posterImgurl = getActivityGameListResult.data.posterImgurl;
                    // The server's errCode and msg are copied unchanged, so the callback sees the
                    // same status the reply carried.
                    result.errCode = getActivityGameListResult.errCode;
                    result.msg = getActivityGameListResult.msg;
                    // Each branch checks callBack before calling it; with no callback the result
                    // is built and dropped.
                    if (callBack != null) {
                        callBack.onResult(result);
                    }
                } else {
                    AwardGameResult result = new AwardGameResult();
                    // The local code 100001 marks the missing-data case. data stays unassigned
                    // here, so callers must look at errCode before reading data.
                    result.errCode = "100001";
                    result.msg = HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR;
                    if (callBack != null) {
                        callBack.onResult(result);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                // On a failed request the code and reason come from the HttpBaseFailedResult. As
                // in the format-error branch, data is left unassigned.
                AwardGameResult result = new AwardGameResult();
                result.errCode = failedResult.getErrCode();
                result.msg = failedResult.getReason();
                if (callBack != null) {
                    callBack.onResult(result);
                }
            }


            /**
             * 获取
             * @return keyAlpha
             */
            private String getKeyAlpha() {return keyAlpha;}

            /**
             * 获取
             * @return keyDelta
             */
            private String getKeyDelta() {return keyDelta;}

            /**
             * 获取
             * @return keyBeta
             */
            private String getKeyBeta() {return keyBeta;}

            /**
             * 获取
             * @return keyGamma
             */
            private String getKeyGamma() {return keyGamma;}

            /**
             * 获取
             * @return keyEpsilon
             */
            private String getKeyEpsilon() {return keyEpsilon;}

            /**
             * 设置
             * @param keyAlpha
             */
            private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}

            /**
             * 设置
             * @param keyDelta
             */
            private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}

            /**
             * 设置
             * @param keyBeta
             */
            private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}

            /**
             * 设置
             * @param keyGamma
             */
            private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}

            /**
             * 设置
             * @param keyEpsilon
             */
            private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}

        }), ReaderApplication.getContext(), reqParams);
    }


    /**
     * 获取
     * @return keyAlpha
     */
    private String getKeyAlpha() {return keyAlpha;}

    /**
     * 获取
     * @return keyDelta
     */
    private String getKeyDelta() {return keyDelta;}

    /**
     * 获取
     * @return keyBeta
     */
    private String getKeyBeta() {return keyBeta;}

    /**
     * 获取
     * @return keyGamma
     */
    private String getKeyGamma() {return keyGamma;}

    /**
     * 获取
     * @return keyEpsilon
     */
    private String getKeyEpsilon() {return keyEpsilon;}

    /**
     * 设置
     * @param keyAlpha
     */
    private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}

    /**
     * 设置
     * @param keyDelta
     */
    private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}

    /**
     * 设置
     * @param keyBeta
     */
    private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}

    /**
     * 设置
     * @param keyGamma
     */
    private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}

    /**
     * 设置
     * @param keyEpsilon
     */
    private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}

}
