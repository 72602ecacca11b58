/*
 * Adds progress reports, an item of type K plus a float, to success/failure.
 */
package com.pelratec.common.listener;

public interface IGetProgressListener<T, K> extends IGetCommonListener<T> {
    void onProgress(K k, float progress);
}
