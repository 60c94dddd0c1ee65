/*
 * Unchecked exception whose getMessage is overridden to return the constructor's text from a
 * private field, since no message reaches super.
 */
package com.solnero.datatronic.app.seguimiento.exception;

public class SeguimientoNotFoundExceptions extends RuntimeException{
    //Se usa como manejo de excepciones
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public SeguimientoNotFoundExceptions(final String message) {
        this.message = message;
    }
}
