/*
 * Mutable carrier for a profile's nombre and descripcion, filled through setters or the
 * all-arguments constructor.
 */
package com.solnero.datatronic.app.user.perfiles.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class PerfilesRequest {

    private String nombre;
    private String descripcion;

}
