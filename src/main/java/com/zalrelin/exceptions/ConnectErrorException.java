/*
 * Checked exception for connection failures with a retry delay. The delay is parsed from a string
 * and becomes 0 if that string is not an integer. With a message only, it is 30 * 1000.
 */
package com.zalrelin.exceptions;

public class ConnectErrorException extends Exception {
    private int mRetryAfter;

    public ConnectErrorException(Throwable throwable) {
        super(throwable);
    }

    public ConnectErrorException(String message, String retryAfter) {
        super(message);
        try {
            mRetryAfter = Integer.parseInt(retryAfter);
        } catch (NumberFormatException e) {
            mRetryAfter = 0;
        }
    }

    public ConnectErrorException(String message) {
        super(message);
        mRetryAfter = 30 * 1000;
    }

    public int getRetryAfter() {
        return mRetryAfter;
    }

}
