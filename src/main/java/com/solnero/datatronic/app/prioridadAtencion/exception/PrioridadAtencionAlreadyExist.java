/*
 * Unchecked exception whose getMessage returns the constructor's message, kept in its own final
 * field.
 */
package com.solnero.datatronic.app.prioridadAtencion.exception;

public class PrioridadAtencionAlreadyExist extends RuntimeException {

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public PrioridadAtencionAlreadyExist(final String message) {
        this.message = message;
    }
}
