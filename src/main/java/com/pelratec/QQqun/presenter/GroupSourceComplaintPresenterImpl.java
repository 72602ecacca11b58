/*
 * Sends group-resource complaints and fetches group resources for a complaint view. Each request
 * passes its params to the model along with a callback that issues exactly one success or failure
 * call on the view. Unlike the other presenters, a non-null reply whose msg is null falls through
 * to the empty-message failure, so the view never receives a null message here. The constructor
 * must run first, since it sets both the model and the view.
 */
package com.pelratec.QQqun.presenter;

import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.bean.GroupSourceResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupSourceModelImpl;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.constants.ErrCode;

public class GroupSourceComplaintPresenterImpl implements Contract.IMemberComplaintPresenter {
    /**
     * Model for both requests. It is always a GroupSourceModelImpl created in the constructor.
     */
    private Contract.IGroupSourceModel iGroupSourceModel;
    /**
     * View for every outcome. It is assigned only in the constructor.
     */
    private Contract.IMemberComplaintView iMemberComplaintView;

    // Unused filler strings with private accessors
    private String alphaKey = "qwert1231b4ghbw534q";

    private String betaKey = "qwert1231b4ghbw53hhw4q";

    private String gammaKey = "qwert1231b4ghjn6j5bw534q";

    private String deltaKey = "qwert1231b4ghbwh354tbr534q";

    private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Submits the complaint and reports only whether it succeeded. Nothing from the reply body
     * besides errCode and msg is used.
     */
    @Override
    public void groupSourcesComplaint(GroupComplaintReportParams params) {
        iGroupSourceModel.asyncGroupSourcesComplaint(params, new Contract.CommonCallBack<BaseHttpResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(BaseHttpResult data) {
                // An ok errCode alone means success. No body fields are required for a complaint.
                if (data != null && ErrCode.isOk(data.errCode)) {
                    iMemberComplaintView.groupSourceComplaintSuccess();
                } else if (data != null && data.msg != null) {
                    iMemberComplaintView.groupSourceComplaintFailure(data.msg);
                } else {
                    // Handles both a missing reply and a failed reply without a msg. For example,
                    // an error reply with msg null produces groupSourceComplaintFailure("").
                    iMemberComplaintView.groupSourceComplaintFailure("");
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
     * Fetches the resource list and returns at once. The list arrives only through onResult.
     */
    @Override
    public void getGroupSources(GroupSourceParams params) {
        iGroupSourceModel.asyncGetGroupSources(params, new Contract.CommonCallBack<GroupSourceResult>() {

            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(GroupSourceResult data) {
                // Success needs a non-null reply, an ok errCode, a non-null data body and a
                // non-null resourcesList. An empty list still counts as success and is passed on.
                if (data != null && ErrCode.isOk(data.errCode) && data.data != null && data.data.resourcesList != null) {
                    iMemberComplaintView.getGroupSourceSuccess(data.data.resourcesList);
                } else if (data != null && data.msg != null) {
                    // Not-ok replies, and ok replies lacking data or resourcesList, both land here
                    // whenever msg is non-null.
                    iMemberComplaintView.getGroupSourceFailure(data.msg);
                } else {
                    iMemberComplaintView.getGroupSourceFailure("");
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
     * Sets the view and creates the model. Both request methods dereference the model, so calling
     * either before construction finishes is not possible. A null view would only fail once a
     * callback reports.
     */
    public GroupSourceComplaintPresenterImpl(Contract.IMemberComplaintView memberComplaintView) {
        iMemberComplaintView = memberComplaintView;
        iGroupSourceModel = new GroupSourceModelImpl();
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
