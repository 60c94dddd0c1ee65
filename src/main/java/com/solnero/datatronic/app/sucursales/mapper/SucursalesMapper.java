/*
 * Declares conversions among the branch entity, its request record and its DTO, and exposes them
 * as a Spring bean. toDTO and toEntity build new objects. update instead writes request values
 * into an existing entity passed as the mapping target.
 */
package com.solnero.datatronic.app.sucursales.mapper;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.sucursales.request.SucursalesRequest;

import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;

@Mapper(componentModel = "spring")
public interface SucursalesMapper {

    SucursalesDTO toDTO(Sucursales sucursales);

    Sucursales toEntity(SucursalesRequest sucursales);

    void update(SucursalesRequest sucursalesRequest, @MappingTarget Sucursales sucursales);
}
