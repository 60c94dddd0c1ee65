/*
 * Request body that holds only the stage name, with Lombok-generated accessors and both
 * constructors.
 */
package com.solnero.datatronic.app.etapas.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class EtapasRequest {

    private String nombre;

}
