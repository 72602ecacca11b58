/*
 * Claims the reward of one task by posting its id and request time to a configured URL, with the
 * work done in a background task. buildModel gives HttpRequestHelper that task together with
 * callBack. The task resolves the URL, posts the form with the cookie store from UCManager and
 * parses the reply into a ReceiveRewardTaskResult. It returns that result, or null on any
 * exception inside its try block, to the helper that was given callBack.
 */
package com.pelratec.store.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelratec.common.DataLinker;
import com.pelratec.common.framework.network.HttpRequestHelper;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.store.mapping.ReceiveRewardTaskParams;
import com.pelratec.store.mapping.ReceiveRewardTaskResult;
import com.utils.config.UrlConfigManager;

import java.util.HashMap;
import java.util.Map;

public class ReceiveRewardTaskModel implements DataLinker.IModel<ReceiveRewardTaskParams> {
    private String keyAlpha = "qwert1231b4ghbw534q";

    private String keyBeta = "qwert1231b4ghbw53hhw4q";

    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";

    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";


    @Override
    public void buildModel(@NonNull ReceiveRewardTaskParams params, @NonNull DataLinker.OnResultCallback callBack) {
        // The HTTP work runs in onBackground through the helper's executor. callBack goes to the
        // helper and is never called by buildModel itself.
        HttpRequestHelper.startAsyncTaskInTheFtExecutorV2(new HttpRequestHelper.OnBackgroundExecutor() {
            private String keyAlpha = "qwert1231b4ghbw534q";

            private String keyBeta = "qwert1231b4ghbw53hhw4q";

            private String keyGamma = "qwert1231b4ghjn6j5bw534q";

            private String keyDelta = "qwert1231b4ghbwh354tbr534q";

            private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
            @Override
            public Object onBackground() {
                // The URL is looked up by the key BOUNTY_MALL_RECEIVE_AWARD each time the task
                // runs. The lookup sits outside the try block, so a failure in it is not turned
                // into a null return.
                String url = UrlConfigManager.getInstance().getUrl("BOUNTY_MALL_RECEIVE_AWARD");
                try {
                    // Both form values are made into strings by concatenation, so a taskId of 7 is
                    // sent as "7".
                    Map map = new HashMap<>();
                    map.put("taskId", "" + params.taskId);
                    map.put("reqtime", "" + params.reqtime);
                    // Posts the form as encoded data carrying whatever cookies the UCManager
                    // cookie store holds; the reply comes back as a map.
                    Map rsp = HttpUtils.postEncodedData(url, map, UCManager.ins().getCookieStore());

                    // The reply body is read from the postdata entry of the map and parsed by
                    // fastjson into ReceiveRewardTaskResult. A null rsp, or a postdata value that
                    // is not a String, throws here and lands in the catch.
                    ReceiveRewardTaskResult result = JSONObject.parseObject((String) rsp.get("postdata"), ReceiveRewardTaskResult.class);

                    return result;
                } catch (Exception e) {
                    // Any exception from posting or parsing is printed and swallowed. The caller
                    // sees such a failure only as the null returned below, with no error code or
                    // message.
                    e.printStackTrace();
                }
                return null;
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

        }, callBack);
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
