/*
 * MapStruct interface that turns one Seguimiento entity into a flat OnlySeguimientoDTO with no
 * case data attached. Spring injects its generated implementation, and a static handle exists for
 * use outside the container.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.seguimiento.dto.OnlySeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface OnlySeguimientoDTOMapper {
    /**
     * MapStruct's factory loads the implementation named after this interface plus Impl; that
     * class has no injected fields, so this handle works without Spring.
     */
    OnlySeguimientoDTOMapper INSTANCE = Mappers.getMapper(OnlySeguimientoDTOMapper.class);

    @Mappings({
            // Only two names differ between entity and DTO: id becomes idSeguimiento, and the
            // etapas relation becomes the single etapa field; the rest copy by identical names.
            @Mapping(source = "id", target = "idSeguimiento"),
            @Mapping(source = "estadoSeguimiento", target = "estadoSeguimiento"),
            @Mapping(source = "descripcion", target = "descripcion"),
            @Mapping(source = "llegadaDiasRepuesto", target = "llegadaDiasRepuesto"),
            @Mapping(source = "observacion", target = "observacion"),
            @Mapping(source = "repuestos", target = "repuestos"),
            @Mapping(source = "calificacion", target = "calificacion"),
            @Mapping(source = "conformidadDeServicio", target = "conformidadDeServicio"),
            @Mapping(source = "nroCasoMarca", target = "nroCasoMarca"),
            @Mapping(source = "etapas", target = "etapa"),
            @Mapping(source = "fechaInicio", target = "fechaInicio"),
            @Mapping(source = "fechaFin", target = "fechaFin"),
            @Mapping(source = "horaInicio", target = "horaInicio"),
            @Mapping(source = "horaFin", target = "horaFin"),
            @Mapping(source = "rutasPdf", target = "rutasPdf")

    })

    OnlySeguimientoDTO toOnlySeguimientoDTO(Seguimiento seguimiento);
}
