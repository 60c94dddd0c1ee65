/*
 * Client input for creating or updating a branch; it carries no id or status, which the server
 * controls.
 */
package com.solnero.datatronic.app.sucursales.request;

public record SucursalesRequest(
        String nombre,
        String direccion,
        String telefono,
        String descripcion
) {
}
