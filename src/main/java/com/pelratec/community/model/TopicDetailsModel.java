/*
 * Fetches topic details by posting the params as JSON to the endpoint keyed
 * "API_COMMUNITY_TOPIC_ANY_TALK_LIST" and parsing the reply into GetTopicDetailsResult for the
 * callback.
 */
package com.pelratec.community.model;

import androidx.annotation.NonNull;

import com.pelratec.common.DataLinker;
import com.pelratec.common.framework.network.HttpRequestHelper;
import com.pelratec.community.mapping.GetTopicDetailsResult;

public class TopicDetailsModel implements DataLinker.IModel{

    @Override
    public void buildModel(@NonNull DataLinker.BaseModelParams baseModel, @NonNull DataLinker.OnResultCallback callback) {
        // The request is asynchronous, so buildModel returns before the callback runs.
        HttpRequestHelper.asyncCommonPostJsonV2("API_COMMUNITY_TOPIC_ANY_TALK_LIST", baseModel, GetTopicDetailsResult.class, callback);
    }
}
