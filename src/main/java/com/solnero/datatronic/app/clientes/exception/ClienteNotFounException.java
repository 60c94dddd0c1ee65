/*
 * Unchecked exception the client service throws when no active client has the requested id.
 */
package com.solnero.datatronic.app.clientes.exception;

public class ClienteNotFounException extends RuntimeException{
    /**
     * getMessage reads this field, not the superclass message, so it stays null after the
     * no-argument constructor unless setMessage is called.
     */
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ClienteNotFounException(String message) {
        this.message = message;
    }

    public ClienteNotFounException() {
    }
}
