package com.pelratec.discover.search.framework.model.listener;

import com.pelratec.discover.search.mapping.GetSearchBookResult;

/**
 * Callback for keyword search. It gets the result's data wrapper on success, or an error code on
 * failure.
 */
public interface ISearchBookDataListener {

    /**
     * 如果数据请求成功，则会通过该接口返回请求的数据。
     *
     * @param data 请求的数据
     */
    void onSuccess(GetSearchBookResult.SearchBookWrap data);

    /**
     * 如果数据请求失败，则会通过该接口返回失败的原因。
     *
     * @param msg 错误的原因。
     */
    void onFailed(String msg);
}
