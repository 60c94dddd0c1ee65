/*
 * Module id and name, together with that module's permissions as a list of DTOs.
 */
package com.solnero.datatronic.app.user.modulos.dto;

import com.solnero.datatronic.app.user.permisos.dto.PermisosDTO;

import java.util.List;

public record ModulosWithPermissionsDTO(
        Integer id_modulo,
        String nombre_modulo,
        List<PermisosDTO> permisos
) {
}
