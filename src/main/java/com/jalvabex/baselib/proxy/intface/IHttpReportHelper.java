/*
 * Declares the callback that receives a message when a response fails to parse.
 */
package com.jalvabex.baselib.proxy.intface;

/**
 * Reports HTTP failures found by the library.
 */
public interface IHttpReportHelper {

    void reportResponseParseFail(String message);
}
