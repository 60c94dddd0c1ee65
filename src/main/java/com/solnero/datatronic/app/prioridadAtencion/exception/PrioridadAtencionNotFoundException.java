/*
 * Unchecked exception that stores its constructor's message here and returns it from the
 * overridden getMessage.
 */
package com.solnero.datatronic.app.prioridadAtencion.exception;

public class PrioridadAtencionNotFoundException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public PrioridadAtencionNotFoundException(final String message) {
        this.message = message;
    }
}
