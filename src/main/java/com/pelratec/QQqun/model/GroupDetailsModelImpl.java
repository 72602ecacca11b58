/*
 * Runs four group-related server calls off the UI thread: fetching group details, fetching the
 * message list, leaving a message and deleting a left message. Each public method builds a new
 * task that holds its params and callback, then starts it through Utils.startAsyncTask. Every task
 * takes the same path: turn the params into JSON, post them with the user's cookie store to a URL
 * looked up by key in UrlConfigManager, parse the body into that call's result type, and pass the
 * result to the callback if one was given. The tasks share no state with each other or with the
 * outer object.
 */
package com.pelratec.QQqun.model;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.QQqun.bean.DelLeaveMessageParams;
import com.pelratec.QQqun.bean.GetMsgListParams;
import com.pelratec.QQqun.bean.GetMsgListResult;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupDetailsResult;
import com.pelratec.QQqun.bean.LeaveMessageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

public class GroupDetailsModelImpl implements Contract.IGroupDetailsModel {
    private String textOne = "qwert1231b4ghbw534q";
    private String textTwo = "qwert1231b4ghbw53hhw4q";
    private String textThree = "qwert1231b4ghjn6j5bw534q";
    private String textFour = "qwert1231b4ghbwh354tbr534q";
    private String textFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Fetches group details; it starts from an empty GroupDetailsResult, so a failed call gives an
     * object rather than null, unlike the two message-posting tasks.
     */
    private class AsyncGetGroupDetails extends AsyncTask<Object, Object, GroupDetailsResult> {
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";
        Contract.CommonCallBack<GroupDetailsResult> callBack;
        GroupDetailsParams params;

        /**
         * The params are kept by reference and serialized only when the task runs, so they should
         * not be changed after asyncGetGroupDetails is called.
         */
        AsyncGetGroupDetails(GroupDetailsParams params, Contract.CommonCallBack<GroupDetailsResult> callBack) {
            this.params = params;
            this.callBack = callBack;
        }

        @Override
        protected GroupDetailsResult doInBackground(Object[] objects) {
            String result;
            // This is pre-filled, so the catch branch returns an empty result instead of null.
            // Once the post and the parse both finish, the parsed value replaces it, whatever that
            // value is.
            GroupDetailsResult groupDetailsResult = new GroupDetailsResult();
            try {
                // The URL for API_GROUP_GET_DETAILS is looked up on each run rather than cached in
                // the task.
                result = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl("API_GROUP_GET_DETAILS"), JSON.toJSONString(this.params), UCManager.ins().getCookieStore());
                groupDetailsResult = JSONObject.parseObject(result, GroupDetailsResult.class);
                return groupDetailsResult;
            } catch (Exception e) {
                e.printStackTrace();
                return groupDetailsResult;
            }
        }

        @Override
        protected void onPostExecute(GroupDetailsResult groupDetailsResult) {
            super.onPostExecute(groupDetailsResult);
            if (this.callBack != null) {
                this.callBack.onResult(groupDetailsResult);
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
    public void asyncGetGroupDetails(GroupDetailsParams params, Contract.CommonCallBack<GroupDetailsResult> callBack) {
        Utils.startAsyncTask(new AsyncGetGroupDetails(params, callBack));
    }

    /**
     * Fetches the message list under the key API_GROUP_GET_MSG_LIST, following the same pattern as
     * the group-details task.
     */
    private class AsyncGetMsgList extends AsyncTask<Object, Object, GetMsgListResult> {
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";
        Contract.CommonCallBack<GetMsgListResult> callBack;
        GetMsgListParams params;

        AsyncGetMsgList(GetMsgListParams params, Contract.CommonCallBack<GetMsgListResult> callBack) {
            this.params = params;
            this.callBack = callBack;
        }

        @Override
        protected GetMsgListResult doInBackground(Object[] objects) {
            String result;
            // Pre-filled, as in the details task, so an exception yields an empty
            // GetMsgListResult; a finished parse replaces it.
            GetMsgListResult getMsgListResult = new GetMsgListResult();
            try {
                result = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl("API_GROUP_GET_MSG_LIST"), JSON.toJSONString(this.params), UCManager.ins().getCookieStore());
                // The body is parsed straight into GetMsgListResult, so the field names in the
                // reply must match that class for its values to be set.
                getMsgListResult = JSONObject.parseObject(result, GetMsgListResult.class);
                return getMsgListResult;
            } catch (Exception e) {
                e.printStackTrace();
                return getMsgListResult;
            }
        }

        @Override
        protected void onPostExecute(GetMsgListResult groupDetailsResult) {
            super.onPostExecute(groupDetailsResult);
            if (this.callBack != null) {
                this.callBack.onResult(groupDetailsResult);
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
    public void asyncGetMsgList(GetMsgListParams params, Contract.CommonCallBack<GetMsgListResult> callBack) {
        // A new task is built for every request, so overlapping calls each keep their own params
        // and callback.
        Utils.startAsyncTask(new AsyncGetMsgList(params, callBack));
    }

    /**
     * Posts a new message to the group under the key API_GROUP_LEAVE_MESSAGE; the reply carries
     * only the base result fields.
     */
    private class AsyncLeaveMessage extends AsyncTask<Object, Object, BaseHttpResult> {
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";
        Contract.CommonCallBack<BaseHttpResult> callBack;
        LeaveMessageParams params;

        AsyncLeaveMessage(LeaveMessageParams params, Contract.CommonCallBack<BaseHttpResult> callBack) {
            this.params = params;
            this.callBack = callBack;
        }

        @Override
        protected BaseHttpResult doInBackground(Object[] objects) {
            String result;
            // This starts as null, so any exception hands null to the callback, and callers must
            // check for null before reading the status.
            BaseHttpResult baseHttpResult = null;
            try {
                result = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl("API_GROUP_LEAVE_MESSAGE"), JSON.toJSONString(this.params), UCManager.ins().getCookieStore());
                baseHttpResult = JSONObject.parseObject(result, BaseHttpResult.class);
                return baseHttpResult;
            } catch (Exception e) {
                e.printStackTrace();
                return baseHttpResult;
            }
        }

        @Override
        protected void onPostExecute(BaseHttpResult groupDetailsResult) {
            super.onPostExecute(groupDetailsResult);
            if (this.callBack != null) {
                this.callBack.onResult(groupDetailsResult);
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
    public void asyncLeaveMessage(LeaveMessageParams params, Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(new AsyncLeaveMessage(params, callBack));
    }

    /**
     * Deletes a left message through the key API_GROUP_DEL_LEAVE, following the same flow as the
     * leave-message task.
     */
    private class AsyncDelLeaveMessage extends AsyncTask<Object, Object, BaseHttpResult> {
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";
        Contract.CommonCallBack<BaseHttpResult> callBack;
        DelLeaveMessageParams params;

        AsyncDelLeaveMessage(DelLeaveMessageParams params, Contract.CommonCallBack<BaseHttpResult> callBack) {
            this.params = params;
            this.callBack = callBack;
        }

        @Override
        protected BaseHttpResult doInBackground(Object[] objects) {
            String result;
            // This starts as null, so a failed delete reaches the callback as null rather than as
            // an empty result.
            BaseHttpResult baseHttpResult = null;
            try {
                result = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl("API_GROUP_DEL_LEAVE"), JSON.toJSONString(this.params), UCManager.ins().getCookieStore());
                baseHttpResult = JSONObject.parseObject(result, BaseHttpResult.class);
                return baseHttpResult;
            } catch (Exception e) {
                e.printStackTrace();
                return baseHttpResult;
            }
        }

        @Override
        protected void onPostExecute(BaseHttpResult groupDetailsResult) {
            super.onPostExecute(groupDetailsResult);
            if (this.callBack != null) {
                this.callBack.onResult(groupDetailsResult);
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
    public void asyncDelLeaveMessage(DelLeaveMessageParams params, Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(new AsyncDelLeaveMessage(params, callBack));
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
