/*
 * MapStruct interface that converts a Seguimiento into a SeguimientoDTO which, unlike
 * OnlySeguimientoDTO, embeds the related case. The case and stage are converted by CasosDTOMapper
 * and EtapasDTOMapper from the uses list.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.etapas.mapper.EtapasDTOMapper;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring", uses = {CasosDTOMapper.class, EtapasDTOMapper.class})
public interface SeguimientoDTOMapper {

    // Creates the implementation through MapStruct's factory by class name, not through the Spring
    // container.
    SeguimientoDTOMapper INSTANCE = Mappers.getMapper(SeguimientoDTOMapper.class);

    @Mappings({
            // casos and etapas map whole related objects into idCaso and idEtapa, which hold a
            // CasosDTO and an EtapasDTO, not numbers.
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "casos", target = "idCaso"),
            @Mapping(source = "etapas", target = "idEtapa"),
            @Mapping(source = "nroCasoMarca", target = "nroCasoMarca"),
            @Mapping(source = "descripcion", target = "descripcion"),
            @Mapping(source = "llegadaDiasRepuesto", target = "llegadaDiasRepuesto"),
            @Mapping(source = "observacion", target = "observacion"),
            @Mapping(source = "repuestos", target = "repuestos"),
            @Mapping(source = "calificacion", target = "calificacion"),
            @Mapping(source = "conformidadDeServicio", target = "conformidadDeServicio"),
            @Mapping(source = "fechaInicio", target = "fechaInicio"),
            @Mapping(source = "fechaFin", target = "fechaFin"),
            @Mapping(source = "horaInicio", target = "horaInicio"),
            @Mapping(source = "horaFin", target = "horaFin"),
            @Mapping(source = "estadoSeguimiento", target = "estadoSeguimiento"),
            @Mapping(source = "rutasPdf", target = "rutasPdf")

    })
    SeguimientoDTO seguimientoToDto(Seguimiento entity);
}
