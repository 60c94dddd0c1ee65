/*
 * MapStruct Spring bean that copies same-named properties of a PrioridadAtencion entity into its
 * DTO, with no renamed or custom fields.
 */
package com.solnero.datatronic.app.prioridadAtencion.mapper;

import com.solnero.datatronic.app.prioridadAtencion.dto.PrioridadAtencionDTO;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PrioridadAtencionDTOMapper {

    PrioridadAtencionDTO prioridadAtencionToDTO(PrioridadAtencion prioridadAtencion);
}
