/*
 * Loads a group's members page by page, splits each page into admins (owner or manager) and plain
 * members, and passes both lists to the view. Paging uses pageNo and a fixed pageSize the same way
 * the essence presenter does. buildSingleSession starts a one-to-one chat: it checks the
 * IMSessionManager singleton for an existing session with the account, sends a session-creating
 * message, then calls cancelBlockList with the session token before reporting success.
 */
package com.pelratec.mimc.presenter;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.mimc.chat.IMConstant;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.GetGroupMemberParams;
import com.pelratec.mimc.mapping.GetGroupMemberResult;
import com.pelratec.mimc.mapping.GetGroupMemberResultData;
import com.pelratec.mimc.model.IMSessionHttpApi;
import com.pelratec.mimc.model.MIMCHttpApi;

import java.util.ArrayList;
import java.util.List;

public class IMGroupMemberPresenterImpl implements IMContract.IIMGroupMemberPresenter {

    private IMContract.IIMGroupMemberView iimGroupMemberView;

    private long sessionId;

    private long mGroupId;

    private int pageNo;

    private int pageSize = 50;


    @Override
    public void setGroupMemberView(IMContract.IIMGroupMemberView groupMemberView) {

        iimGroupMemberView = groupMemberView;

    }

    @Override
    public void setSessionId(long sessionIdParam) {

        sessionId = sessionIdParam;

    }

    @Override
    public void setGroupId(long groupId) {

        mGroupId = groupId;

    }

    @Override
    public void buildSingleSession(String toAppAccount, String toNickName, String text, String sequenceId) {

        // A null or empty sequenceId returns with no view callback at all.
        if (TextUtils.isEmpty(sequenceId)) {

            return;

        }

        // An existing single session with this account is reported as a failure, and nothing is
        // sent.
        if (IMSessionManager.getInstance().findSingleSessionByAccount(toAppAccount) != null) {

            iimGroupMemberView.buildSingleSessionFail("你们已经是好友了！");

            return;

        }

        // If sending fails, the method stops before the block-list call.
        if (!IMSessionManager.getInstance().sendSingleMessageOfCreateSession(toAppAccount, sequenceId, text, toNickName)) {

            iimGroupMemberView.buildSingleSessionFail("创建会话失败，请稍后重试！");
            return;
        }

        // With a null listener, the outcome of cancelBlockList is not observed, so success is
        // reported whatever it returns.
        MIMCHttpApi.cancelBlockList(IMSessionManager.getInstance().getToken(), toAppAccount, null);

        if (iimGroupMemberView != null) {

            iimGroupMemberView.buildSingleSessionSuccess();

        }

    }

    @Override
    public void requestGroupMember(boolean isReset) {

        GetGroupMemberParams groupMemberParam = new GetGroupMemberParams();

        groupMemberParam.groupId = mGroupId;

        groupMemberParam.pageNo = pageNo;

        groupMemberParam.pageSize = pageSize;

        IMSessionHttpApi.getGroupMember(groupMemberParam, new HttpResponseListener<>(GetGroupMemberResult.class, new HttpResponseListener.ResponseListener<GetGroupMemberResult>() {
            @Override
            public void onSuccessResponse(GetGroupMemberResult result) {

                if (iimGroupMemberView != null) {

                    if (result != null && result.data != null) {

                        // Null entries, and entries whose roleId matches none of the three roles,
                        // are left out of both lists. They still count in result.data.size(), so
                        // 50 entries with 2 unknown roles deliver 48 and no end signal.
                        List<GetGroupMemberResultData> adminList = new ArrayList<>();

                        List<GetGroupMemberResultData> memberList = new ArrayList<>();

                        int size = result.data.size();

                        for (int i=0; i<size; i++) {

                            GetGroupMemberResultData listData = result.data.get(i);

                            if (listData != null) {

                                if (listData.roleId == IMConstant.ROLE_MANAGER || listData.roleId == IMConstant.ROLE_OWNER) {

                                    adminList.add(listData);

                                } else if (listData.roleId == IMConstant.ROLE_MEMBER) {

                                    memberList.add(listData);

                                }

                            }

                        }

                        // isReset is forwarded unchanged; it does not touch pageNo, which only
                        // reset() clears.
                        iimGroupMemberView.addGroupMembers(memberList, adminList, isReset);

                        pageNo = pageNo + 1;

                        if (result.data.size() < pageSize) {

                            iimGroupMemberView.notMoreGroupMembers();

                        }

                    } else {

                        // Here null data is an error, unlike the essence presenter, where it marks
                        // the end of the list.
                        iimGroupMemberView.getGroupMembersFail("发生异常，请稍后重试！");

                    }

                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {

                // A null failedResult produces no view callback here.
                if (iimGroupMemberView != null && failedResult != null) {

                    iimGroupMemberView.getGroupMembersFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());

                }

            }

        }));

    }

    @Override
    public void reset() {

        pageNo = 0;

    }

}
