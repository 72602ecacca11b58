/*
 * Loads the overall gratuity count ranking for a view that is attached through setView.
 * asyncGetGratuityTotalNumRank sends one request through GratuityHttpApi using the application
 * context, and the listener's callbacks drive the view. The view hears about two things: the
 * ranking list, and whether the current user has an entry. Every path that reaches the view tells
 * it about both, so it is never left half-updated. When no view is attached, the callbacks do
 * nothing.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.GratuityHttpApi;
import com.pelratec.me.mapping.GetGratuityTotalNumRankParams;
import com.pelratec.me.mapping.GetGratuityTotalNumRankResult;

public class GratuityTotalNumRankPresenterImpl implements Contract.IGratuityTotalNumRankPresenter {

    /**
     * Can stay null until setView is called. Each callback checks it before use, so a reply that
     * arrives with no view set is dropped.
     */
    private Contract.IGratuityTotalNumRankView iGratuityTotalNumRankView;
    public GratuityTotalNumRankPresenterImpl() {
    }

    @Override
    public void setView(Contract.IGratuityTotalNumRankView iGratuityTotalNumRankView) {
        this.iGratuityTotalNumRankView = iGratuityTotalNumRankView;
    }

    @Override
    public void asyncGetGratuityTotalNumRank() {
        // Every call sends the same fixed params (1, 0, 200), so the request never pages forward.
        GratuityHttpApi.getTotalGratuityNumRank(ReaderApplication.getContext(), new GetGratuityTotalNumRankParams(1, 0, 200),
                new HttpResponseListener<>(GetGratuityTotalNumRankResult.class, new HttpResponseListener.ResponseListener<GetGratuityTotalNumRankResult>() {
                    @Override
                    public void onSuccessResponse(GetGratuityTotalNumRankResult result) {
                        if(iGratuityTotalNumRankView != null) {
                            // A null result or data, a null list, or an empty list all count as no
                            // ranking. The user is then reported as not ranked, and the user's own
                            // info is never read.
                            if(result == null||result.data == null||result.data.rankInfoList == null||result.data.rankInfoList.isEmpty()) {
                                iGratuityTotalNumRankView.setNoGratuityTotalNumRank();
                                iGratuityTotalNumRankView.setUserNotInNumRank();
                                return;
                            }
                            iGratuityTotalNumRankView.setGratuityTotalNumRank(result.data.rankInfoList);
                            // The ranking has already been shown at this point. A missing
                            // userGratuityInfo affects only the user's own entry.
                            if(result == null||result.data == null||result.data.userGratuityInfo == null) {
                                iGratuityTotalNumRankView.setUserNotInNumRank();
                                return;
                            }
                            iGratuityTotalNumRankView.setUserInNumRank(result.data.userGratuityInfo);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {

                        // On failure the view is cleared the same way as an empty success. The
                        // error code and reason are passed on only when failedResult is non-null.
                        if(iGratuityTotalNumRankView != null) {
                            iGratuityTotalNumRankView.setNoGratuityTotalNumRank();
                            iGratuityTotalNumRankView.setUserNotInNumRank();
                            if(failedResult != null){
                                iGratuityTotalNumRankView.handlerError(failedResult.getErrCode(),failedResult.getReason());
                            }
                        }
                    }
                }));
    }
}
