/*
 * Declares the one-way conversion from a distributor entity to its DTO. Spring injects the
 * implementation as a bean, and INSTANCE serves code that is not wired by Spring.
 */
package com.solnero.datatronic.app.distribuidores.mapper;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface DistribuidorDtoMapper {
    /**
     * Mappers.getMapper loads the implementation class by name when the interface is initialised.
     */
    DistribuidorDtoMapper INSTANCE = Mappers.getMapper(DistribuidorDtoMapper.class);

    /**
     * Every field maps to the same name, so this list only makes the pairing explicit; a renamed
     * field on either side must be changed here as well.
     */
    @Mappings({
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "nombre", target = "nombre"),
            @Mapping(source = "ruc", target = "ruc"),
            @Mapping(source = "representanteLegal", target = "representanteLegal"),
            @Mapping(source = "direccionLegal", target = "direccionLegal"),
            @Mapping(source = "numTelefonos", target = "numTelefonos"),
            @Mapping(source = "numCelulares", target = "numCelulares"),
            @Mapping(source = "horarioAtencion", target = "horarioAtencion")
    })
    DistribuidoresDTO distribuidorToDto(Distribuidores distribuidores);

}
