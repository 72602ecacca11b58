/*
 * Declares the one call that loads any-talk list data for the given params and reports back
 * through an IGetCommonListener.
 */
package com.pelratec.community.model;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.mapping.GetAnyTalkParams;
import com.pelratec.community.mapping.GetAnyTalkResult;

public interface IAnyTalkListModel {

    /**
     * 获取列表数据
     */
    void getData(final GetAnyTalkParams params, IGetCommonListener<GetAnyTalkResult.GetAnyTalkResultData> callback);
}
