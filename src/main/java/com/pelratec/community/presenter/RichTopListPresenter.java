/*
 * Hooks the top-list request into DataLinker's presenter interface, leaving request parameters
 * alone and judging each result by its item list.
 */
package com.pelratec.community.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.community.mapping.GetFtTopListParams;
import com.pelratec.community.mapping.GetFtTopListResult;

public class RichTopListPresenter implements DataLinker.IPresenter<GetFtTopListParams, GetFtTopListResult> {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String paramsIntercept(@NonNull GetFtTopListParams getFtTopListParams) {
        // Makes no change to the parameters for this request, whatever the params hold.
        return null;
    }

    @Override
    public boolean resultIntercept(@NonNull GetFtTopListResult getFtTopListResult) {
        // True exactly when listItemData is null; an empty but non-null list gives false.
        return getFtTopListResult.data.listItemData == null;
    }
}
