/*
 * Copies a Modulos entity's id and name into a new ModulosToUpdatePerfilesDTO; a null module maps
 * to null.
 */
package com.solnero.datatronic.app.user.modulos.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;
import com.solnero.datatronic.app.user.modulos.entity.Modulos;

import org.springframework.stereotype.Component;

@Component
public class ModulosToupdatePefilesDTOMapperImpl implements ModulosToupdatePefilesDTOMapper {

    @Override
    public ModulosToUpdatePerfilesDTO perfilesToPerfilesDTO(Modulos modulos) {
        if ( modulos == null ) {
            return null;
        }

        // The locals start as null and are then filled from the getters, so a null field on the
        // entity passes into the record unchanged.
        Integer id = null;
        String nombre = null;

        id = modulos.getId();
        nombre = modulos.getNombre();

        ModulosToUpdatePerfilesDTO modulosToUpdatePerfilesDTO = new ModulosToUpdatePerfilesDTO(
                id,
                nombre
        );

        return modulosToUpdatePerfilesDTO;
    }
}
