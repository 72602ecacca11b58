/*
 * Single callback that receives a Throwable to upload as an exception report.
 */
package com.quadalio.core.api;

/**
 * 异常上报监听
 */
public interface CrashListener {

    void uploadException(Throwable throwable);
}
