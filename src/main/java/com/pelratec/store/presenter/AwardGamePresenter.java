/*
 * Supplies the params and result checks for award game requests through the DataLinker presenter
 * interface.
 */
package com.pelratec.store.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.store.mapping.AwardGameParams;
import com.pelratec.store.mapping.AwardGameResult;

public class AwardGamePresenter implements DataLinker.IPresenter<AwardGameParams, AwardGameResult> {
	@Override
	public String paramsIntercept(@NonNull AwardGameParams awardGameParams) {
		return null;
	}
	@Override
	public boolean resultIntercept(@NonNull AwardGameResult awardGameResult) {
		// True when data or its campaignList is null, while an empty campaignList gives false.
		return awardGameResult.data == null || awardGameResult.data.campaignList == null;
	}
}
