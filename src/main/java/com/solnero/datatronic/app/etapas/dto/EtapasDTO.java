/*
 * Immutable id-and-nombre pair that EtapasDTOMapper builds from an Etapas entity.
 */
package com.solnero.datatronic.app.etapas.dto;

public record EtapasDTO(
        Integer id,
        String nombre
) {
}
