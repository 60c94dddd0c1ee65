/*
 * Declares how a Diagnostico entity maps to a DiagnosticoDTO, which is mostly a field-for-field
 * copy except that the maintenance type shrinks to its id. The annotations describe the mapping,
 * and DiagnosticoDTOMapperImpl carries it out as a Spring bean.
 */
package com.solnero.datatronic.app.diagnostico.mapper;

import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface DiagnosticoDTOMapper {

  /**
   * Mappers.getMapper loads the implementation class by its Impl-suffixed name, giving a handle
   * usable outside Spring.
   */
  DiagnosticoDTOMapper INSTANCE = Mappers.getMapper(DiagnosticoDTOMapper.class);

  /**
   * The dotted source walks into the related TipoMantenimiento and keeps only its id, so the DTO
   * holds a plain Integer rather than the nested object.
   */
  @Mappings({
    @Mapping(source = "id", target = "id"),
    @Mapping(source = "descripcion", target = "descripcion"),
    @Mapping(source = "caracteristicasEquipo", target = "caracteristicasEquipo"),
    @Mapping(source = "detalleConsumibles", target = "detalleConsumibles"),
    @Mapping(source = "descripcionRepuestos", target = "descripcionRepuestos"),
    @Mapping(source = "estadoGarantia", target = "estadoGarantia"),
    @Mapping(source = "tipoMantenimiento.id", target = "tipoMantenimientoId"),
    @Mapping(source = "seguimiento", target = "seguimiento"),
    @Mapping(source = "fallas", target = "fallas"),
    @Mapping(source = "rutasPdf", target = "rutasPdf")
  })
  DiagnosticoDTO diagnosticoToDto(Diagnostico diagnostico);

}
