/*
 * Unchecked exception for a name or RUC clash; the message is held in a field that getMessage
 * returns.
 */
package com.solnero.datatronic.app.distribuidores.exception;

public class DistribuidorAlredyExistException extends RuntimeException {
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public DistribuidorAlredyExistException(final String message) {
        this.message = message;
    }
}
