/*
 * MapStruct contract, generated as a Spring bean, that converts between ManualesRequest, the
 * Manuales entity and ManualDTO. It borrows DistribuidorDtoMapper to map the distributor and
 * JsonTransformService to parse the stored JSON detail.
 */
package com.solnero.datatronic.app.manuales.mapper;

import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.manuales.dto.ManualDTO;
import com.solnero.datatronic.app.manuales.model.Manuales;
import com.solnero.datatronic.app.manuales.request.ManualesRequest;
import com.solnero.datatronic.app.manuales.utils.mapping.JsonTransformService;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;

@Mapper(
    componentModel = "spring",
    uses = {DistribuidorDtoMapper.class, JsonTransformService.class}
)
public interface ManualesMapper {
    
    Manuales toEntity(ManualesRequest request);

    // The DTO's manuales field comes from the entity's detailManuales JSON string, through the
    // helper method qualified by the names JsonTransform and StringToObject.
    @Mapping(target = "manuales", source = "detalleManuales", 
    qualifiedByName = {"JsonTransform", "StringToObject"})
    ManualDTO toDto(Manuales entity);

    // Writes the request's values into the given managed entity and returns that same instance.
    Manuales updateEntity(ManualesRequest request,@MappingTarget Manuales entity);
}
