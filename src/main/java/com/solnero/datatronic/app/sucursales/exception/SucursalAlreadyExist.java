/*
 * Unchecked error raised when an active branch already uses the requested name; getMessage returns
 * the constructor text.
 */
package com.solnero.datatronic.app.sucursales.exception;

public class SucursalAlreadyExist extends RuntimeException {

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public SucursalAlreadyExist(final String message) {
        this.message = message;
    }
}
