/*
 * Runs four group-member requests to a server off the main thread and hands each reply to a
 * caller's callback. Each method serializes its params object to JSON with fastjson, POSTs it to a
 * URL looked up by key in UrlConfigManager, and parses the reply into a result bean. The parsed
 * object, or null if anything threw, is passed to onPostExecute, which AsyncTask runs on the main
 * thread. The request methods share no state, so calls are independent and may be made in any
 * order.
 */
package com.pelratec.QQqun.model;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.QQqun.bean.GroupMemberParams;
import com.pelratec.QQqun.bean.GroupMemberResult;
import com.pelratec.QQqun.bean.GroupMemberSettingParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.framework.network.HttpUtils;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

/**
 * Stateless apart from five private string fields, so one instance can serve any number of
 * concurrent requests.
 */
public class GroupMemberManagerModelImpl implements Contract.IGroupMemberManageModel{
    @Override
    public void asyncGetMembers(final GroupMemberParams params, final Contract.CommonCallBack<GroupMemberResult> callBack) {
        // The task is only built here; Utils.startAsyncTask is what launches it.
        Utils.startAsyncTask(
                new AsyncTask<Object, Object, GroupMemberResult>() {
                    @Override
                    protected GroupMemberResult doInBackground(Object[] objects) {
                        // Starts as null so that any failure below reaches the callback as a null
                        // result rather than as an exception.
                        GroupMemberResult result = null;
                        try {
                            // Network I/O and parsing both happen here on the background thread,
                            // so neither blocks the UI thread.
                            result = JSONObject.parseObject(HttpUtils.postJsonData(
                                    UrlConfigManager.getInstance().getUrl("API_GROUP_GET_GROUP_MEMBER_LIST"),
                                    JSON.toJSONString(params)),GroupMemberResult.class);
                        } catch (Exception e) {
                            // Errors are printed and swallowed, so a caller tells failure apart
                            // from success only by checking the callback argument for null.
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(GroupMemberResult result) {
                        super.onPostExecute(result);
                        // A null callback is allowed; the request is still sent and its outcome is
                        // dropped.
                        if (callBack != null) {
                            callBack.onResult(result);
                        }
                    }
                }
        );
    }

    @Override
    public void asyncDelMembers(final GroupMemberSettingParams params, final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(
                new AsyncTask<Object, Object, BaseHttpResult>() {
                    @Override
                    protected BaseHttpResult doInBackground(Object[] objects) {
                        BaseHttpResult result = null;
                        try {
                            // Same flow as the member list, but it targets the delete-member
                            // endpoint key and parses only the shared BaseHttpResult envelope.
                            result = JSONObject.parseObject(HttpUtils.postJsonData(
                                    UrlConfigManager.getInstance().getUrl("API_GROUP_DEL_GROUP_MEMBER"),
                                    JSON.toJSONString(params)), BaseHttpResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(BaseHttpResult baseHttpResult) {
                        super.onPostExecute(baseHttpResult);
                        if (callBack != null) {
                            callBack.onResult(baseHttpResult);
                        }
                    }
                }
        );
    }

    @Override
    public void asyncSettingManagers(final GroupMemberSettingParams params, final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(
                new AsyncTask<Object, Object, BaseHttpResult>() {
                    @Override
                    protected BaseHttpResult doInBackground(Object[] objects) {
                        BaseHttpResult result = null;
                        try {
                            // The params object is serialized as it stands, so the caller must
                            // fill in every field the endpoint expects before calling.
                            result = JSONObject.parseObject(HttpUtils.postJsonData(
                                    UrlConfigManager.getInstance().getUrl("API_GROUP_ADD_USER_MANAGER"),
                                    JSON.toJSONString(params)), BaseHttpResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(BaseHttpResult baseHttpResult) {
                        super.onPostExecute(baseHttpResult);
                        if (callBack != null) {
                            callBack.onResult(baseHttpResult);
                        }
                    }
                }
        );
    }

    @Override
    public void asyncSettingMembers(final GroupMemberSettingParams params, final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(
                new AsyncTask<Object, Object, BaseHttpResult>() {
                    @Override
                    protected BaseHttpResult doInBackground(Object[] objects) {
                        BaseHttpResult result = null;
                        try {
                            // On failure the reply is null, and the callback runs regardless, with
                            // null as its argument.
                            result = JSONObject.parseObject(HttpUtils.postJsonData(
                                    UrlConfigManager.getInstance().getUrl("API_GROUP_RELIEVE_USER_MANAGER"),
                                    JSON.toJSONString(params)), BaseHttpResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(BaseHttpResult baseHttpResult) {
                        super.onPostExecute(baseHttpResult);
                        if (callBack != null) {
                            callBack.onResult(baseHttpResult);
                        }
                    }
                }
        );
    }

    /**
     * These five fields are assigned in the instance initializer below, before any constructor
     * body runs.
     */
    private String keyOne;
    private String keyTwo;
    private String keyThree;
    private String keyFour;
    private String keyFive;

    {
        keyOne = "qwert1231b4ghbw534q";
        keyTwo = "qwert1231b4ghbw53hhw4q";
        keyThree = "qwert1231b4ghjn6j5bw534q";
        keyFour = "qwert1231b4ghbwh354tbr534q";
        keyFive = "qwert1231b4g5jwnhsthbw534q";

    }

    /**
     * The getters and setters for the key fields are private, so only code inside this class can
     * read or replace them.
     */
    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }
}
