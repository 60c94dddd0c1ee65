/*
 * MapStruct Spring bean that copies same-named properties of an Etapas entity into an EtapasDTO.
 */
package com.solnero.datatronic.app.etapas.mapper;

import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.entity.Etapas;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface EtapasDTOMapper {

    EtapasDTO etapasToDto(Etapas etapas);
}
