/*
 * Unchecked exception that keeps its message in its own field; getMessage returns that field,
 * which is null after the no-argument constructor.
 */
package com.solnero.datatronic.app.casos.exception;

public class CasosAlredyExistException extends RuntimeException{
    private String message;
    @Override
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public CasosAlredyExistException(String message) {
        this.message = message;
    }

    public CasosAlredyExistException() {

    }
}
