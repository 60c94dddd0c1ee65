/*
 * Mutable request body holding the description a client submits to create or rename a maintenance
 * type.
 */
package com.solnero.datatronic.app.tipoMantenimiento.request;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class TipoMantenimientoRequest  {
    private String descripcion;

    public TipoMantenimientoRequest(String descripcion) {
        this.descripcion = descripcion;
    }
}
