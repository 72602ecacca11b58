/*
 * Wraps six award-feature HTTP calls behind the Contract.IAwardModel interface, and each one
 * follows the same shape. It builds a typed ResponseListener, wraps it in an HttpResponseListener
 * bound to the result class, then passes it with the application context and the request params to
 * the matching AwardHttpApi method. A successful response is checked for the fields the caller
 * needs before it is forwarded; if one is missing, FAILED_REASON_DATA_FORMAT_ERROR is reported
 * instead. Failures are forwarded as their reason string, except in the task-reward call, which
 * folds both outcomes into one TaskRewardResult. Every callback is null-checked, so a caller may
 * pass null to fire and forget.
 */
package com.pelratec.videoaward.model;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.videoaward.bean.AwardPrize;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.mapping.GetAwardTaskListParams;
import com.pelratec.videoaward.mapping.GetAwardTaskListResult;
import com.pelratec.videoaward.mapping.GetNoticeListParams;
import com.pelratec.videoaward.mapping.GetNoticeListResult;
import com.pelratec.videoaward.mapping.GetPrizeListParams;
import com.pelratec.videoaward.mapping.GetPrizeListResult;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.mapping.GetRewardSetbacksResult;
import com.pelratec.videoaward.mapping.GetWinningRecordListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListResult;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.network.AwardHttpApi;

import java.util.List;

/**
 * No shown method reads or writes an instance field, and each call builds its own listener, so
 * requests made through one instance share no per-request state here.
 */
public class AwardModelImpl implements Contract.IAwardModel {

    public final static String TAG = "AwardModelImpl";

    private String configValueOne = "qwert1231b4ghbw534q";
    private String configValueTwo = "qwert1231b4ghbw53hhw4q";
    private String configValueThree = "qwert1231b4ghjn6j5bw534q";
    private String configValueFour = "qwert1231b4ghbwh354tbr534q";
    private String configValueFive = "qwert1231b4g5jwnhsthbw534q";

    // 激励视频广告任务列表
    @Override
    public void asyncGetAwardTaskList(GetAwardTaskListParams params, final IGetCommonListener<GetAwardTaskListResult.GetAwardTaskListResultData> callBack) {

        // Success needs both data and its taskList to be present. The caller then receives the
        // whole data object, not only the list, so it can read other fields beside taskList.
        HttpResponseListener.ResponseListener<GetAwardTaskListResult> listener = new HttpResponseListener.ResponseListener<GetAwardTaskListResult>() {
            @Override
            public void onSuccessResponse(GetAwardTaskListResult result) {
                if (result.data != null && result.data.taskList != null) {
                    if (callBack != null) {
                        callBack.onSuccess(result.data);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // Only the reason string is forwarded; the error code carried by
                // HttpBaseFailedResult is dropped here, unlike in asyncTaskReward.
                if (callBack != null) {
                    callBack.onFailed(result.getReason());
                }
            }
        };

        // The class literal is the type the response is parsed into, so it names the same class as
        // the listener's type parameter; the other five methods pair them the same way.
        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.GetAwardTaskListResult.class, listener);
        // The application-wide context from ReaderApplication is used, so the request does not
        // depend on any caller's context.
        AwardHttpApi.getIncentiveVideoTaskList(httpResponseListener, ReaderApplication.getContext(), params);
    }

    // 获取奖品列表
    @Override
    public void asyncGetPrizeList(GetPrizeListParams params, final IGetCommonListener<List<AwardPrize>> callBack) {
        HttpResponseListener.ResponseListener<GetPrizeListResult> listener = new HttpResponseListener.ResponseListener<GetPrizeListResult>() {
            @Override
            public void onSuccessResponse(GetPrizeListResult result) {
                // Only rewardList itself is handed on, so a present but empty list counts as
                // success, and the caller never sees the rest of data.
                if (result.data != null && result.data.rewardList != null) {
                    if (callBack != null) {
                        callBack.onSuccess(result.data.rewardList);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callBack != null) {
                    callBack.onFailed(result.getReason());
                }
            }
        };

        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.GetPrizeListResult.class, listener);
        AwardHttpApi.getRewardList(httpResponseListener, ReaderApplication.getContext(), params);
    }

    // 用户获取奖品记录
    @Override
    public void asyncGetWinningRecordList(GetWinningRecordListParams params, final IGetCommonListener<GetWinningRecordListResult.GetWinningRecordListResultData> callBack) {
        HttpResponseListener.ResponseListener<GetWinningRecordListResult> listener = new HttpResponseListener.ResponseListener<GetWinningRecordListResult>() {
            @Override
            public void onSuccessResponse(GetWinningRecordListResult result) {

                // Because && binds tighter than ||, this reads as data missing or its rewardList
                // missing. Either case is a format error, and the early return stops onSuccess
                // from also firing.
                if (result.data == null || result.data != null && result.data.rewardList == null) {
                    if (callBack != null) {
                        callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(result.data);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callBack != null) {
                    callBack.onFailed(result.getReason());
                }
            }
        };

        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.GetWinningRecordListResult.class, listener);
        AwardHttpApi.getUserRewardList(httpResponseListener, ReaderApplication.getContext(), params);
    }

    //完成任务，领取奖励的接口
    @Override
    public void asyncTaskReward(TaskRewardParams params, final Contract.CommonCallBack<TaskRewardResult> callBack) {
        HttpResponseListener.ResponseListener<TaskRewardResult> listener = new HttpResponseListener.ResponseListener<TaskRewardResult>() {
            @Override
            public void onSuccessResponse(TaskRewardResult result) {
                // Any parsed response is passed through without checking its fields; deciding from
                // errCode whether the reward was granted is left to the caller.
                if (callBack != null) {
                    callBack.onResult(result);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {

                // Failures do not take a separate callback path. A fresh TaskRewardResult carries
                // the error code and reason, so the caller tells success from failure by reading
                // errCode and msg on the one result it always receives.
                TaskRewardResult fullResult = new TaskRewardResult();
                fullResult.errCode = result.getErrCode();
                fullResult.msg = result.getReason();
                if (callBack != null) {
                    callBack.onResult(fullResult);
                }
            }
        };
        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.TaskRewardResult.class, listener);
        AwardHttpApi.getTaskReward(httpResponseListener, ReaderApplication.getContext(), params);
    }

    //获取系统提醒列表接口
    @Override
    public void asyncGetNoticeList(GetNoticeListParams params, final IGetCommonListener<GetNoticeListResult> callBack) {
        HttpResponseListener.ResponseListener<GetNoticeListResult> listener = new HttpResponseListener.ResponseListener<GetNoticeListResult>() {
            @Override
            public void onSuccessResponse(GetNoticeListResult result) {
                // This is the same test as the winning-record check: a missing data or noticeList
                // is a format error. On success the whole result is forwarded, not just data, so
                // the caller also keeps the top-level fields.
                if (result.data == null || result.data != null && result.data.noticeList == null) {
                    if (callBack != null) {
                        callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callBack != null) {
                    callBack.onFailed(result.getReason());
                }
            }
        };

        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.GetNoticeListResult.class, listener);
        AwardHttpApi.getNoticeList(httpResponseListener, ReaderApplication.getContext(), params);
    }

    //获取红包挫折的接口
    @Override
    public void asyncGetRewardSetbacks(GetRewardSetbacksParams params, final IGetCommonListener<GetRewardSetbacksResult> callBack) {
        HttpResponseListener.ResponseListener<GetRewardSetbacksResult> listener = new HttpResponseListener.ResponseListener<GetRewardSetbacksResult>() {
            @Override
            public void onSuccessResponse(GetRewardSetbacksResult result) {
                // Only data is checked here because no list inside it is required. As with the
                // notice list, the full result is forwarded.
                if (result.data == null) {
                    if (callBack != null) {
                        callBack.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callBack != null) {
                    callBack.onFailed(result.getReason());
                }
            }
        };
        HttpResponseListener httpResponseListener = new HttpResponseListener<>(com.pelratec.videoaward.mapping.GetRewardSetbacksResult.class, listener);
        AwardHttpApi.getRewardSetbacks(httpResponseListener, ReaderApplication.getContext(), params);
    }
}
