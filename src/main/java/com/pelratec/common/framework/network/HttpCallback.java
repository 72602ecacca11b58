/*
 * Callback for an HTTP outcome: URL with typed data, or an error message.
 */
package com.pelratec.common.framework.network;

/**
 * <p>
 * http回调接口
 * </p>
 */
public interface HttpCallback<T> {

    void success(final String url, final T data);

    void failure(final String errorMsg);

}
