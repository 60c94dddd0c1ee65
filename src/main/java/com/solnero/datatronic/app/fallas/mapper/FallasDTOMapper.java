/*
 * Declares the Fallas-to-FallasDTO conversion, which copies id, code and description between
 * properties of matching names. FallasDTOMapperImpl implements it as a Spring component, and
 * INSTANCE offers the same mapping outside the container.
 */
package com.solnero.datatronic.app.fallas.mapper;

import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.entity.Fallas;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface FallasDTOMapper {

    FallasDTOMapper INSTANCE = Mappers.getMapper(FallasDTOMapper.class);

    @Mappings({
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "codigoFalla", target = "codigoFalla"),
            @Mapping(source = "descripcion", target = "descripcion"),

    })
    FallasDTO fallasToDTO(Fallas fallas);
}
