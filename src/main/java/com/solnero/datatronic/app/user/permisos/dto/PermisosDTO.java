/*
 * Immutable carrier pairing a permission's numeric id with its name.
 */
package com.solnero.datatronic.app.user.permisos.dto;

public record PermisosDTO(Integer id,
                          String nombre
) {
}
