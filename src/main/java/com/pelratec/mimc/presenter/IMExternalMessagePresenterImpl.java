/*
 * Queries a server for the build state of the group tied to a book id and asks the server to build
 * or join it, turning each HTTP reply into calls on the view set by setIIMExternalMessageView.
 * setBookId must be called first: both requests return without sending anything when
 * FtUtils.notBid rejects mBookId. A successful join triggers a fresh state query, so the view then
 * moves to either the waiting display or the group messages. Every failure path ends in
 * requestGroupBuildStateFail or requestJoinGroupFail with the server's reason or a fixed fallback
 * text.
 */
package com.pelratec.mimc.presenter;

import com.jalvabex.baselib.utils.FtUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.GetGroupBuildStateParams;
import com.pelratec.mimc.mapping.GetGroupBuildStateResult;
import com.pelratec.mimc.mapping.RequestBuildGroupParams;
import com.pelratec.mimc.model.IMSessionHttpApi;

public class IMExternalMessagePresenterImpl implements IMContract.IIMExternalMessagePresenter {

    private IMContract.IIMExternalMessageView iimExternalMessageView;
    /**
     * Book id sent in both request bodies; stays null until setBookId is called.
     */
    private String mBookId;

    @Override
    public void setIIMExternalMessageView(IMContract.IIMExternalMessageView iimExternalMessageView) {
        this.iimExternalMessageView = iimExternalMessageView;
    }

    @Override
    public void setBookId(String bookId) {
        this.mBookId = bookId;
    }

    @Override
    public void requestGroupBuildState() {
        if (FtUtils.notBid(mBookId)) {
            return;
        }
        GetGroupBuildStateParams params = new GetGroupBuildStateParams();
        params.bookId = mBookId;
        IMSessionHttpApi.getGroupBuildState(params, new HttpResponseListener<>(GetGroupBuildStateResult.class, new HttpResponseListener.ResponseListener<GetGroupBuildStateResult>() {
            @Override
            public void onSuccessResponse(GetGroupBuildStateResult result) {
                if (iimExternalMessageView != null) {
                    if (result == null || result.data == null) {
                        iimExternalMessageView.requestGroupBuildStateFail("发生异常，请稍后重试！");
                        return;
                    }

                    // A positive leftNum is passed to the waiting display, e.g. leftNum 3 calls
                    // showWaitCreateGroup(3); zero or below is treated as the group being ready.
                    if (result.data.leftNum > 0) {
                        iimExternalMessageView.showWaitCreateGroup(result.data.leftNum);
                    } else {
                        // The group info, when present, is registered with IMSessionManager before
                        // the view is told to show group messages.
                        if (result.data.groupInfo != null) {
                            IMSessionManager.getInstance().addSession(result.data.groupInfo);
                        }
                        iimExternalMessageView.showBookGroupMessage();
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (iimExternalMessageView != null) {
                    if (result == null) {
                        iimExternalMessageView.requestGroupBuildStateFail("发生异常，请稍后重试！");
                        return;
                    }
                    // Falls back to the fixed message when the server gives no reason.
                    iimExternalMessageView.requestGroupBuildStateFail(result.getReason() == null ? "发生异常，请稍后重试！" : result.getReason());
                }
            }
        }));
    }

    @Override
    public void requestJoinGroup() {
        if (FtUtils.notBid(mBookId)) {
            return;
        }
        RequestBuildGroupParams params = new RequestBuildGroupParams();
        params.bookId = mBookId;
        IMSessionHttpApi.requestBuildGroup(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult result) {
                // A null success body reports nothing to the view and skips the follow-up state
                // query.
                if (result != null && iimExternalMessageView != null) {
                iimExternalMessageView.requestJoinGroupSuccess();
                // Re-queries the build state so the view shows whether the group is ready or still
                // waiting after the join request.
                requestGroupBuildState();
                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (iimExternalMessageView != null) {
                    if (result == null) {
                        iimExternalMessageView.requestJoinGroupFail("发生异常，请稍后重试！");
                        return;
                    }
                    iimExternalMessageView.requestJoinGroupFail(result.getReason() == null ? "发生异常，请稍后重试！" : result.getReason());
                }
            }
        }));
    }
}
