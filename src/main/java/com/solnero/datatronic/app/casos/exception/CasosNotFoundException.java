/*
 * Unchecked exception with its own mutable message field, set by the one-argument constructor or
 * setMessage, which getMessage returns instead of RuntimeException's.
 */
package com.solnero.datatronic.app.casos.exception;

public class CasosNotFoundException extends RuntimeException{
    private String message;
    @Override
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public CasosNotFoundException(String message) {
        this.message = message;
    }
    public CasosNotFoundException() {

    }

}
