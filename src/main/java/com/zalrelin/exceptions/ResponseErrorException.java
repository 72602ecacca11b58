/*
 * Checked exception for a failed HTTP exchange; it keeps the response code next to a message or
 * cause.
 */
package com.zalrelin.exceptions;

public class ResponseErrorException extends Exception {
    private int httpCode;

    public ResponseErrorException(Throwable throwable, int http_code) {
        super(throwable);
        this.httpCode = http_code;
    }

    public ResponseErrorException(String message, int http_code) {
        super(message);
        httpCode = http_code;
    }

    public int getHttpCode() {
        return httpCode;
    }


}
