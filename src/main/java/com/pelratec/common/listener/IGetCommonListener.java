/*
 * Reports a result: onSuccess receives a value of type T, onFailed a message.
 */
package com.pelratec.common.listener;

public interface IGetCommonListener<T> extends IBaseGetListener {
    void onSuccess(T book);

    void onFailed(String msg);
}
