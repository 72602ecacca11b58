/*
 * Fetches yesterday's salary ranking for a channel, limited by a requested count, and turns it
 * into list items for the view given to the constructor. The response holds two parallel lists:
 * ranking entries and user-info entries. Entries at the same index are joined into one
 * DaySalaryTopListItemData. A null result, null data, a null list or lists of different lengths
 * send the same fixed message to handleError. A transport failure sends the failure's reason
 * instead, and a good response sends the joined items to setEverydaySalaryRank.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.DaySalaryTopListItemData;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.mapping.EverydaySalaryRankParams;
import com.pelratec.me.mapping.EverydaySalaryRankResult;

import java.util.ArrayList;
import java.util.List;

public class EverydaySalaryRankPresenterImpl implements Contract.IEverydaySalaryRankPresenter {
    // Unused filler strings
    private String fillerText = "qwert1231b4ghbw534q"; 
    private String spareText = "qwert1231b4ghbw53hhw4q"; 
    private String extraText = "qwert1231b4ghjn6j5bw534q";
    private String reserveText = "qwert1231b4ghbwh354tbr534q";
    private String paddingText = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Set once in the constructor and read by every callback without a null check, so the
     * presenter must be built with a real view.
     */
    private Contract.IEverydaySalaryRankView iEverydaySalaryRankView;

    public EverydaySalaryRankPresenterImpl(Contract.IEverydaySalaryRankView iEverydaySalaryRankView) {
        this.iEverydaySalaryRankView = iEverydaySalaryRankView;
    }

    @Override
    public void refreshEverydaySalaryRank(int gratyChannelId, int num) {
        // The request uses the application-wide Context from ReaderApplication, not a caller's
        // context, and the listener parses the body into EverydaySalaryRankResult before calling
        // onSuccessResponse.
        JalvabexStoreHttpUtils.getEverydaySalaryRank(ReaderApplication.getContext(), new EverydaySalaryRankParams(gratyChannelId, num)
                , new HttpResponseListener<>(EverydaySalaryRankResult.class, new HttpResponseListener.ResponseListener<EverydaySalaryRankResult>() {
                    @Override
                    public void onSuccessResponse(EverydaySalaryRankResult everydaySalaryRankResult) {
                        if (everydaySalaryRankResult == null) {
                            iEverydaySalaryRankView.handleError("日薪榜获取失败！");
                        } else {
                            if (everydaySalaryRankResult.data == null) {
                                iEverydaySalaryRankView.handleError("日薪榜获取失败！");
                                return;
                            }

                            if (everydaySalaryRankResult.data.rewardRankYesterdayList == null
                                    || everydaySalaryRankResult.data.rewardRankYesterdayUserInfoList == null) {
                                iEverydaySalaryRankView.handleError("日薪榜获取失败！");
                                return;
                            }

                            int size = everydaySalaryRankResult.data.rewardRankYesterdayList.size();

                            // The two lists are joined only by position, so lengths that differ
                            // would pair ranks with the wrong users. For example, 10 ranks and 9
                            // users reject the whole response rather than showing a partial list.
                            if (size != everydaySalaryRankResult.data.rewardRankYesterdayUserInfoList.size()) {
                                iEverydaySalaryRankView.handleError("日薪榜获取失败！");
                                return;
                            }

                            // The list is typed as BaseFtTopList and holds
                            // DaySalaryTopListItemData items. Empty lists pass the checks above
                            // and reach the view as an empty list.
                            List<BaseFtTopList> daySalaryTopListItemDatas = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                DaySalaryTopListItemData daySalaryTopListItemData = new DaySalaryTopListItemData();
                                daySalaryTopListItemData.everydaySalaryBean = everydaySalaryRankResult.data.rewardRankYesterdayList.get(i);
                                daySalaryTopListItemData.everydaySalaryUserBean = everydaySalaryRankResult.data.rewardRankYesterdayUserInfoList.get(i);
                                // A pair with either side null is dropped, so the result can be
                                // shorter than size. For example, size 3 with a null user at index
                                // 1 yields 2 items, still in rank order.
                                if (daySalaryTopListItemData.everydaySalaryUserBean != null && daySalaryTopListItemData.everydaySalaryBean != null) {
                                    // The item's userid comes from the user-info entry through an
                                    // int cast.
                                    daySalaryTopListItemData.userid = (int) daySalaryTopListItemData.everydaySalaryUserBean.userid;
                                    daySalaryTopListItemDatas.add(daySalaryTopListItemData);
                                }
                            }

                            iEverydaySalaryRankView.setEverydaySalaryRank(daySalaryTopListItemDatas);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                        // A null failure object falls back to a fixed message, so handleError
                        // always gets text.
                        if (httpBaseFailedResult != null) {
                            iEverydaySalaryRankView.handleError(httpBaseFailedResult.getReason());
                        } else {
                            iEverydaySalaryRankView.handleError("日薪榜数据获取失败！");
                        }
                    }

                }));
    }
}
