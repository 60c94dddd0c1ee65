/*
 * MapStruct contract that turns an Equipos entity into an EquiposDTO. It is registered as a Spring
 * bean and hands distributor conversion to DistribuidorDtoMapper.
 */
package com.solnero.datatronic.app.equipos.mapper;

import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.entity.Equipos;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring",uses = DistribuidorDtoMapper.class )
public interface EquipoDtoMapper{
    /**
     * Lookup for use outside Spring; MapStruct's factory resolves the implementation class by
     * name.
     */
    EquipoDtoMapper INSTANCE = Mappers.getMapper(EquipoDtoMapper.class);
    @Mappings(
            {
                    @Mapping(source = "id", target = "id"),
                    @Mapping(source = "modelo", target = "modelo"),
                    @Mapping(source = "marca", target = "marca"),
                    @Mapping(source = "color", target = "color"),
                    @Mapping(source = "anioFabricacion", target = "anioFabricacion"),
                    @Mapping(source = "especificaciones", target = "especificaciones"),
                    @Mapping(source = "distribuidores", target = "distribudor")
            }
    )
    EquiposDTO equiposToEquiposDTO(Equipos equipos);

}
