/*
 * Unchecked error raised when an active maintenance type already has the requested description.
 */
package com.solnero.datatronic.app.tipoMantenimiento.exception;

public class TipoDeMantenimientoAlreadyExist extends RuntimeException{
    private final String message;
    @Override
    public String getMessage() {
        return message;
    }

    public TipoDeMantenimientoAlreadyExist( String message){
        this.message=message;
    }

}
