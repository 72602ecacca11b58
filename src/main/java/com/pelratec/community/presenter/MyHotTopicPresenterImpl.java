/*
 * Fetches the user's hot topics through the community model and passes the topic list and
 * recommend flag, or an error message, to the hot-topic view. No state is kept between calls.
 */
package com.pelratec.community.presenter;

import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetMyHotTopicParams;
import com.pelratec.community.mapping.GetMyHotTopicResult;
import com.pelratec.community.model.CommunityModelImpl;

public class MyHotTopicPresenterImpl implements Contract.IMyHotTopicPresenter {
    private Contract.IMyHotTopicView iMyHotTopicView;
    private Contract.ICommunityModel iCommunityModel;

    public MyHotTopicPresenterImpl(Contract.IMyHotTopicView iMyHotTopicView) {
        this.iMyHotTopicView = iMyHotTopicView;
        this.iCommunityModel = new CommunityModelImpl();
    }

    @Override
    public void getMyHotTopic(GetMyHotTopicParams params) {
        iCommunityModel.asyncGetMyHotTopic(params, new OnResultCallback<GetMyHotTopicResult>() {
            @Override
            public void onResult(GetMyHotTopicResult result) {
                // Success requires a non-null result that passes isBaseValid and has a topic list.
                // Otherwise a non-null result reports its own msg, which may be empty, and a null
                // result reports the ErrCode text for "40000000".
                if(result != null && result.isBaseValid() &&
                    result.data.anytalkList != null) {
                    iMyHotTopicView.getMyHotTopicSuccess(result.data.anytalkList, result.data.isRecommend);
                }else if(result != null) {
                    iMyHotTopicView.getMyHotTopicFailure(result.msg);
                }else {
                    iMyHotTopicView.getMyHotTopicFailure(ErrCode.getErrNumOk("40000000"));
                }
            }
        });
    }
}
