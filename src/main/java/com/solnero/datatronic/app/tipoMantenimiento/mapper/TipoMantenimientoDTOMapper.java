/*
 * MapStruct Spring bean that copies same-named properties of a TipoMantenimiento entity into a
 * TipoMantenimientoDTO, with no custom mapping rules.
 */
package com.solnero.datatronic.app.tipoMantenimiento.mapper;

import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface TipoMantenimientoDTOMapper {

    TipoMantenimientoDTO TipoMantenimientoToDto(TipoMantenimiento tipoMantenimiento);
}
