/*
 * Unchecked exception whose caller-supplied message is returned by the overridden getMessage
 * instead of the superclass's stored message.
 */
package com.solnero.datatronic.app.equipos.exception;

public class EquiposNotFoundException extends RuntimeException {
    private final String message;
    @Override
    public String getMessage() {
        return message;
    }

    public EquiposNotFoundException(final String message) {
        this.message = message;
    }
}
