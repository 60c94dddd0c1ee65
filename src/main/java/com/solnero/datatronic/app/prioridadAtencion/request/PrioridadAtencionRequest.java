/*
 * Holds the one description value that a client sends to create or update a prioridad de atencion.
 */
package com.solnero.datatronic.app.prioridadAtencion.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PrioridadAtencionRequest {

    private String descripcion;
}
