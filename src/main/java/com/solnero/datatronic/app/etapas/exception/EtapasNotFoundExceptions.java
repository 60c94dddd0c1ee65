/*
 * Unchecked exception that ServicioEtapasImpl throws when no active Etapas row matches the
 * requested id.
 */
package com.solnero.datatronic.app.etapas.exception;

public class EtapasNotFoundExceptions extends RuntimeException {

    private final String message;

    /**
     * Overridden because the constructor never passes the text to super.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public EtapasNotFoundExceptions(final String message) {
        this.message = message;
    }
}
