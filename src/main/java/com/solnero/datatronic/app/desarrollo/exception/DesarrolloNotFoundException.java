package com.solnero.datatronic.app.desarrollo.exception;

/**
 * Unchecked, so service methods can throw it without declaring it.
 */
public class DesarrolloNotFoundException extends RuntimeException {

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public DesarrolloNotFoundException(final String message) {
        this.message = message;
    }
}
