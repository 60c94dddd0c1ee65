/*
 * Unchecked exception that keeps the caller's message in its own field and returns it from
 * getMessage.
 */
package com.solnero.datatronic.app.user.usuario.exception;

public class UsuarioExistException extends RuntimeException {

   private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public UsuarioExistException(final String message) {
        this.message = message;
    }
}
