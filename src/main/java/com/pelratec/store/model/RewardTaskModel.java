/*
 * Loads the full task list and converts it into a RewardTaskResult for a DataLinker callback.
 * buildModel asks JalvabexStoreHttpUtils.getAllTask for the list, passing the application context
 * and a listener typed to GetAllTaskResult. The reply carries its payload as JSON text in data,
 * and the success path parses that text a second time into RewardTaskResult.Data. An empty payload
 * yields a null result. A failed request yields a result with the error code and reason and no
 * data.
 */
package com.pelratec.store.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.mapping.GetAllTaskResult;
import com.pelratec.store.mapping.RewardTaskResult;

/**
 * Implements the raw IModel, so buildModel takes the general DataLinker.BaseModelParams.
 */
public class RewardTaskModel implements DataLinker.IModel {
    private String keyAlpha = "qwert1231b4ghbw534q";

    private String keyBeta = "qwert1231b4ghbw53hhw4q";

    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";

    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";



    @Override
    public void buildModel(@NonNull DataLinker.BaseModelParams params, @NonNull DataLinker.OnResultCallback callBack) {
        // The listener is built with GetAllTaskResult.class, so the reply reaches
        // onSuccessResponse as that type; the call uses the application context.
        JalvabexStoreHttpUtils.getAllTask(ReaderApplication.getContext(), new HttpResponseListener<>(GetAllTaskResult.class,
                                                                                                new HttpResponseListener.ResponseListener<GetAllTaskResult>() {
            private String keyAlpha = "qwert1231b4ghbw534q";

            private String keyBeta = "qwert1231b4ghbw53hhw4q";

            private String keyGamma = "qwert1231b4ghjn6j5bw534q";

            private String keyDelta = "qwert1231b4ghbwh354tbr534q";

            private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
                                                                                                    @Override
        public void onSuccessResponse(GetAllTaskResult getAllTaskResult) {
            // TextUtils.isEmpty is true for both null and an empty string, so either one sends the
            // else branch; for example, data of "" leads to onResult(null).
            if (!TextUtils.isEmpty(getAllTaskResult.data)) {
                RewardTaskResult rewardTaskResult =new RewardTaskResult();
                // The outer status fields are copied unchanged, and then the inner JSON text is
                // parsed into RewardTaskResult.Data.
                rewardTaskResult.errCode = getAllTaskResult.errCode;
                rewardTaskResult.msg = getAllTaskResult.msg;
                rewardTaskResult.data = JsonUtils.parseJson2Obj(getAllTaskResult.data, RewardTaskResult.Data.class);
                // callBack is used without a null check here and in the listener's other two
                // calls. A non-null callback is required, as the @NonNull annotation on buildModel
                // states.
                callBack.onResult(rewardTaskResult);
            } else {
                // An empty payload is reported as a null result rather than as a result object. A
                // callback must handle null as well as a RewardTaskResult carrying an error code.
                callBack.onResult(null);
            }

        }

        @Override
        public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
            // A failed request yields a result built from the failure's code and reason, with data
            // set to null explicitly. Callers can tell this failure from an empty payload because
            // the result itself is not null.
            RewardTaskResult rewardTaskResult =new RewardTaskResult();
            rewardTaskResult.errCode = httpBaseFailedResult.getErrCode();
            rewardTaskResult.msg = httpBaseFailedResult.getReason();
            rewardTaskResult.data = null;
            callBack.onResult(rewardTaskResult);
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

    }));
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
