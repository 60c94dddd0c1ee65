/*
 * Declares the mapping from a user entity to its DTO, which MapStruct implements as a Spring bean.
 * Scalar fields are copied across unchanged. The distributor, the branch and each profile are
 * converted by the three mappers listed in uses.
 */
package com.solnero.datatronic.app.user.usuario.mapper;

import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;
import com.solnero.datatronic.app.user.perfiles.mapper.PerfilesToUpdateDTOMapper;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * The spring component model makes the implementation an injectable bean. It also has the listed
 * mappers injected into it, so they must exist as beans too.
 */
@Mapper(componentModel = "spring",
        uses = {
                DistribuidorDtoMapper.class,
                PerfilesToUpdateDTOMapper.class,
                SucursalesMapper.class
        })
public interface UsuariosDTOMapper {

    // Nearly every entry maps a property to the same name. The one rename is distribuidores to
    // distribuidor. The perfiles set is converted element by element through the profile mapper.
    @Mappings({
            @Mapping(target = "id", source = "id"),
            @Mapping(target = "usuario", source = "usuario"),
            @Mapping(target = "nombres", source = "nombres"),
            @Mapping(target = "tipoDocumento", source = "tipoDocumento"),
            @Mapping(target = "numeroDocumento", source = "numeroDocumento"),
            @Mapping(target = "direccion", source = "direccion"),
            @Mapping(target = "email", source = "email"),
            @Mapping(target = "celulares", source =  "celulares"),
            @Mapping(target = "telefonos", source =  "telefonos"),
            @Mapping(target = "distribuidor", source = "distribuidores"),
            @Mapping(target = "perfiles", source = "perfiles"),
            @Mapping(target = "sucursal", source =  "sucursal")
    })
    UsuariosDTO usuarioToUsuarioDTO (Usuarios usuario);

}
