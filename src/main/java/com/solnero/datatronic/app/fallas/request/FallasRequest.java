/*
 * Mutable request body carrying the code and description used to create or update a fault.
 */
package com.solnero.datatronic.app.fallas.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class FallasRequest {

    private String codigoFalla;
    private String descripcion;

}
