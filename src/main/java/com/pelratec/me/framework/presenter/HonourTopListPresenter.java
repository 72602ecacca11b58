/*
 * Presenter for the honour top list that plugs into DataLinker through two intercept hooks. Params
 * are never changed, and a result is flagged when its list is missing.
 */
package com.pelratec.me.framework.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.me.mapping.GetHonourTopListParams;
import com.pelratec.me.mapping.GetHonourTopListResult;

public class HonourTopListPresenter implements DataLinker.IPresenter<GetHonourTopListParams, GetHonourTopListResult> {

    /**
     * Returns null for every params value.
     */
    @Override
    public String paramsIntercept(@NonNull GetHonourTopListParams getHonourTopListParams) {
        return null;
    }

    @Override
    public boolean resultIntercept(@NonNull GetHonourTopListResult getHonourTopListResult) {
        // True only when data or rankList is null; an empty list returns false.
        return getHonourTopListResult.data == null || getHonourTopListResult.data.rankList == null;
    }
}
