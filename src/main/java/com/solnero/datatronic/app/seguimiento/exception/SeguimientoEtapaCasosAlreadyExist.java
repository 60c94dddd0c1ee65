/*
 * Unchecked exception whose getMessage returns only the text passed to its constructor, held in
 * its own field.
 */
package com.solnero.datatronic.app.seguimiento.exception;

public class SeguimientoEtapaCasosAlreadyExist extends RuntimeException{
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public SeguimientoEtapaCasosAlreadyExist(final String message) {
        this.message = message;
    }
}
