/*
 * Copies an entity's id and description into a new TipoMantenimientoDTO; a null entity maps to
 * null instead of throwing.
 */
package com.solnero.datatronic.app.tipoMantenimiento.mapper;

import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;

import org.springframework.stereotype.Component;

@Component
public class TipoMantenimientoDTOMapperImpl implements TipoMantenimientoDTOMapper{
    @Override
    public TipoMantenimientoDTO TipoMantenimientoToDto(TipoMantenimiento tipoMantenimiento) {
        if ( tipoMantenimiento == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;

        // Fields are copied as they are, so a null description on the entity becomes a null
        // description in the DTO.
        id = tipoMantenimiento.getId();
        descripcion = tipoMantenimiento.getDescripcion();

        TipoMantenimientoDTO tipoMantenimientoDTO = new TipoMantenimientoDTO(
                id,
                descripcion
        );

        return tipoMantenimientoDTO;
    }
}
