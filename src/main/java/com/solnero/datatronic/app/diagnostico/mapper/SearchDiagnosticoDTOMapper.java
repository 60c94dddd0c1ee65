/*
 * Declares how a Diagnostico maps to a SearchDiagnosticoDTO. Unlike DiagnosticoDTO, it embeds the
 * full maintenance type as a DTO, adds the media block and carries the warranty state as the
 * target's type. The nested conversions are handed to the other mappers listed in uses, which
 * Spring injects into SearchDiagnosticoDTOMapperImpl.
 */
package com.solnero.datatronic.app.diagnostico.mapper;

import com.solnero.datatronic.app.diagnostico.dto.SearchDiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.tipoMantenimiento.mapper.TipoMantenimientoDTOMapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.factory.Mappers;

/**
 * Listing these mappers makes them injected collaborators of the implementation, which calls them
 * for the maintenance type and the media.
 */
@Mapper(componentModel = "spring", uses = {
  MediaDTOMapper.class,
  TipoMantenimientoDTOMapper.class
})
public interface SearchDiagnosticoDTOMapper {
  SearchDiagnosticoDTOMapper INSTANCE = Mappers.getMapper(SearchDiagnosticoDTOMapper.class);

  @Mappings({
    @Mapping(source = "id", target = "id"),
    @Mapping(source = "descripcion", target = "descripcion"),
    @Mapping(source = "caracteristicasEquipo", target = "caracteristicasEquipo"),
    @Mapping(source = "detalleConsumibles", target = "detalleConsumibles"),
    @Mapping(source = "descripcionRepuestos", target = "descripcionRepuestos"),
    @Mapping(source = "estadoGarantia", target = "estadoGarantia"),
    @Mapping(source = "tipoMantenimiento", target = "tipomantenimiento"),
    @Mapping(source = "fallas", target = "fallas"),
    @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess"),
    @Mapping(source = "rutasPdf", target = "rutasPdf")
  })
  SearchDiagnosticoDTO diagnosticoToSearchDiagnosticoDTO(Diagnostico diagnostico);

  // The media mapping picks its converter by this qualifier name. In the implementation the media
  // field is filled by MediaDTOMapper.mediaDTOpreproccess, which takes the entity's media and
  // returns a single MediaDTO.
  @Named("mediaDTOpreproccess")
  List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList);

}
