/*
 * Mutable input for creating or updating equipment. The distributor is given by idDistribuidor,
 * and warranty months appear here but not on the entity.
 */
package com.solnero.datatronic.app.equipos.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EquiposRequest {
    private String modelo;
    private String marca;
    private String color;
    private Integer anioFabricacion;
    private Integer periodoGarantiaMeses;
    private String especificaciones;
    private Integer idDistribuidor;
}
