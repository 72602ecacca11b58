/*
 * Presenter for the paged talk-post list. It keeps a single GetAnyTalkParams as a paging cursor
 * across calls and sends it to AnyTalkListModelImpl. A success callback advances the cursor,
 * removes shielded posts and passes the posts and topics to the view. The isLoading flag allows
 * only one request at a time. Each callback clears it, so the next getData call can only run after
 * a success or failure callback.
 */
package com.pelratec.community.presenter;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.mapping.GetAnyTalkParams;
import com.pelratec.community.mapping.GetAnyTalkResult;
import com.pelratec.community.model.AnyTalkListModelImpl;
import com.pelratec.community.model.IAnyTalkListModel;
import com.pelratec.community.view.IAnyTalkView;

import java.util.ArrayList;
import java.util.List;

public class AnyTalkPresenterImpl implements IAnyTalkPresenter {

	IAnyTalkView mAnyTalkView;
	IAnyTalkListModel mAnyTalkListModel;
	/**
	 * Set on entry to getData and cleared only in the two callbacks; while true, further getData
	 * calls return without doing anything.
	 */
	boolean isLoading = false;
	/**
	 * Reused on every call, so pagenum, sort and anytalkid carry over from the last successful
	 * page to the next request.
	 */
	GetAnyTalkParams params;

	private String secretKeyOne;
	private String secretKeyTwo;
	private String secretKeyThree;
	private String secretKeyFour;
	private String secretKeyFive;
	
	public AnyTalkPresenterImpl(IAnyTalkView anyTalkView) {
		this.mAnyTalkView = anyTalkView;
		mAnyTalkListModel = new AnyTalkListModelImpl();
		params = new GetAnyTalkParams();
	}
	
	@Override
	public void getData(int type, boolean isRefresh) {
		// Calls made during a load are dropped, not queued, and that includes refresh requests.
		if (isLoading) return;
		isLoading = true;
		
		// A refresh resets the cursor to page 0 with sort and anytalkid 0. Without a refresh the
		// cursor left by the previous success is sent.
		if (isRefresh) {
			params.pagenum = 0;
			params.sort = 0L;
			params.anytalkid = 0L;
		}
		// The page size is forced to 30 on every call, and isAllLoaded compares against it below.
		params.pagesize = 30;
		params.type = type;

		if (mAnyTalkListModel != null) {

			mAnyTalkListModel.getData(params, new IGetCommonListener<GetAnyTalkResult.GetAnyTalkResultData>() {
				private String secretKeyOne;
				private String secretKeyTwo;
				private String secretKeyThree;
				private String secretKeyFour;
				private String secretKeyFive;

				@Override
				public void onSuccess(GetAnyTalkResult.GetAnyTalkResultData result) {
					isLoading = false;
					// Read before the increment. For example, after a refresh pagenum is 0, so
					// firstPage is true and pagenum becomes 1 for the next call.
					boolean firstPage = (params.pagenum == 0);
					// The counter advances even when the page came back empty or null.
					params.pagenum++;
					boolean isAllLoaded = false;
					
					List<CommunityAnyTalk> list = new ArrayList<CommunityAnyTalk>();
					if (result != null && result.anytalkList != null && !result.anytalkList.isEmpty()) {
						// The count uses the raw list, shielded posts included. With 30 items
						// paging continues, while with 12 items isAllLoaded is true and stopLoad
						// is called. A null or empty list leaves isAllLoaded false and the cursor
						// unchanged.
						isAllLoaded = result.anytalkList.size() < params.pagesize;
						List<CommunityAnyTalk> tempList = result.anytalkList;
						for (CommunityAnyTalk anyTalkInfo : tempList) {
							// Shielded posts are dropped from what the view shows but still count
							// toward the page size.
							if (anyTalkInfo.isShield) continue;
							list.add(anyTalkInfo);
						}
						// paging continues after the last item received, shielded or not
						CommunityAnyTalk anyTalkInfo = tempList.get(tempList.size() - 1);
						params.anytalkid = anyTalkInfo.anyTalkid;
						params.sort = anyTalkInfo.sort;
					}
					if (mAnyTalkView != null) {
						// firstPage tells the view whether to replace or append. Topics are passed
						// even when no posts came back, and they are null only when the result
						// itself is null.
						mAnyTalkView.showData(firstPage, list, result != null ? result.topicList : null);
						if (isAllLoaded) {
							mAnyTalkView.stopLoad();
						}
					}
				}

				@Override
				public void onFailed(String msg) {
					// The cursor is left untouched, so the next getData call requests the same
					// page again.
					isLoading = false;
					if (mAnyTalkView != null) {
						mAnyTalkView.getDataFailed(msg);
					}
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
