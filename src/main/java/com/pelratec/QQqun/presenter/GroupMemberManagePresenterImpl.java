/*
 * Runs the group-member management requests (listing members, deleting members, and setting
 * managers or ordinary members) and turns each asynchronous reply into exactly one success or
 * failure call on the view. Each public request method passes its params straight to the model
 * together with an anonymous callback. Inside onResult, each callback sorts the reply three ways:
 * an ok reply, a non-null reply that is not ok, or no reply at all. The view and model are fixed
 * by the constructor, which must run before any request. No result is returned from the request
 * methods themselves.
 */
package com.pelratec.QQqun.presenter;

import com.pelratec.QQqun.bean.GroupMemberParams;
import com.pelratec.QQqun.bean.GroupMemberResult;
import com.pelratec.QQqun.bean.GroupMemberSettingParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupMemberManagerModelImpl;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.constants.ErrCode;

public class GroupMemberManagePresenterImpl implements Contract.IGroupMemberManagePresenter {
    /**
     * Target of every outcome. It is assigned only in the constructor, so every callback reports
     * to the view this presenter was built with.
     */
    private Contract.IGroupMemberManageView mIGroupMemberManageView;
    /**
     * Performs the actual requests. It is created inside the constructor rather than passed in, so
     * this presenter always uses a GroupMemberManagerModelImpl.
     */
    private Contract.IGroupMemberManageModel mIGroupMemberManageModel;

    // Unused filler strings with private accessors
    private String alphaKey = "qwert1231b4ghbw534q";

    private String betaKey = "qwert1231b4ghbw53hhw4q";

    private String gammaKey = "qwert1231b4ghjn6j5bw534q";

    private String deltaKey = "qwert1231b4ghbwh354tbr534q";

    private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Returns at once. The member list reaches the view only later, through onResult, and only if
     * the reply passes all four checks below.
     */
    @Override
    public void getMembers(GroupMemberParams params) {
        mIGroupMemberManageModel.asyncGetMembers(params, new Contract.CommonCallBack<GroupMemberResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(GroupMemberResult data) {
                // Success needs a non-null reply, an ok errCode, a non-null data body and a
                // non-null memberList, all at once. An ok errCode with a missing list still counts
                // as failure. An empty list passes and is reported as success.
                if (data != null && ErrCode.isOk(data.errCode) && data.data != null && data.data.memberList != null) {
                    mIGroupMemberManageView.getMembersSuccess(data.data.memberList);
                } else if (data != null) {
                    mIGroupMemberManageView.getMembersFailure(data.msg);
                } else {
                    // No reply object at all still produces one failure call, with an empty
                    // message, so each onResult ends in exactly one view call.
                    mIGroupMemberManageView.getMembersFailure("");
                }
            }

            private String getAlphaKey() {
                return alphaKey;
            }

            private String getDeltaKey() {
                return deltaKey;
            }

            private String getBetaKey() {
                return betaKey;
            }

            private String getGammaKey() {
                return gammaKey;
            }

            private String getEpsilonKey() {
                return epsilonKey;
            }

            private void setAlphaKey(String alphaKey) {
                this.alphaKey = alphaKey;
            }

            private void setDeltaKey(String deltaKey) {
                this.deltaKey = deltaKey;
            }

            private void setBetaKey(String betaKey) {
                this.betaKey = betaKey;
            }

            private void setGammaKey(String gammaKey) {
                this.gammaKey = gammaKey;
            }

            private void setEpsilonKey(String epsilonKey) {
                this.epsilonKey = epsilonKey;
            }

        });
    }

    /**
     * Follows the same three-way split as getMembers. Success depends only on the reply and its
     * errCode, because nothing from the reply body is passed on.
     */
    @Override
    public void delMembers(GroupMemberSettingParams params) {
        mIGroupMemberManageModel.asyncDelMembers(params, new Contract.CommonCallBack<BaseHttpResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(BaseHttpResult data) {
                // Only errCode is tested here. Any BaseHttpResult with an ok code counts as
                // success, whatever else it carries.
                if (data != null && ErrCode.isOk(data.errCode)) {
                    mIGroupMemberManageView.delMembersSuccess();
                } else if (data != null) {
                    mIGroupMemberManageView.delMembersFailure(data.msg);
                } else {
                    mIGroupMemberManageView.delMembersFailure("");
                }
            }

            private String getAlphaKey() {
                return alphaKey;
            }

            private String getDeltaKey() {
                return deltaKey;
            }

            private String getBetaKey() {
                return betaKey;
            }

            private String getGammaKey() {
                return gammaKey;
            }

            private String getEpsilonKey() {
                return epsilonKey;
            }

            private void setAlphaKey(String alphaKey) {
                this.alphaKey = alphaKey;
            }

            private void setDeltaKey(String deltaKey) {
                this.deltaKey = deltaKey;
            }

            private void setBetaKey(String betaKey) {
                this.betaKey = betaKey;
            }

            private void setGammaKey(String gammaKey) {
                this.gammaKey = gammaKey;
            }

            private void setEpsilonKey(String epsilonKey) {
                this.epsilonKey = epsilonKey;
            }

        });
    }

    /**
     * Same reply handling as delMembers. The view's success and failure methods differ in
     * spelling: settingManagersSuccess versus settingManagerFailure.
     */
    @Override
    public void settingManagers(GroupMemberSettingParams params) {
        mIGroupMemberManageModel.asyncSettingManagers(params, new Contract.CommonCallBack<BaseHttpResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(BaseHttpResult data) {
                if (data != null && ErrCode.isOk(data.errCode)) {
                    mIGroupMemberManageView.settingManagersSuccess();
                } else if (data != null) {
                    mIGroupMemberManageView.settingManagerFailure(data.msg);
                } else {
                    mIGroupMemberManageView.settingManagerFailure("");
                }
            }

            private String getAlphaKey() {
                return alphaKey;
            }

            private String getDeltaKey() {
                return deltaKey;
            }

            private String getBetaKey() {
                return betaKey;
            }

            private String getGammaKey() {
                return gammaKey;
            }

            private String getEpsilonKey() {
                return epsilonKey;
            }

            private void setAlphaKey(String alphaKey) {
                this.alphaKey = alphaKey;
            }

            private void setDeltaKey(String deltaKey) {
                this.deltaKey = deltaKey;
            }

            private void setBetaKey(String betaKey) {
                this.betaKey = betaKey;
            }

            private void setGammaKey(String gammaKey) {
                this.gammaKey = gammaKey;
            }

            private void setEpsilonKey(String epsilonKey) {
                this.epsilonKey = epsilonKey;
            }

        });
    }

    /**
     * Same reply handling as delMembers, but the outcome goes to the settingMembers pair of view
     * methods.
     */
    @Override
    public void settingMembers(GroupMemberSettingParams params) {
        mIGroupMemberManageModel.asyncSettingMembers(params, new Contract.CommonCallBack<BaseHttpResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(BaseHttpResult data) {
                if (data != null && ErrCode.isOk(data.errCode)) {
                    mIGroupMemberManageView.settingMembersSuccess();
                } else if (data != null) {
                    mIGroupMemberManageView.settingMembersFailure(data.msg);
                } else {
                    mIGroupMemberManageView.settingMembersFailure("");
                }
            }

            private String getAlphaKey() {
                return alphaKey;
            }

            private String getDeltaKey() {
                return deltaKey;
            }

            private String getBetaKey() {
                return betaKey;
            }

            private String getGammaKey() {
                return gammaKey;
            }

            private String getEpsilonKey() {
                return epsilonKey;
            }

            private void setAlphaKey(String alphaKey) {
                this.alphaKey = alphaKey;
            }

            private void setDeltaKey(String deltaKey) {
                this.deltaKey = deltaKey;
            }

            private void setBetaKey(String betaKey) {
                this.betaKey = betaKey;
            }

            private void setGammaKey(String gammaKey) {
                this.gammaKey = gammaKey;
            }

            private void setEpsilonKey(String epsilonKey) {
                this.epsilonKey = epsilonKey;
            }

        });
    }

    /**
     * Sets both fields that every request method and callback relies on. A null view passed here
     * is stored as is and would only surface when a callback first reports.
     */
    public GroupMemberManagePresenterImpl(Contract.IGroupMemberManageView iGroupMemberManageView) {
        mIGroupMemberManageView = iGroupMemberManageView;
        mIGroupMemberManageModel = new GroupMemberManagerModelImpl();
    }

    private String getAlphaKey() {
        return alphaKey;
    }

    private String getDeltaKey() {
        return deltaKey;
    }

    private String getBetaKey() {
        return betaKey;
    }

    private String getGammaKey() {
        return gammaKey;
    }

    private String getEpsilonKey() {
        return epsilonKey;
    }

    private void setAlphaKey(String alphaKey) {
        this.alphaKey = alphaKey;
    }

    private void setDeltaKey(String deltaKey) {
        this.deltaKey = deltaKey;
    }

    private void setBetaKey(String betaKey) {
        this.betaKey = betaKey;
    }

    private void setGammaKey(String gammaKey) {
        this.gammaKey = gammaKey;
    }

    private void setEpsilonKey(String epsilonKey) {
        this.epsilonKey = epsilonKey;
    }

}
