/*
 * Implemented by the app and handed to the SDK through ConfigOptions.setReportExceptionCallback.
 */
package com.zalrelin.report;

/**
 * Told of every failure to send events to the report server.
 */
public interface IReportExceptionCallback {

    void onException(Throwable e);
}
