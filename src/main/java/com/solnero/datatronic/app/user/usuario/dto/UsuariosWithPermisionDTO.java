/*
 * Pairs a user id with a list of ModulosWithPermissionsDTO entries.
 */
package com.solnero.datatronic.app.user.usuario.dto;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;

import java.util.List;

public record UsuariosWithPermisionDTO(
        Integer id,
        List<ModulosWithPermissionsDTO> modulos
) {
}
