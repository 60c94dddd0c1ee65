/*
 * Spring bean implementing the profile-with-modules mapping: it reads name, id and the join set
 * from the entity, converts the set through the interface's default helper, and builds the DTO
 * with its all-arguments constructor.
 */
package com.solnero.datatronic.app.user.perfiles.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilWithModulosWithPermissionDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PerfilWithModulosWithPermissionDTOMapperImpl
    implements PerfilWithModulosWithPermissionDTOMapper {

  @Override
  public PerfilWithModulosWithPermissionDTO perfilWithModulosWithPermissionDTO(
      Perfiles perfiles) {
    // A null entity maps to null instead of throwing, for example when the user-profile query
    // matched nothing.
    if (perfiles == null) {
      return null;
    }

    String nombre_perfil = null;
    Integer id_perfil = null;
    List<ModulosWithPermissionsDTO> modulos = null;

    nombre_perfil = perfiles.getNombre();
    id_perfil = perfiles.getId();
    modulos = mapPerfilesModulosToModulosDTO(perfiles.getPerfilesModulos());

    // Arguments go in id, name, modules order to match the DTO constructor.
    PerfilWithModulosWithPermissionDTO perfilWithModulosWithPermissionDTO =
        new PerfilWithModulosWithPermissionDTO(id_perfil, nombre_perfil, modulos);

    return perfilWithModulosWithPermissionDTO;
  }
}
