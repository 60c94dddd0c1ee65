/*
 * Immutable view of an equipment's descriptive fields, with its distributor nested as a DTO.
 */
package com.solnero.datatronic.app.equipos.dto;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;

public record EquiposDTO(Integer id, String modelo, String marca, String color, Integer anioFabricacion, String especificaciones, DistribuidoresDTO distribudor) {
}
