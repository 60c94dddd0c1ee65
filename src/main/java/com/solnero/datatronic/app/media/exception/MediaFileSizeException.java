/*
 * Unchecked exception that reports, through getMessage, the message string given to its
 * constructor and kept here.
 */
package com.solnero.datatronic.app.media.exception;

public class MediaFileSizeException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public MediaFileSizeException(final String message) {
        this.message = message;
    }
}
