/*
 * Implements the distributor-to-DTO mapping by hand. It reads eight fields through the entity
 * getters and passes them to the DTO's all-args constructor.
 */
package com.solnero.datatronic.app.distribuidores.mapper;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;

import org.springframework.stereotype.Component;

@Component
public class DistribuidorDtoMapperImpl implements DistribuidorDtoMapper {

    @Override
    public DistribuidoresDTO distribuidorToDto(Distribuidores distribuidores) {
        // A null entity maps to null rather than throwing.
        if (distribuidores == null) {
            return null;
        } else {


            Integer id = null;
            String nombre = null;
            String ruc = null;
            String representanteLegal = null;
            String direccionLegal = null;
            String numTelefonos = null;
            String numCelulares = null;
            String horarioAtencion = null;

            id = distribuidores.getId();
            nombre = distribuidores.getNombre();
            ruc = distribuidores.getRuc();
            representanteLegal = distribuidores.getRepresentanteLegal();
            direccionLegal = distribuidores.getDireccionLegal();
            numTelefonos = distribuidores.getNumTelefonos();
            numCelulares = distribuidores.getNumCelulares();
            horarioAtencion = distribuidores.getHorarioAtencion();

             // Arguments are positional, so their order must match the DTO constructor; swapping
             // two String values would still compile but would put data into the wrong fields.
             DistribuidoresDTO distribuidoresDTO = new DistribuidoresDTO(id, nombre, ruc, representanteLegal, direccionLegal, numTelefonos, numCelulares, horarioAtencion);
            return distribuidoresDTO;
        }

    }
}
