/*
 * Declares the MapStruct contract that turns a Casos entity into a CasosDTO, with Spring building
 * the implementation as an injectable bean. Most fields copy across under the same name. clientes
 * and sucursales are renamed to cliente and sucursal, and the prioridadAtencion reference is
 * flattened into idPrioridad and prioridad. The mappers listed in uses supply conversions for
 * nested types, and the media field is tied by qualifier to the named list method below.
 */
package com.solnero.datatronic.app.casos.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.equipos.mapper.EquipoDtoMapper;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.prioridadAtencion.mapper.PrioridadAtencionDTOMapper;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = { PrioridadAtencionDTOMapper.class, MediaDTOMapper.class, EquipoDtoMapper.class,
        DistribuidorDtoMapper.class, SucursalesMapper.class })
public interface CasosDTOMapper {

    // Each pair names a source property on Casos and a target on CasosDTO. A dotted source reads
    // through the nested object, and the generated code yields null for that target when the
    // nested object is null.
    @Mappings({
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "tipoServicio", target = "tipoServicio"),
            @Mapping(source = "descripcion", target = "descripcion"),
            @Mapping(source = "numeroCaso", target = "numeroCaso"),
            @Mapping(source = "numeroSerie", target = "numeroSerie"),
            @Mapping(source = "aceptoTerminos", target = "aceptoTerminos"),
            @Mapping(source = "calificacion", target = "calificacion"),
            @Mapping(source = "etapa", target = "etapa"),
            @Mapping(source = "estadoCaso", target = "estadoCaso"),
            @Mapping(source = "ordenServicio", target = "ordenServicio"),
            @Mapping(source = "clientes", target = "cliente"),
            @Mapping(source = "equipo", target = "equipo"),
            @Mapping(source = "prioridadAtencion.id", target = "idPrioridad"),
            @Mapping(source = "prioridadAtencion.descripcion", target = "prioridad"),
            @Mapping(source = "usuarioAsignado", target = "usuarioAsignado"),
            @Mapping(source = "fechaRegistro", target = "fechaRegistro"),
            @Mapping(source = "garantia", target = "garantia"),
            @Mapping(source = "media", target = "media", qualifiedByName = "mediaDTOpreproccess"),
            @Mapping(source = "proximoMantenimiento", target = "proximoMantenimiento"),
            @Mapping(source = "observaciones", target = "observaciones"),
            @Mapping(source = "sede", target = "sede"),
            @Mapping(source = "periodoGarantiaMeses", target = "periodoGarantiaMeses"),
            @Mapping(source = "areaPerteneciente", target = "areaPerteneciente"),
            @Mapping(source = "usuarioRegistro", target = "usuarioRegistro"),
            @Mapping(source = "sucursales", target = "sucursal")
    })

    CasosDTO casosToCasosDTO(Casos casos);

    // The qualifier name lets a mapping select this method through @Named rather than by type. It
    // converts each Media element to a MediaDTO and keeps list order.
    @Named("mediaDTOpreproccess")
    List<MediaDTO> imagenesToImagenesDTOList(List<Media> media);

}
