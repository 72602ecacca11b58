/*
 * Fetches gratuity count rankings for a user and reports them, along with the logged-in viewer's
 * own place, to a view set through setView. asyncGetGratuityNumRank is the entry point. The book
 * list, book review and talk ways go to the by-way request, and every other way uses the general
 * request. The by-way reply carries ranks and user profiles as two parallel lists that are joined
 * here by position. The general reply already holds the viewer's own rank entry. Every callback
 * returns early when no view is set.
 */
package com.pelratec.me.framework.presenter;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.UserBaseResult;
import com.pelratec.me.bean.GratuityRankInfoByWay;
import com.pelratec.me.bean.UserGratuityRankInfo;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.GratuityHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetGratuityNumRankByWayParams;
import com.pelratec.me.mapping.GetGratuityNumRankByWayResult;
import com.pelratec.me.mapping.GetGratuityNumRankParams;
import com.pelratec.me.mapping.GetGratuityNumRankResult;
import com.pelratec.me.mapping.GratuityWap;

import java.util.ArrayList;
import java.util.List;

public class UserGratuityNumRankPresenterImpl implements Contract.IUserGratuityNumRankPresenter{

    /**
     * Set only through setView, and there is no constructor that sets it. Until it is set, every
     * response is ignored.
     */
    private Contract.IUserGratuityNumRankView iUserGratuityNumRankView;


    /**
     * Requests the rank for one way and joins rankInfoList with userInfoList by index before
     * handing them to the view. Called either directly or through asyncGetGratuityNumRank.
     */
    public void asyncGetGratuityNumRankByWay(long uid, @GratuityWap.GratuityWapDef int gratuityWay) {
        GratuityHttpApi.getGratuityNumRankByWay(ReaderApplication.getContext(),
                new GetGratuityNumRankByWayParams(uid, 1, gratuityWay,
                        0, 200), new HttpResponseListener<>(GetGratuityNumRankByWayResult.class, new HttpResponseListener.ResponseListener<GetGratuityNumRankByWayResult>() {
                    @Override
                    public void onSuccessResponse(GetGratuityNumRankByWayResult response) {
                        if (iUserGratuityNumRankView == null) {
                            return;
                        }

                        if (response == null || response.data == null || response.data.rankInfoList == null ||
                                response.data.rankInfoList.isEmpty()) {
                            iUserGratuityNumRankView.setNoGratuityNumRank();
                            return;
                        }

                        // Stays empty when no one is logged in, so no profile can match and the
                        // view gets setUserNotInNumRank.
                        String uid = "";
                        if (UCManager.ins().isLogin()) {
                            uid = UCManager.ins().getUid();
                        }

                        int size = response.data.rankInfoList.size();
                        UserGratuityRankInfo userGratuityRankInfo = null;
                        List<GratuityRankInfoByWay> gratuityRankInfos = new ArrayList<>();
                        // userInfoList may be missing or shorter than rankInfoList, and a rank
                        // with no profile at the same index is left out of the list.
                        boolean isUserExisted = (response.data.userInfoList != null && !response.data.userInfoList.isEmpty());
                        for (int i = 0; i < size; ++i) {
                            GratuityRankInfoByWay gratuityRankInfo =response.data.rankInfoList.get(i);
                            if (gratuityRankInfo != null) {
                                UserBaseResult userBaseResult = null;
                                // With 3 ranks and 2 profiles, ranks 0 and 1 get profiles 0 and 1,
                                // and rank 2 is not shown.
                                if (isUserExisted && i < response.data.userInfoList.size()) {
                                    userBaseResult = response.data.userInfoList
                                            .get(i);
                                }
                                if (userBaseResult != null) {
                                    // When the viewer's uid equals this profile's userid, the
                                    // viewer's count and goods id come from this rank entry. If
                                    // several entries match, the last one wins.
                                    if (!TextUtils.isEmpty(uid)) {
                                        if (uid.equals(String.valueOf(userBaseResult.userid))) {
                                            userGratuityRankInfo = new UserGratuityRankInfo();
                                            userGratuityRankInfo.gratuityGoodsTotalNum =
                                                    gratuityRankInfo.gratuityNum;
                                            userGratuityRankInfo.gratuityGoodsId =
                                                    gratuityRankInfo.gratuityGoodsId;
                                        }
                                    }
                                    // Fills in the rank entry itself with the profile and its
                                    // userid, cast to int, so the view reads both from one object.
                                    gratuityRankInfo.userBaseResult = userBaseResult;
                                    gratuityRankInfo.userid = (int) userBaseResult.userid;
                                    gratuityRankInfos.add(gratuityRankInfo);
                                }
                            }
                        }
                        // If no rank had a profile, an empty list is still sent here instead of
                        // calling setNoGratuityNumRank.
                        iUserGratuityNumRankView.setGratuityNumRankByWay(gratuityRankInfos);
                        if (userGratuityRankInfo != null) {
                            iUserGratuityNumRankView.setUserInNumRank(userGratuityRankInfo);
                        } else {
                            // 用户不存在
                            iUserGratuityNumRankView.setUserNotInNumRank();
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        if (iUserGratuityNumRankView == null) {
                            return;
                        }
                        // Clears both the rank list and the viewer slot before passing the error
                        // code and reason on.
                        iUserGratuityNumRankView.setNoGratuityNumRank();
                        iUserGratuityNumRankView.setUserNotInNumRank();
                        iUserGratuityNumRankView.handlerError(failedResult.getErrCode(), failedResult.getReason());
                    }
                }));
    }

    @Override
    public void asyncGetGratuityNumRank(long uid, @GratuityWap.GratuityWapDef int gratuityWay) {
        // These three ways need profiles joined by index, so they use the by-way request. Every
        // other value falls through to the general request below.
        if (gratuityWay == GratuityWap.WAY_BOOK_LIST || gratuityWay == GratuityWap.WAY_BOOK_REVIEW ||
                gratuityWay == GratuityWap.WAY_TALK) {
            asyncGetGratuityNumRankByWay(uid, gratuityWay);
            return;
        }
        GratuityHttpApi.getGratuityNumRank(ReaderApplication.getContext(),
                new GetGratuityNumRankParams(uid, 1, 0, 200),
                new HttpResponseListener<GetGratuityNumRankResult>(GetGratuityNumRankResult.class,
                        new HttpResponseListener.ResponseListener<GetGratuityNumRankResult>() {
                            @Override
                            public void onSuccessResponse(GetGratuityNumRankResult response) {
                                if (iUserGratuityNumRankView == null) {
                                    return;
                                }

                                if (response == null || response.data == null || response.data.rankInfoList == null ||
                                        response.data.rankInfoList.isEmpty()) {
                                    iUserGratuityNumRankView.setNoGratuityNumRank();
                                    return;
                                }

                                iUserGratuityNumRankView.setGratuityNumRank(response.data.rankInfoList);
                                // No uid matching is done on this path, because the server already
                                // returns the viewer's own rank entry.
                                if (response.data.userGrauityRankInfo != null) {
                                    iUserGratuityNumRankView.setUserInNumRank(response.data.userGrauityRankInfo);
                                } else {
                                    // 用户不存在
                                    iUserGratuityNumRankView.setUserNotInNumRank();
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                                if (iUserGratuityNumRankView == null) {
                                    return;
                                }
                                // Same failure handling as the by-way request: both slots are
                                // cleared, then the error is reported.
                                iUserGratuityNumRankView.setNoGratuityNumRank();
                                iUserGratuityNumRankView.setUserNotInNumRank();
                                iUserGratuityNumRankView.handlerError(failedResult.getErrCode(), failedResult.getReason());
                            }
                        })
        );
    }

    @Override
    public void setView(Contract.IUserGratuityNumRankView iUserGratuityNumRankView) {
        // Must be called before a response arrives, or that response's results are dropped.
        this.iUserGratuityNumRankView = iUserGratuityNumRankView;
    }
}
