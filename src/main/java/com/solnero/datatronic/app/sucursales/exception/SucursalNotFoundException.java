/*
 * Unchecked error raised when no matching branch is found for an id; getMessage returns the
 * constructor text.
 */
package com.solnero.datatronic.app.sucursales.exception;

public class SucursalNotFoundException extends RuntimeException {

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public SucursalNotFoundException(final String message) {
        this.message = message;
    }
}
