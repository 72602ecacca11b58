/*
 * Fetches store data over HTTP for the model side of the store contract and reports back through
 * an IGetCommonListener. Each method gives the application context, and where it takes them the
 * request params, to JalvabexStoreHttpUtils with an HttpResponseListener bound to the result
 * class. The inner callback checks the result before passing it on, so a response that lacks
 * required data reaches the caller as a failure rather than a success.
 */
package com.pelratec.store.model;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.store.contract.Contract;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListParams;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListResult;
import com.pelratec.store.mapping.GetRichesRankListParams;
import com.pelratec.store.mapping.GetRichesRankListResult;

public class StoreModelImpl implements Contract.IStoreModel {
	/**
	 * The listener may be null, in which case the outcome is dropped. On success the whole result
	 * object is delivered, not just its data, so callers read data.richesRankList themselves.
	 */
	@Override
	public void asyncGetRichesRankList(GetRichesRankListParams getRichesRankListParams, IGetCommonListener<GetRichesRankListResult> iGetCommonListener) {
		JalvabexStoreHttpUtils.getRichesRankList(ReaderApplication.getContext(),
				getRichesRankListParams,
				new HttpResponseListener<>(GetRichesRankListResult.class, new HttpResponseListener.ResponseListener<GetRichesRankListResult>() {
					@Override
					public void onSuccessResponse(GetRichesRankListResult getRichesRankListResult) {
						// Both data and richesRankList must be non-null. An empty list still
						// counts as success, while a missing one is reported through onFailed as a
						// data format error.
						if (getRichesRankListResult.data != null && getRichesRankListResult.data.richesRankList != null) {
							if (iGetCommonListener != null) {
								iGetCommonListener.onSuccess(getRichesRankListResult);
							}
						} else {
							if (iGetCommonListener != null) {
								iGetCommonListener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
							}
						}
					}
					@Override
					public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
						if (iGetCommonListener != null) {
							iGetCommonListener.onFailed(httpBaseFailedResult.getReason());
						}
					}
				}));
	}
	/**
	 * Unlike the riches rank list, this delivers only the data part of the result, and it requires
	 * nothing inside data beyond data itself being present.
	 */
	@Override
	public void asyncGetJalvabexCoinInfoAndRankList(GetJalvabexCoinInfoAndRankListParams getJalvabexCoinInfoAndRankListParams, IGetCommonListener<GetJalvabexCoinInfoAndRankListResult
			.JalvabexCoinInfoAndRankListData> iGetCommonListener) {
		JalvabexStoreHttpUtils.getJalvabexCoinInfoAndRankList(ReaderApplication.getContext(),
				new HttpResponseListener<>(GetJalvabexCoinInfoAndRankListResult.class, new HttpResponseListener.ResponseListener<GetJalvabexCoinInfoAndRankListResult>() {
					@Override
					public void onSuccessResponse(GetJalvabexCoinInfoAndRankListResult getJalvabexCoinInfoAndRankListResult) {
						if (getJalvabexCoinInfoAndRankListResult.data != null) {
							if (iGetCommonListener != null) {
								iGetCommonListener.onSuccess(getJalvabexCoinInfoAndRankListResult.data);
							}
						} else {
							if (iGetCommonListener != null) {
								iGetCommonListener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
							}
						}
					}
					@Override
					public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
						if (iGetCommonListener != null) {
							iGetCommonListener.onFailed(httpBaseFailedResult.getReason());
						}
					}
				}));
	}
}
