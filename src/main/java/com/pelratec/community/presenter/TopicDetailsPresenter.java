/*
 * Hooks the topic-details request into DataLinker's presenter interface, leaving request
 * parameters alone and judging each result by its anytalkList.
 */
package com.pelratec.community.presenter;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.community.mapping.GetTopicDetailsParams;
import com.pelratec.community.mapping.GetTopicDetailsResult;

public class TopicDetailsPresenter implements DataLinker.IPresenter<GetTopicDetailsParams, GetTopicDetailsResult> {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public boolean resultIntercept(@NonNull GetTopicDetailsResult getTopicDetailsResult) {
        // True when the result, its data or data.anytalkList is null; the checks run left to
        // right, so no null is dereferenced, and an empty list gives false.
        return getTopicDetailsResult == null || getTopicDetailsResult.data == null || getTopicDetailsResult.data.anytalkList == null;
    }

    @Override
    public String paramsIntercept(@NonNull GetTopicDetailsParams getTopicDetailsParams) {
        return null;
    }
}
