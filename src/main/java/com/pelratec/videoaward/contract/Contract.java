/*
 * Defines the contracts for a model-view-presenter split of a video award feature. Presenters take
 * a request-parameter object, and models run that request asynchronously and report through an
 * IGetCommonListener or a CommonCallBack. Views receive one success or failure callback per
 * request. IAwardPresenter has one method per request, IAwardModel has an async method for each of
 * those plus the reward-setbacks query, and IAwardView pairs success and failure for each. The
 * reward-setbacks query has its own presenter and view interfaces, while its model call sits in
 * IAwardModel. The outer class also keeps five private strings with private accessors, which none
 * of the interfaces touch.
 */
package com.pelratec.videoaward.contract;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.videoaward.bean.AwardPrize;
import com.pelratec.videoaward.bean.AwardTask;
import com.pelratec.videoaward.bean.TaskReward;
import com.pelratec.videoaward.bean.WinningRecord;
import com.pelratec.videoaward.mapping.GetAwardTaskListParams;
import com.pelratec.videoaward.mapping.GetAwardTaskListResult;
import com.pelratec.videoaward.mapping.GetNoticeListParams;
import com.pelratec.videoaward.mapping.GetNoticeListResult;
import com.pelratec.videoaward.mapping.GetPrizeListParams;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.mapping.GetRewardSetbacksResult;
import com.pelratec.videoaward.mapping.GetWinningRecordListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListResult;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;

import java.util.List;

public class Contract {
    /**
     * Each instance gets its own copy of these five strings, and only the private getters and
     * setters at the end of the class read or replace them.
     */
    private String stringSlot1 = "qwert1231b4ghbw534q";
    private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
    private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
    private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
    private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Has a single method, so asyncTaskReward, which takes this instead of IGetCommonListener,
     * gets back only a result object and no separate failure entry point.
     */
    public interface CommonCallBack<T> {
        /**
         * 请求结果
         */
        void onResult(T t);
    }
    /**
     * IRewardSetbacksView
     */
    public interface IRewardSetbacksView {
        /**
         * Takes the count as a plain int, whereas asyncGetRewardSetbacks hands its listener the
         * whole GetRewardSetbacksResult.
         */
        void getRewardSetbacksSuccess(int rewardSetbacks);
        void getRewardSetbacksFailure(String msg);
    }

    /**
     * IRewardSetbacksPresenter
     */
    public interface IRewardSetbacksPresenter {
        void getRewardSetbacks(GetRewardSetbacksParams params);
    }

    public interface IAwardPresenter {
        void getAwardTaskList(GetAwardTaskListParams params);
        void taskReward(TaskRewardParams params);
        void getWinningRecordList(GetWinningRecordListParams params);
        void getPrizeList(GetPrizeListParams params);
        void getNoticeList(GetNoticeListParams params);
    }


    public interface IAwardView {
        /**
         * The three arguments match the three public fields of GetAwardTaskListResultData
         * (taskList, boxNum, rewardSetbacks), which is the type asyncGetAwardTaskList delivers to
         * its listener.
         */
        void getAwardTaskListSuccess(List<AwardTask> taskList, int boxNum, int rewardSetbacks);
        void getAwardTaskListFailure(String msg);
        void taskRewardSuccess(List<TaskReward> rewardList);
        void taskRewardFailure(String msg);
        public void getWinningRecordListSuccess(List<WinningRecord> recordList);
        public void getWinningRecordListFailure(String msg);
        public void getPrizeListSuccess(List<AwardPrize> prizeList);
        public void getPrizeListFailure(String msg);
        /**
         * The success callback receives one installLink string, not the List<Notice> that
         * GetNoticeListResultData carries.
         */
        public void getNoticeListSuccess(String installLink);
        public void getNoticeListFailure(String msg);

    }



    /**
     * What each listener gets varies. The task-list and winning-record calls get the inner data
     * class of their result. The setbacks and notice calls get the result type itself, the prize
     * call gets a bare List<AwardPrize>, and taskReward goes through CommonCallBack.
     */
    public interface IAwardModel {
        void asyncGetRewardSetbacks(GetRewardSetbacksParams params, IGetCommonListener<GetRewardSetbacksResult> listener);
        void asyncGetAwardTaskList(GetAwardTaskListParams params, IGetCommonListener<GetAwardTaskListResult.GetAwardTaskListResultData> listener);
        void asyncTaskReward(TaskRewardParams params, CommonCallBack<TaskRewardResult> asyncCallBack);
        void asyncGetWinningRecordList(GetWinningRecordListParams params, IGetCommonListener<GetWinningRecordListResult.GetWinningRecordListResultData> listener);
        void asyncGetPrizeList(GetPrizeListParams params, IGetCommonListener<List<AwardPrize>> listener);
        void asyncGetNoticeList(GetNoticeListParams params, IGetCommonListener<GetNoticeListResult> listener);


    }
    private String getStringSlot1() {
        return stringSlot1;
    }

    private String getStringSlot4() {
        return stringSlot4;
    }

    private String getStringSlot2() {
        return stringSlot2;
    }

    private String getStringSlot3() {
        return stringSlot3;
    }

    private String getStringSlot5() {
        return stringSlot5;
    }

    private void setStringSlot1(String stringSlot1) {
        this.stringSlot1 = stringSlot1;
    }

    private void setStringSlot4(String stringSlot4) {
        this.stringSlot4 = stringSlot4;
    }

    private void setStringSlot2(String stringSlot2) {
        this.stringSlot2 = stringSlot2;
    }

    private void setStringSlot3(String stringSlot3) {
        this.stringSlot3 = stringSlot3;
    }

    private void setStringSlot5(String stringSlot5) {
        this.stringSlot5 = stringSlot5;
    }
}
