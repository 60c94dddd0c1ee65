/*
 * Unchecked exception that keeps its own message field; getMessage returns that field, and
 * setMessage can replace it after construction.
 */
package com.solnero.datatronic.app.pruebaCalidad.exception;

public class PruebaCalidadNotFoundExceptions extends RuntimeException {
    private String message;


    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PruebaCalidadNotFoundExceptions(String message) {
        this.message = message;
    }



}
