/*
 * Checked exception for invalid data, built from a message or a wrapped cause.
 */
package com.zalrelin.exceptions;

public class InvalidDataException extends Exception {
    public InvalidDataException(Throwable throwable) {
        super(throwable);
    }

    public InvalidDataException(String message) {
        super(message);
    }
}
