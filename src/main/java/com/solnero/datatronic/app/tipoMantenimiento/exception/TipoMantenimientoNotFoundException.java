/*
 * Unchecked error raised when no active maintenance type matches the requested id; getMessage
 * returns the stored text.
 */
package com.solnero.datatronic.app.tipoMantenimiento.exception;

public class TipoMantenimientoNotFoundException extends RuntimeException{
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public TipoMantenimientoNotFoundException(String message) {
        this.message = message;
    }
}
