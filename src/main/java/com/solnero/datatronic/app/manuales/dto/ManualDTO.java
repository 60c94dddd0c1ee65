/*
 * Read model for one manual, which nests the distributor and the parsed manual details.
 */
package com.solnero.datatronic.app.manuales.dto;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;

public record ManualDTO(
    Integer id,
    String marcaEquipo,
    String modeloEquipo,
    String tipoEquipo,
    Integer anioFabricacion,
    DistribuidoresDTO distribuidor,
    ManualDetailedDTO manuales
) {}
