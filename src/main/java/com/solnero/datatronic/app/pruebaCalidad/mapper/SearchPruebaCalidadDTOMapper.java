/*
 * Declares the MapStruct mapping from a PruebaCalidad entity to SearchPruebaCalidadDTO, generated
 * as a Spring bean that uses MediaDTOMapper for media. It maps the same properties as
 * PruebaCalidadDTOMapper except seguimiento, which this mapping leaves out.
 */
package com.solnero.datatronic.app.pruebaCalidad.mapper;

import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.dto.SearchPruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring", uses = {MediaDTOMapper.class})
public interface SearchPruebaCalidadDTOMapper {


    // Reflection-built instance for use outside Spring; its injected mediaDTOMapper is set only on
    // the Spring bean.
    SearchPruebaCalidadDTOMapper INSTANCE = Mappers.getMapper(SearchPruebaCalidadDTOMapper.class);


    @Mappings({
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "descripcion", target = "descripcion"),
            @Mapping(source = "observaciones", target = "observaciones"),
            @Mapping(source = "rutasPdf", target = "rutasPdf"),
            @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess")
    })
    SearchPruebaCalidadDTO pruebaCalidadTOsearchPruebaCalidadDTO(PruebaCalidad searchPruebaCalidadDTO);

    @Named("mediaDTOpreproccess")
    List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList);





}
