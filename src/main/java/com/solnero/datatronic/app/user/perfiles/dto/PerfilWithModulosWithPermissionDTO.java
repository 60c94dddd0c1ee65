/*
 * Response shape pairing a profile's id and name with its modules and their permissions.
 */
package com.solnero.datatronic.app.user.perfiles.dto;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;

import java.util.List;

public record PerfilWithModulosWithPermissionDTO(
        Integer id_perfil,
        String nombre_perfil,
        List<ModulosWithPermissionsDTO> modulos) {
}
