/*
 * Connects the reward-setbacks view to the award model. getRewardSetbacks passes the request
 * parameters to the model's asynchronous call, and the callback sends either the unwrapped list or
 * the failure message back to the view.
 */
package com.pelratec.videoaward.presenter;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.mapping.GetRewardSetbacksResult;
import com.pelratec.videoaward.model.AwardModelImpl;

public class RewardSetbacksPresenterImpl implements Contract.IRewardSetbacksPresenter{

    private Contract.IRewardSetbacksView iRewardSetbacksView;
    private Contract.IAwardModel iAwardModel;

    public RewardSetbacksPresenterImpl(Contract.IRewardSetbacksView iRewardSetbacksView) {
        this.iRewardSetbacksView = iRewardSetbacksView;
        // Each presenter builds its own model here, and the class gives no way to supply a
        // different one.
        iAwardModel = new AwardModelImpl();
    }

    @Override
    public void getRewardSetbacks(GetRewardSetbacksParams params) {
        iAwardModel.asyncGetRewardSetbacks(params, new IGetCommonListener<GetRewardSetbacksResult>() {
            @Override
            public void onSuccess(GetRewardSetbacksResult data) {
                // Only the inner rewardSetbacks payload reaches the view, so both the result and
                // its data wrapper must be non-null at this point.
                iRewardSetbacksView.getRewardSetbacksSuccess(data.data.rewardSetbacks);
            }

            @Override
            public void onFailed(String msg) {
                iRewardSetbacksView.getRewardSetbacksFailure(msg);
            }
        });
    }
}
