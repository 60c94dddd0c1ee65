/*
 * Unchecked exception for a missing active distributor, and also for the failed permission and
 * empty-password checks in the service.
 */
package com.solnero.datatronic.app.distribuidores.exception;

public class DistribuidorNotFoundException extends RuntimeException {
    private final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public DistribuidorNotFoundException(final String message) {
        this.message = message;
    }
}
