/*
 * Carries a maintenance type's id and description out of the service layer.
 */
package com.solnero.datatronic.app.tipoMantenimiento.dto;

public record TipoMantenimientoDTO(
        Integer id,
        String descripcion) {
}
