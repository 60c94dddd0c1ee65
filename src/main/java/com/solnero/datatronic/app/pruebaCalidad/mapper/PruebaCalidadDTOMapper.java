/*
 * Declares the MapStruct mapping from a PruebaCalidad entity to PruebaCalidadDTO, generated as a
 * Spring bean that hands seguimiento and media conversion to the two listed mappers. Each mapped
 * property is copied from the source property of the same name.
 */
package com.solnero.datatronic.app.pruebaCalidad.mapper;

import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.dto.PruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.seguimiento.mapper.SeguimientoDTOMapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring", uses = {SeguimientoDTOMapper.class, MediaDTOMapper.class})
public interface PruebaCalidadDTOMapper {

    // Mappers.getMapper builds the implementation by reflection outside Spring, so the
    // implementation's @Autowired collaborators are set only on the injected bean.
    PruebaCalidadDTOMapper INSTANCE = Mappers.getMapper(PruebaCalidadDTOMapper.class);

    @Mappings({
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "descripcion", target = "descripcion"),
            @Mapping(source = "observaciones", target = "observaciones"),
            @Mapping(source = "seguimiento", target = "seguimiento"),
            @Mapping(source = "rutasPdf", target = "rutasPdf"),
            @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess")
    })
    PruebaCalidadDTO pruebaCalidadToDTO(PruebaCalidad pruebaCalidad);

    @Named("mediaDTOpreproccess")
    List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList);


}
