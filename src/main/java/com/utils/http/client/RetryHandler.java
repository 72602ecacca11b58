/*
 * Decides, after each failed execution, whether HttpClient should send the request again. It is
 * consulted with the exception, the number of attempts so far and the execution context the client
 * fills in.
 */
package com.utils.http.client;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * 请求失败重试：最多 retryCount 次；超时、域名解析失败、SSL 错误不重试，带请求体的请求只在未发出时重试
 */
public class RetryHandler implements HttpRequestRetryHandler {

    private final int retryCount;

    public RetryHandler(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // executionCount starts at 1. With retryCount 3, failures on attempts 1 to 3 may be
        // retried and the failure of the fourth attempt stops.
        if (executionCount > retryCount) {
            return false;
        }
        if (exception instanceof InterruptedIOException || exception instanceof UnknownHostException
                || exception instanceof SSLException) {
            return false;
        }
        HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        if (request instanceof HttpEntityEnclosingRequest) {
            Boolean sent = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
            // A missing flag counts as not sent, so a request with a body is retried when the
            // client recorded nothing. Once the body has gone out, it is never resent, since
            // repeating it could repeat its effect on the server.
            return sent == null || !sent;
        }
        // Requests without a body, such as GET, are retried for any other IOException.
        return true;
    }
}
