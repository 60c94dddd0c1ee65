/*
 * MapStruct declaration that turns a Modulos entity into ModulosWithPermissionsDTO. It renames id
 * to id_modulo and nombre to nombre_modulo and carries permisos across under the same name.
 */
package com.solnero.datatronic.app.user.modulos.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;
import com.solnero.datatronic.app.user.modulos.entity.Modulos;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface ModulosWithPermissionDTOMapper {
    /**
     * INSTANCE gives code outside Spring a handle to the implementation class, while
     * componentModel spring lets other beans inject it.
     */
    ModulosWithPermissionDTOMapper INSTANCE = Mappers.getMapper(ModulosWithPermissionDTOMapper.class);
    @Mappings({@Mapping(
            target = "id_modulo",
            source = "id"
    ), @Mapping(
            target = "nombre_modulo",
            source = "nombre"
    ), @Mapping(
            target = "permisos",
            source = "permisos"
    )})
    ModulosWithPermissionsDTO modulosToModulosWithPermissionsDTO(Modulos modulos);
}
