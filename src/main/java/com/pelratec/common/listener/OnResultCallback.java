/*
 * Single-method generic callback delivering one result value of type T.
 */
package com.pelratec.common.listener;

/**
 * 自定义回调接口
 */

public interface OnResultCallback<T> {

    void onResult(T t);

}
