/*
 * Groups the permissions of one module, identified by the module's id and name.
 */
package com.solnero.datatronic.app.user.usuario.dto;

import com.solnero.datatronic.app.user.permisos.dto.PermisosDTO;

import java.util.List;

public record PermisosSegunModuloDTO(
        Integer id_modulo,
        String nombre_modulo,
        List<PermisosDTO> permisos
) {
}
