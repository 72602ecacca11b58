/*
 * Loads a group's essence entries one page at a time and deletes single entries, reporting every
 * outcome to the attached view. The setters store the group id and mark type. getEssences sends
 * them with pageNo and a fixed pageSize, and it advances pageNo only after a page with data
 * arrives. The end of the list is signalled when a page is shorter than pageSize or has no data.
 * prepareDeleteEssence looks up the caller's role in the group and only reports canDeleteEssence
 * back, while deleteEssence itself performs no role check.
 */
package com.pelratec.mimc.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.DeleteGoodContentParams;
import com.pelratec.mimc.mapping.GetGoodContentParams;
import com.pelratec.mimc.mapping.GetGoodContentResult;
import com.pelratec.mimc.mapping.GetGroupUserInfoParams;
import com.pelratec.mimc.mapping.GetGroupUserInfoResult;
import com.pelratec.mimc.mapping.Role;
import com.pelratec.mimc.model.IMSessionHttpApi;

public class IMGroupEssencePresenterImpl implements IMContract.IIMGroupEssencePresenter{

    private IMContract.IMMGroupEssenceView immGroupEssenceView;

    private long mSessionId;

    private long mGroupId;

    /**
     * Mark type sent as the markType filter on every page request.
     */
    private int type;

    /**
     * Page index, 0 by default, sent with each request. It grows by one per page that has data,
     * and reset() puts it back to 0; after two pages of 50 it is 2.
     */
    private int pageNo;

    /**
     * Fixed page size, also the threshold used to detect the last page.
     */
    private int pageSize = 50;


    @Override
    public void setIMGroupEssenceView(IMContract.IMMGroupEssenceView iimGroupEssenceView) {

        immGroupEssenceView = iimGroupEssenceView;

    }

    @Override
    public void setType(int typeParam) {

        type = typeParam;

    }

    @Override
    public void setSessionId(long sessionId) {

        mSessionId = sessionId;

    }

    @Override
    public void setGroupId(long groupId) {

        mGroupId = groupId;

    }

    @Override
    public void getEssences() {

        GetGoodContentParams params = new GetGoodContentParams();

        params.groupId = mGroupId;
        params.markType = type;
        params.pageNo = pageNo;
        params.pageSize = pageSize;

        IMSessionHttpApi.getGoodContent(params, new HttpResponseListener<>(GetGoodContentResult.class, new HttpResponseListener.ResponseListener<GetGoodContentResult>() {
            @Override
            public void onSuccessResponse(GetGoodContentResult result) {

                if (immGroupEssenceView != null) {

                    if (result != null) {

                        if (result.data != null) {

                            immGroupEssenceView.addEssences(result.data);

                            // pageNo advances only here, so a failed or null response leaves it
                            // unchanged and the next call asks for the same page again.
                            pageNo = pageNo + 1;

                            // With 50 items, nothing more is signalled and the next call asks for
                            // the following page. With 37 items, they are added and notEssences
                            // follows. A final page of exactly 50 therefore needs one more request
                            // before the end is seen.
                            if (result.data.size() < pageSize) {

                                immGroupEssenceView.notEssences();

                            }

                        } else {

                            // Null data counts as the end of the list, not as an error, and pageNo
                            // is not advanced.
                            immGroupEssenceView.notEssences();

                        }

                    } else {

                        // A null result is reported with a generic error message.
                        immGroupEssenceView.getEssencesFail("发生异常，请稍后重试！");

                    }

                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {

                if (immGroupEssenceView != null) {

                    if (failedResult != null) {

                        // The server's reason is shown when present; otherwise the generic message
                        // is used.
                        immGroupEssenceView.getEssencesFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());

                    } else {

                        immGroupEssenceView.getEssencesFail("发生异常，请稍后重试！");

                    }


                }

            }

        }));

    }

    @Override
    public void prepareDeleteEssence(long essenceId) {

        GetGroupUserInfoParams params = new GetGroupUserInfoParams();

        params.groupId = mGroupId;

        IMSessionHttpApi.getGroupUserInfo(params, new HttpResponseListener<>(GetGroupUserInfoResult.class, new HttpResponseListener.ResponseListener<GetGroupUserInfoResult>() {
            @Override
            public void onSuccessResponse(GetGroupUserInfoResult result) {

                // If any piece is missing, the method returns without calling the view, so no
                // permission is granted.
                if (immGroupEssenceView == null || result == null || result.data == null || result.data.role == null) {

                    return;

                }

                Role role = result.data.role;

                // A null authority list means no permission; canDeleteEssence fires only when the
                // list contains 1.
                if (role.authority != null && role.authority.contains(1)) {

                    immGroupEssenceView.canDeleteEssence(essenceId);

                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {

            }

        }));

    }

    @Override
    public void deleteEssence(long essenceId) {

        DeleteGoodContentParams params = new DeleteGoodContentParams();

        // Only the entry id is sent; the group id is not part of the delete request.
        params.id = essenceId;

        IMSessionHttpApi.deleteGoodContent(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult result) {

                if (immGroupEssenceView != null) {

                    if (result != null) {

                        // Any non-null result counts as success; no field of the body is
                        // inspected.
                        immGroupEssenceView.deleteEssenceSuccess(essenceId);

                    } else {

                        immGroupEssenceView.deleteEssenceFail("发生异常，请稍后重试！");

                    }

                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {

                if (immGroupEssenceView != null) {

                    if (failedResult != null) {

                        immGroupEssenceView.deleteEssenceFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());

                    } else {

                        immGroupEssenceView.deleteEssenceFail("发生异常，请稍后重试！");

                    }

                }

            }

        }));

    }

    @Override
    public void reset() {

        // Only the page counter is reset; entries already handed to the view are not touched.
        pageNo = 0;

    }

}
