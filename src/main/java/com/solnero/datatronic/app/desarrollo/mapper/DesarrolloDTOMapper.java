/*
 * Converts a Desarrollo entity to its DTO as a MapStruct Spring bean. It copies same-named
 * properties and sends media through the MediaDTOMapper method qualified as mediaDTOpreproccess.
 */
package com.solnero.datatronic.app.desarrollo.mapper;

import com.solnero.datatronic.app.desarrollo.dto.DesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring", uses = {MediaDTOMapper.class})
public interface DesarrolloDTOMapper {

    @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess")
    DesarrolloDTO desarrolloToDto(Desarrollo desarrollo);
}
