/*
 * Declares a MapStruct mapping, exposed as a Spring bean, from one user-permission link to a DTO
 * holding the user's id and the permission's modules. Module conversion is delegated to the listed
 * mapper.
 */
package com.solnero.datatronic.app.user.usuario.mapper;

import com.solnero.datatronic.app.user.modulos.mapper.ModulosWithPermissionDTOMapper;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosWithPermisionDTO;
import com.solnero.datatronic.app.user.usuario.entity.UsuarioPermisos;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring",
        uses = {
                ModulosWithPermissionDTOMapper.class
        })
public interface UsuariosWithPermisionDTOMapper {

    // Both sources are nested paths. A null usuario or permisos along a path leaves that target
    // null instead of throwing.
    @Mappings({
            @Mapping(target = "id", source = "usuario.id"),
            @Mapping(target = "modulos", source = "permisos.modulos")
    })
    UsuariosWithPermisionDTO usuariosWithPermisionDTO (UsuarioPermisos usuario);

}
