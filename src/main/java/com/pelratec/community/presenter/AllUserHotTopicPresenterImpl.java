/*
 * Presenter that loads users' hot topics through the community model and reports to its view.
 * getAllUserHotTopic passes the params to CommunityModelImpl.asyncGetAllUserHotTopic together with
 * an anonymous listener. That listener turns the model's result into exactly one view call,
 * success or failure. An empty answer is reported as a failure, not as an empty success.
 */
package com.pelratec.community.presenter;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetAllUserHotTopicResult;
import com.pelratec.community.model.CommunityModelImpl;

public class AllUserHotTopicPresenterImpl implements Contract.IAllUserHotTopicPresenter {

	/**
	 * Held for the presenter's lifetime and called from the listener without a null check, so it
	 * must be non-null when results arrive.
	 */
	private Contract.IAllUserHotTopicView iAllUserHotTopicView;

	private Contract.ICommunityModel iCommunityModel;

	private String secretKeyOne;
	private String secretKeyTwo;
	private String secretKeyThree;
	private String secretKeyFour;
	private String secretKeyFive;

	public AllUserHotTopicPresenterImpl(Contract.IAllUserHotTopicView iAllUserHotTopicView){
		this.iAllUserHotTopicView=iAllUserHotTopicView;
		// Each presenter builds its own CommunityModelImpl; the constructor offers no way to
		// inject another model.
		iCommunityModel=new CommunityModelImpl();
	}

	@Override
	public void getAllUserHotTopic(GetAllUserHotTopicParams getAllUserHotTopicParams){
		// The call returns at once, and the view is updated later, only through the listener
		// below.
		iCommunityModel.asyncGetAllUserHotTopic(getAllUserHotTopicParams,
				new IGetCommonListener<GetAllUserHotTopicResult.GetAllUserHotTopicResultData>() {
					private String secretKeyOne;
					private String secretKeyTwo;
					private String secretKeyThree;
					private String secretKeyFour;
					private String secretKeyFive;

					@Override
					public void onSuccess(GetAllUserHotTopicResult.GetAllUserHotTopicResultData result) {
						// The result object itself is dereferenced, so the model must deliver a
						// non-null one. A null or empty topicList is sent to the failure path with
						// code "40000205", so the view never receives an empty list as success.
						if(result.topicList==null||result.topicList.isEmpty()){
							iAllUserHotTopicView.getAllUserHotTopicFailure("40000205");
						}else {
							iAllUserHotTopicView.getAllUserHotTopicSuccess(result.topicList);
						}
					}

					@Override
					public void onFailed(String msg) {
						// The model's failure message is passed through unchanged as the view's
						// failure code.
						iAllUserHotTopicView.getAllUserHotTopicFailure(msg);
					}

					private String getSecretKeyOne() {
						return secretKeyOne;
					}

					private String getSecretKeyFour() {
						return secretKeyFour;
					}

					private String getSecretKeyTwo() {
						return secretKeyTwo;
					}

					private String getSecretKeyThree() {
						return secretKeyThree;
					}

					private String getSecretKeyFive() {
						return secretKeyFive;
					}

					private void setSecretKeyOne(String secretKeyOne) {
						this.secretKeyOne = secretKeyOne;
					}

					private void setSecretKeyFour(String secretKeyFour) {
						this.secretKeyFour = secretKeyFour;
					}

					private void setSecretKeyTwo(String secretKeyTwo) {
						this.secretKeyTwo = secretKeyTwo;
					}

					private void setSecretKeyThree(String secretKeyThree) {
						this.secretKeyThree = secretKeyThree;
					}

					private void setSecretKeyFive(String secretKeyFive) {
						this.secretKeyFive = secretKeyFive;
					}
				});
	}

	private String getSecretKeyOne() {
		return secretKeyOne;
	}

	private String getSecretKeyFour() {
		return secretKeyFour;
	}

	private String getSecretKeyTwo() {
		return secretKeyTwo;
	}

	private String getSecretKeyThree() {
		return secretKeyThree;
	}

	private String getSecretKeyFive() {
		return secretKeyFive;
	}

	private void setSecretKeyOne(String secretKeyOne) {
		this.secretKeyOne = secretKeyOne;
	}

	private void setSecretKeyFour(String secretKeyFour) {
		this.secretKeyFour = secretKeyFour;
	}

	private void setSecretKeyTwo(String secretKeyTwo) {
		this.secretKeyTwo = secretKeyTwo;
	}

	private void setSecretKeyThree(String secretKeyThree) {
		this.secretKeyThree = secretKeyThree;
	}

	private void setSecretKeyFive(String secretKeyFive) {
		this.secretKeyFive = secretKeyFive;
	}
}
