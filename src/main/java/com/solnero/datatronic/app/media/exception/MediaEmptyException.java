/*
 * Unchecked exception whose getMessage returns the string passed to its constructor, held in its
 * own final field.
 */
package com.solnero.datatronic.app.media.exception;

public class MediaEmptyException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public MediaEmptyException(final String message) {
        this.message = message;
    }

}
