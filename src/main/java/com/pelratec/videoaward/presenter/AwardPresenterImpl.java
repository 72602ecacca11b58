/*
 * Connects the award screen to its model and shapes the model's results before passing them to the
 * view. Each public method starts one asynchronous model call and handles the callback. Success
 * data goes to the matching view method, and failures pass their message through. Along the way
 * some results are reworked: the task list can move a stored watch timestamp forward, winning
 * records get a joined reward text, and notices are merged into one multi-line string. The view
 * and model are set once in the constructor and reused by every call.
 */
package com.pelratec.videoaward.presenter;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.videoaward.bean.AwardPrize;
import com.pelratec.videoaward.bean.AwardTask;
import com.pelratec.videoaward.bean.Notice;
import com.pelratec.videoaward.bean.WinningRecord;
import com.pelratec.videoaward.bean.WinningRecordNum;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.mapping.GetAwardTaskListParams;
import com.pelratec.videoaward.mapping.GetAwardTaskListResult;
import com.pelratec.videoaward.mapping.GetNoticeListParams;
import com.pelratec.videoaward.mapping.GetNoticeListResult;
import com.pelratec.videoaward.mapping.GetPrizeListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListResult;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;
import com.pelratec.videoaward.model.AwardModelImpl;

import java.util.List;

public class AwardPresenterImpl implements Contract.IAwardPresenter {
    private Contract.IAwardView iAwardView;
    private Contract.IAwardModel iAwardModel;

    /**
     * The presenter builds its own AwardModelImpl, so only the view is supplied by the caller.
     */
    public AwardPresenterImpl(Contract.IAwardView iAwardView){
        this.iAwardView = iAwardView;
        iAwardModel = new AwardModelImpl();
    }

    @Override
    public void getAwardTaskList(GetAwardTaskListParams getAwardTaskListParams) {
        iAwardModel.asyncGetAwardTaskList(getAwardTaskListParams, new IGetCommonListener<GetAwardTaskListResult.GetAwardTaskListResultData>() {
            @Override
            public void onSuccess(GetAwardTaskListResult.GetAwardTaskListResultData data) {
                // The view gets the list before the timestamp check below, so the scan's result
                // never delays or alters what is shown.
                iAwardView.getAwardTaskListSuccess(data.taskList, data.boxNum, data.rewardSetbacks);
                List<AwardTask> taskList = data.taskList;
                for (int i = 0, size = taskList.size(); i < size; i++) {
                    AwardTask task = taskList.get(i);
                    // Only the first task with id 3 is checked; the break stops the loop after it.
                    if (task.taskid == 3) {
                        long lastWatchIncentiveVideoTimestamp = ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampGetEx();
                        // The 1000L literal makes the product a long, e.g. a completeTimeInterval
                        // of 1700 gives 1700000.
                        long completeTimeStamp = task.completeTimeInterval * 1000L;
                        // The stored timestamp only moves forward. If 1700000 is returned while
                        // 2000000 is stored, nothing is written.
                        if (completeTimeStamp > lastWatchIncentiveVideoTimestamp) {
                            ConfigSharedPreferences.getInstance().setLastWatchIncentiveVideoTimestampGetEx(completeTimeStamp);
                            if (DebugUtils.isDebugMode) {
                                ToastUtils.showToast(ReaderApplication.getContext(), "刷新宝箱获取时间");
                            }
                        }
                        break;
                    }

                }
            }

            @Override
            public void onFailed(String msg) {
                iAwardView.getAwardTaskListFailure(msg);
            }
        });
    }

    @Override
    public void getPrizeList(GetPrizeListParams getPrizeListParams) {
        iAwardModel.asyncGetPrizeList(getPrizeListParams, new IGetCommonListener<List<AwardPrize>>() {
            @Override
            public void onSuccess(List<AwardPrize> data) {
                // A null list is dropped silently, so neither the success nor the failure view
                // method runs.
                if (data != null) {
                    iAwardView.getPrizeListSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                iAwardView.getPrizeListFailure(msg);
            }
        });
    }

    @Override
    public void getWinningRecordList(GetWinningRecordListParams getWinningRecordListParams) {
        iAwardModel.asyncGetWinningRecordList(getWinningRecordListParams, new IGetCommonListener<GetWinningRecordListResult.GetWinningRecordListResultData>() {
            @Override
            public void onSuccess(GetWinningRecordListResult.GetWinningRecordListResultData data) {
                // Each record's rewardremarks is rebuilt from its sub-list before the whole list
                // is handed to the view.
                for (int j = 0; j < data.rewardList.size(); j++) {
                    StringBuilder strrewardname = new StringBuilder();
                    WinningRecord winnerrecord = data.rewardList.get(j);
                    // A null sub-list skips the loop, leaving rewardremarks as an empty string.
                    for (int i = 0; winnerrecord.list != null && i < winnerrecord.list.size(); i++) {
                        WinningRecordNum record = winnerrecord.list.get(i);
                        if (record != null) {
                            // A null name is replaced with "" on the record itself, so the text
                            // never contains "null".
                            if (record.rewardname == null) {
                                record.rewardname = "";
                            }
                            // Each entry appends "name*num " with a trailing space, e.g. names A
                            // and B with counts 2 and 1 give "A*2 B*1 ".
                            strrewardname.append(record.rewardname).append("*").append(record.num).
                                    append(" ");
                        }
                    }
                    winnerrecord.rewardremarks = strrewardname.toString();
                }
                iAwardView.getWinningRecordListSuccess(data.rewardList);
            }

            @Override
            public void onFailed(String msg) {
                iAwardView.getWinningRecordListFailure(msg);
            }
        });
    }

    @Override
    public void taskReward(TaskRewardParams taskRewardParams) {
        iAwardModel.asyncTaskReward(taskRewardParams, new Contract.CommonCallBack<TaskRewardResult>() {
            @Override
            public void onResult(TaskRewardResult result) {
                // Success needs both a result and its data. A result without data reports the
                // server's msg, and a null result falls back to the text ErrCode gives for
                // "40000000".
                if (result != null && result.data != null) {
                    iAwardView.taskRewardSuccess(result.data.taskRewardList);
                } else if (result != null) {
                    iAwardView.taskRewardFailure(result.msg);
                } else {
                    iAwardView.taskRewardFailure(ErrCode.getErrString("40000000"));
                }
            }

        });
    }

    @Override
    public void getNoticeList(GetNoticeListParams getNoticeListParams){
        iAwardModel.asyncGetNoticeList(getNoticeListParams, new IGetCommonListener<GetNoticeListResult>() {
            @Override
            public void onSuccess(GetNoticeListResult data) {
                List<Notice> noticeList  = data.data.noticeList;
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0, size = noticeList.size(); i < size; i++){
                    Notice notice = noticeList.get(i);
                    if (notice != null && notice.nickname != null && notice.rewardremarks != null) {
                        String time = "";
                        // createtime is compared in seconds, so the age is now in seconds minus
                        // createtime.
                        long createTime = System.currentTimeMillis() / 1000 - notice.createtime;
                        // A zero or negative age leaves time empty, so the format gets "" as its
                        // third argument.
                        if (createTime > 0) {
                            // The age is scaled back to milliseconds for transToUnitTime. The
                            // suffix is added only when that call returns a non-empty text.
                            time = DateUtils.transToUnitTime(createTime * 1000);
                            if (!TextUtils.isEmpty(time)) {
                                time += "前";
                            }
                        }
                        // Entries with a null nickname or rewardremarks are skipped entirely, and
                        // the remaining entries fill the resource format in the order nickname,
                        // remarks, time.
                        stringBuilder.append(String.format(ReaderApplication.getContext()
                                .getResources().getString(R.string.ft_awrd_notice_mode),
                                notice.nickname, notice.rewardremarks, time));
                        // A newline is added after an appended entry unless its index is the
                        // list's last one.
                        if(i < noticeList.size() - 1){
                            stringBuilder.append("\n");
                        }
                    }
                }
                // The view always receives a single string, which is empty when no notice
                // qualifies.
                iAwardView.getNoticeListSuccess(stringBuilder.toString());
            }

            @Override
            public void onFailed(String msg) {
                iAwardView.getNoticeListFailure(msg);
            }
        });
    }


}
