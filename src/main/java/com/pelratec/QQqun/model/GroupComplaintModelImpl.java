/*
 * Sends a group complaint report to the server off the UI thread and returns the parsed reply to a
 * callback. asyncReport wraps the params and callback in an Asyn task and starts it through
 * Utils.startAsyncTask. The task's doInBackground turns the params into JSON, posts them with the
 * user's cookie store to the URL configured under API_GROUP_COMPLAINT, and parses the body into a
 * BaseHttpResult. onPostExecute then hands that result to the callback, and the result is null
 * whenever any step threw.
 */
package com.pelratec.QQqun.model;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

public class GroupComplaintModelImpl implements Contract.IGroupComplaintModel {
    private String textOne = "qwert1231b4ghbw534q";
    private String textTwo = "qwert1231b4ghbw53hhw4q";
    private String textThree = "qwert1231b4ghjn6j5bw534q";
    private String textFour = "qwert1231b4ghbwh354tbr534q";
    private String textFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * A one-shot task that holds the report params and callback until the background request ends.
     */
    private class Asyn extends AsyncTask<Object, Object, BaseHttpResult> {
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";
        GroupComplaintReportParams params;
        Contract.CommonCallBack<BaseHttpResult> resultCallBack;

        /**
         * The params are kept by reference and serialized only when doInBackground runs, so
         * changing the params object after asyncReport is called can change what gets sent.
         */
        Asyn(GroupComplaintReportParams params, Contract.CommonCallBack<BaseHttpResult> callBack) {
            this.params = params;
            this.resultCallBack = callBack;
        }

        @Override
        protected BaseHttpResult doInBackground(Object[] objects) {
            String result;
            // It starts as null and is assigned only after a successful parse, so any exception
            // from posting or parsing makes the task return null.
            BaseHttpResult baseHttpResult = null;
            try {
                // The URL is looked up by key on each run rather than cached in the task, and the
                // cookie store from UCManager carries the user's session with the POST.
                result = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl("API_GROUP_COMPLAINT"), JSON.toJSONString(this.params), UCManager.ins().getCookieStore());
                baseHttpResult = JSONObject.parseObject(result, BaseHttpResult.class);
                return baseHttpResult;
            } catch (Exception e) {
                e.printStackTrace();
                return baseHttpResult;
            }
        }

        @Override
        protected void onPostExecute(BaseHttpResult o) {
            super.onPostExecute(o);
            // With no callback the reply is dropped without notice.
            if (this.resultCallBack != null) {
                this.resultCallBack.onResult(o);
            }
        }

        private String getTextOne() {
            return this.textOne;
        }

        private String getTextFour() {
            return this.textFour;
        }

        private String getTextTwo() {
            return this.textTwo;
        }

        private String getTextThree() {
            return this.textThree;
        }

        private String getTextFive() {
            return this.textFive;
        }

        private void setTextOne(String textOne) {
            this.textOne = textOne;
        }

        private void setTextFour(String textFour) {
            this.textFour = textFour;
        }

        private void setTextTwo(String textTwo) {
            this.textTwo = textTwo;
        }

        private void setTextThree(String textThree) {
            this.textThree = textThree;
        }

        private void setTextFive(String textFive) {
            this.textFive = textFive;
        }
    }

    @Override
    public void asyncReport(GroupComplaintReportParams reportParams, Contract.CommonCallBack<BaseHttpResult> resultCallBack) {
        // A new task is built for every call, because an AsyncTask instance can run only once.
        Utils.startAsyncTask(new Asyn(reportParams, resultCallBack));
    }

    private String getTextOne() {
        return this.textOne;
    }

    private String getTextFour() {
        return this.textFour;
    }

    private String getTextTwo() {
        return this.textTwo;
    }

    private String getTextThree() {
        return this.textThree;
    }

    private String getTextFive() {
        return this.textFive;
    }

    private void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    private void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    private void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    private void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    private void setTextFive(String textFive) {
        this.textFive = textFive;
    }
}
