/*
 * Request body with the editable distributor fields; the service copies these onto the entity on
 * create and update, but never an id or a status.
 */
package com.solnero.datatronic.app.distribuidores.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class DistribuidoresRequest {
    private String nombre;
    private String ruc;
    private String direccionLegal;
    private String numTelefonos;
    private String numCelulares;
    private String representanteLegal;
    private String horarioAtencion;
}
