/*
 * Read-only view of a branch sent to clients, including its id.
 */
package com.solnero.datatronic.app.sucursales.dto;

public record SucursalesDTO(
        Integer id,
        String nombre,
        String direccion,
        String telefono,
        String descripcion
) {
}
