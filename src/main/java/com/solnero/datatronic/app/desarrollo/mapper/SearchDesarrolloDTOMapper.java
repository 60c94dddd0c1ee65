/*
 * Converts a Desarrollo entity to the search DTO as a MapStruct Spring bean. It copies same-named
 * properties and routes media through the same MediaDTOMapper method qualified as
 * mediaDTOpreproccess.
 */
package com.solnero.datatronic.app.desarrollo.mapper;

import com.solnero.datatronic.app.desarrollo.dto.SearchDesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring", uses = {MediaDTOMapper.class})
public interface SearchDesarrolloDTOMapper {

    @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess")
    SearchDesarrolloDTO desarrolloToSearchDesarrolloDTO(Desarrollo desarrollo);
}
