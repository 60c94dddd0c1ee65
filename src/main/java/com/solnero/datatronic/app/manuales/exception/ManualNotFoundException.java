/*
 * Unchecked exception whose getMessage returns exactly the message string given at construction.
 */
package com.solnero.datatronic.app.manuales.exception;

public class ManualNotFoundException extends RuntimeException {
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public ManualNotFoundException(final String message) {
        this.message = message;
    }
}
