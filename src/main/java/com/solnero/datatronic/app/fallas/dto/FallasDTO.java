/*
 * Read-only view of a fault: its id, code and description.
 */
package com.solnero.datatronic.app.fallas.dto;

public record FallasDTO(
        Integer id,
        String codigoFalla,
        String descripcion
) {
}
