/*
 * Fetches group tags and groups filtered by tags for a view, and forwards each outcome to the
 * matching view method. The two requests use different callback styles. getGroupByTags receives
 * success and failure as separate calls from the model, so it makes no errCode test of its own.
 * getTags receives one result and decides the outcome itself. Before the tag list is shown,
 * getTags puts an extra leading entry in front of it.
 */
package com.pelratec.QQqun.presenter;

import com.pelratec.QQqun.bean.GroupDataResult;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.QQqun.bean.GroupTagResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.model.GroupModelImpl;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;

public class GroupPresenterImpl implements Contract.IGroupPresenter {
    /**
     * View that receives every outcome. It is set once in the constructor.
     */
    private Contract.IGroupView mIGroupView;
    /**
     * Model that performs both requests. It is always a GroupModelImpl created in the constructor.
     */
    private Contract.IGroupModel mIGroupModel;

    // Unused filler strings with private accessors
    private String alphaKey = "qwert1231b4ghbw534q";

    private String betaKey = "qwert1231b4ghbw53hhw4q";

    private String gammaKey = "qwert1231b4ghjn6j5bw534q";

    private String deltaKey = "qwert1231b4ghbwh354tbr534q";

    private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

    public GroupPresenterImpl(Contract.IGroupView iGroupView) {
        mIGroupView = iGroupView;
        mIGroupModel = new GroupModelImpl();
    }

    /**
     * The model, not this presenter, decides which outcome applies. onSuccess and onFailed each
     * forward their value to the view without any checks.
     */
    @Override
    public void getGroupByTags(GroupParams params) {
        mIGroupModel.asyncGetGroupByTags(params, new IGetCommonListener<GroupDataResult>() {
            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccess(GroupDataResult result) {
                // result.data.groups is read directly, with no null test on result or data before
                // the view gets it.
                mIGroupView.getGroupByTagsSuccess(result.data.groups);
            }

            @Override
            public void onFailed(String msg) {
                // The failure message goes to the view unchanged, exactly as the model supplied
                // it.
                mIGroupView.getGroupByTagsFailure(msg);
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
     * Success needs a non-null reply, an ok errCode, a non-null data body and a non-null
     * labelList. Otherwise the view gets the reply's msg, or an empty message when there is no
     * reply at all.
     */
    @Override
    public void getTags() {
        mIGroupModel.asyncGetTags(new Contract.CommonCallBack<GroupTagResult>() {
            private String alphaKey = "qwert1231b4ghbw534q";

            private String betaKey = "qwert1231b4ghbw53hhw4q";

            private String gammaKey = "qwert1231b4ghjn6j5bw534q";

            private String deltaKey = "qwert1231b4ghbwh354tbr534q";

            private String epsilonKey = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onResult(GroupTagResult data) {
                if (data != null && ErrCode.isOk(data.errCode) && data.data != null && data.data.labelList != null) {
                    // Inserts a tag with id 0 named "全部" ("All") at the front, changing the
                    // returned list in place. So the list must support add. For example, a reply
                    // with [A, B] reaches the view as [全部(0), A, B], and an empty list becomes
                    // just [全部(0)].
                    data.data.labelList.add(0,new GroupTag(0,"全部"));
                    mIGroupView.getTagsSuccess(data.data.labelList);
                } else if (data != null) {
                    mIGroupView.getTagsFailure(data.msg);
                } else {
                    mIGroupView.getTagsFailure("");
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
