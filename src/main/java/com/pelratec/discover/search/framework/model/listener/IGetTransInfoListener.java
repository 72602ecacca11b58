package com.pelratec.discover.search.framework.model.listener;

/**
 * 数据操作的结果
 */
public interface IGetTransInfoListener<T> {

    /**
     * 如果数据请求成功，则会通过该接口返回请求的数据。
     *
     * @param messageId 用于标识一次请求，保持一次请求和返回的唯一标识
     * @param value     请求的数据
     */
    void onSuccess(String messageId, T value);

    /**
     * 如果数据请求失败，则会通过该接口返回失败的原因。
     *
     * @param messageId 用于标识一次请求，保持一次请求和返回的唯一标识
     * @param reason    错误的原因。
     */
    void onFailed(String messageId, String reason);
}
