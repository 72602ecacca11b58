/*
 * Generic callback that returns a typed value together with a success flag.
 */
package com.pelratec.mimc.listener;

public interface OnResultListener<T> {

    void onResult(T t, boolean success);
}
