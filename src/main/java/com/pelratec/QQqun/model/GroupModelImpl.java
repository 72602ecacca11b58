/*
 * Runs the network calls behind the group screens: groups by tag, the tag list, the personal group
 * count, and posts to create, join, leave, dissolve, list and modify groups. Three methods go
 * through GroupHttpApi, where an HttpResponseListener turns the reply into the given class and
 * calls back on success or failure. The other seven start an AsyncTask through
 * Utils.startAsyncTask that looks up a URL key in UrlConfigManager, posts any params as JSON with
 * HttpUtils.postJsonData, parses the reply with fastjson and hands it to the callback in
 * onPostExecute. On that AsyncTask path a caught exception becomes a null result, so callers must
 * treat null as failure. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.pelratec.QQqun.model;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.QQqun.bean.GroupApplyParams;
import com.pelratec.QQqun.bean.GroupApplyResult;
import com.pelratec.QQqun.bean.GroupDataResult;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupInfoModifyParams;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupTagResult;
import com.pelratec.QQqun.bean.GroupUserGroupParams;
import com.pelratec.QQqun.bean.ImageTokenResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.mapping.GetGroupNumResult;
import com.pelratec.QQqun.network.GroupHttpApi;
import com.pelratec.ReaderApplication;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

public class GroupModelImpl implements Contract.IGroupModel  {

    private static final String TAG = "GroupModelImpl";

    /**
     * Success needs both result.data and result.data.groups to be non-null, and the whole
     * GroupDataResult is passed on, not just its data. A reply without groups is reported as
     * FAILED_REASON_DATA_FORMAT_ERROR through the same onFailed path as a network error. A null
     * callBack does not stop the request; its outcome is just dropped.
     */
    @Override
    public void asyncGetGroupByTags(GroupParams params, IGetCommonListener<GroupDataResult> callBack) {

        GroupHttpApi.getGroup(new HttpResponseListener<>(GroupDataResult.class,
                new HttpResponseListener.ResponseListener<GroupDataResult>() {

            @Override
                    public void onSuccessResponse(GroupDataResult result) {

                        if (result.data != null && result.data.groups != null) {

                            if(callBack != null){

                                callBack.onSuccess(result);
                            }

                        } else {
                            if(callBack != null){
                                callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if(callBack != null){

                            // Forwards the reason string produced by the HTTP layer, so callers
                            // see one failure shape for both transport and format errors.
                            callBack.onFailed(result.getReason());
                        }
                    }
                }), ReaderApplication.getContext(), params);
    }

    /**
     * Unlike asyncGetGroupByTags, the content of the reply is not checked. Any parsed
     * GroupTagResult goes straight to onResult.
     */
    @Override
    public void asyncGetTags(final Contract.CommonCallBack<GroupTagResult> callBack) {
        GroupHttpApi.getGroupUserTag(new HttpResponseListener<>(GroupTagResult.class,
                new HttpResponseListener.ResponseListener<GroupTagResult>() {

                    @Override
                    public void onSuccessResponse(GroupTagResult result) {
                        if (callBack != null) {
                            callBack.onResult(result);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if (callBack != null) {
                            // Failure is signalled only by a null result, so onResult
                            // implementations must null-check before reading fields.
                            callBack.onResult(null);
                        }
                    }
                }), ReaderApplication.getContext());
    }

    /**
     * Posts to the URL under key API_GROUP_CREATE with the params serialized by fastjson, sending
     * the UCManager cookie store with the request.
     */
    @Override
    public void asyncGroupApply(final GroupApplyParams params, final Contract.CommonCallBack<GroupApplyResult> callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, GroupApplyResult>() {

            @Override
            protected GroupApplyResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_CREATE");
                    // This blocking post is allowed here because doInBackground runs on an
                    // AsyncTask worker thread, not the main thread.
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params), UCManager.ins().getCookieStore());
                    GroupApplyResult loadFollowResult = JSONObject.parseObject(result, GroupApplyResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(GroupApplyResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncGetImageToken(final Contract.CommonCallBack<ImageTokenResult> callBack) {

        Utils.startAsyncTask(new AsyncTask<Object, Object, ImageTokenResult>() {

            @Override
            protected ImageTokenResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_GET_GROUP_IMG_TOKEN");
                    String result = HttpUtils.postJsonData(url,UCManager.ins().getCookieStore());
                    ImageTokenResult loadFollowResult = JSONObject.parseObject(result, ImageTokenResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ImageTokenResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });

    }

    @Override
    public void asyncJoinGroup(final GroupIdParams params, final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, ImageTokenResult>() {

            @Override
            protected ImageTokenResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_JOIN_GROUP");
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params),UCManager.ins().getCookieStore());
                    ImageTokenResult loadFollowResult = JSONObject.parseObject(result, ImageTokenResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ImageTokenResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncSingOutGroup(final GroupIdParams params, final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, BaseHttpResult>() {

            @Override
            protected BaseHttpResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_SIGN_OUT_GROUP");
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params),UCManager.ins().getCookieStore());
                    BaseHttpResult loadFollowResult = JSONObject.parseObject(result, BaseHttpResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(BaseHttpResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncDissolutionGroup(final GroupIdParams params, final Contract.CommonCallBack callBack) {

        Utils.startAsyncTask(new AsyncTask<Object, Object, ImageTokenResult>() {

            @Override
            protected ImageTokenResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_DISSOLUTION_GROUP");
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params),UCManager.ins().getCookieStore());
                    ImageTokenResult loadFollowResult = JSONObject.parseObject(result, ImageTokenResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ImageTokenResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });

    }

    @Override
    public void asyncGetUserGroup(final GroupUserGroupParams params, final Contract.CommonCallBack<GroupDataResult> callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, GroupDataResult>() {

            @Override
            protected GroupDataResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_USER_GROUP");
                    // This call uses the postJsonData overload without a cookie store, unlike the
                    // create, join, leave and dissolve posts above.
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params));
                    GroupDataResult loadFollowResult = JSONObject.parseObject(result, GroupDataResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(GroupDataResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncModifyGroupInfo(final GroupInfoModifyParams params, final Contract.CommonCallBack callBack) {

        Utils.startAsyncTask(new AsyncTask<Object, Object, BaseHttpResult>() {

            @Override
            protected BaseHttpResult doInBackground(Object[] params1) {
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_GROUP_MODIFY_INFO");
                    String result = HttpUtils.postJsonData(url, JSON.toJSONString(params));
                    BaseHttpResult loadFollowResult = JSONObject.parseObject(result, BaseHttpResult.class);
                    return loadFollowResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(BaseHttpResult result) {
                super.onPostExecute(result);

                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncGetPersonalGroupNum(final IGetCommonListener<GetGroupNumResult.GroupNum> callBack) {
        GroupHttpApi.getGroupNum(new HttpResponseListener<>(GetGroupNumResult.class,
                new HttpResponseListener.ResponseListener<GetGroupNumResult>() {

                    @Override
                    public void onSuccessResponse(GetGroupNumResult result) {

                        if (result.data != null) {

                            if(callBack != null){

                                callBack.onSuccess(result.data);
                            }

                        } else {
                            if(callBack != null){
                                callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if(callBack != null){

                            // Network or HTTP failures arrive here and forward the listener's
                            // reason string, as in asyncGetGroupByTags.
                            callBack.onFailed(result.getReason());
                        }
                    }
                }), ReaderApplication.getContext());
    }
}
