/*
 * Spring bean that converts a PrioridadAtencion into its DTO by copying id and descripcion; a null
 * entity gives null.
 */
package com.solnero.datatronic.app.prioridadAtencion.mapper;

import com.solnero.datatronic.app.prioridadAtencion.dto.PrioridadAtencionDTO;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;

import org.springframework.stereotype.Component;

@Component
public class PrioridadAtencionDTOMapperImpl implements PrioridadAtencionDTOMapper {

    @Override
    public PrioridadAtencionDTO prioridadAtencionToDTO(PrioridadAtencion prioridadAtencion) {
        if ( prioridadAtencion == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;

        // Only these two values reach the DTO; status and any other entity fields are left out, so
        // the DTO cannot tell active from inactive rows.
        id = prioridadAtencion.getId();
        descripcion = prioridadAtencion.getDescripcion();

        PrioridadAtencionDTO prioridadAtencionDTO = new PrioridadAtencionDTO( id, descripcion );

        return prioridadAtencionDTO;
    }
}
