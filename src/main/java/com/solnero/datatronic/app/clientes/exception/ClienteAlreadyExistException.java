/*
 * Unchecked exception the client service throws when a document number is already taken by an
 * active client.
 */
package com.solnero.datatronic.app.clientes.exception;

public class ClienteAlreadyExistException extends RuntimeException{
    /**
     * getMessage returns this field instead of the superclass message, so the no-argument
     * constructor leaves it null until setMessage is called.
     */
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ClienteAlreadyExistException(String message) {
        this.message = message;
    }

    public ClienteAlreadyExistException() {
    }
}
