/*
 * Hand-written implementation of the entity-to-DTO mapping, registered as a Spring component so
 * the service can inject it.
 */
package com.solnero.datatronic.app.fallas.mapper;

import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.entity.Fallas;

import org.springframework.stereotype.Component;

@Component
public class FallasDTOMapperImpl implements FallasDTOMapper {

    @Override
    public FallasDTO fallasToDTO(Fallas fallas) {
        // A null entity maps to null rather than to a DTO with null fields; page and list mapping
        // pass each element through here.
        if (fallas == null) {
            return null;
        } else {
            Integer id = null;
            String codigoFalla = null;
            String descripcion = null;


            id = fallas.getId();
            codigoFalla = fallas.getCodigoFalla();
            descripcion = fallas.getDescripcion();

            FallasDTO fallasDTO = new FallasDTO(id, codigoFalla, descripcion);


            return fallasDTO;
        }
    }
}
