/*
 * Unchecked exception whose getMessage reads a private message field; that field stays null unless
 * the one-argument constructor or setMessage fills it.
 */
package com.solnero.datatronic.app.casos.exception;

public class TerminosNotAceptedException extends RuntimeException{
    private String message;
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TerminosNotAceptedException(String message) {
        this.message = message;
    }

    public TerminosNotAceptedException() {

    }
}
