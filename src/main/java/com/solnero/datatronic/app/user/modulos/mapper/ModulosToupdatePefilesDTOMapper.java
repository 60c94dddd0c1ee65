/*
 * Maps a Modulos entity to a ModulosToUpdatePerfilesDTO by same-named properties. The mapper is
 * usable as a Spring bean or through the static INSTANCE from MapStruct's factory.
 */
package com.solnero.datatronic.app.user.modulos.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;
import com.solnero.datatronic.app.user.modulos.entity.Modulos;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface ModulosToupdatePefilesDTOMapper {

    ModulosToupdatePefilesDTOMapper INSTANCE = Mappers.getMapper(ModulosToupdatePefilesDTOMapper.class);

    ModulosToUpdatePerfilesDTO perfilesToPerfilesDTO(Modulos modulos);
}
