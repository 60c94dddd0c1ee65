/*
 * Converts an Etapas entity to an EtapasDTO by copying its id and nombre; ServicioEtapasImpl uses
 * it for both the list and the by-id lookups.
 */
package com.solnero.datatronic.app.etapas.mapper;

import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.entity.Etapas;

import org.springframework.stereotype.Component;

@Component
public class EtapasDTOMapperImpl implements EtapasDTOMapper {

    @Override
    public EtapasDTO etapasToDto(Etapas etapas) {
        // A null entity yields a null DTO instead of an exception.
        if (etapas == null) {
            return null;
        }

        Integer id = null;
        String nombre = null;

        id = etapas.getId();
        nombre = etapas.getNombre();

        EtapasDTO etapasDTO = new EtapasDTO(id, nombre);

        return etapasDTO;
    }
}
