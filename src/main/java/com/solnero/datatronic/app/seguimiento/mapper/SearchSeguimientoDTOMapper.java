/*
 * MapStruct interface that bundles a case with its diagnostico, desarrollo, pruebaCalidad and set
 * of seguimientos into one SearchSeguimientoDTO. Its generated class delegates each part to the
 * mappers listed in uses.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.desarrollo.mapper.SearchDesarrolloDTOMapper;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.diagnostico.mapper.SearchDiagnosticoDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.pruebaCalidad.mapper.SearchPruebaCalidadDTOMapper;
import com.solnero.datatronic.app.seguimiento.dto.SearchSeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * Every type in uses is a Spring bean injected into the implementation, so each source type is
 * converted by its own mapper and this interface only assembles the results.
 */
@Mapper(componentModel = "spring", uses = {OnlySeguimientoDTOMapper.class, SearchDesarrolloDTOMapper.class, CasosDTOMapper.class, SearchDiagnosticoDTOMapper.class, SearchPruebaCalidadDTOMapper.class})


public interface SearchSeguimientoDTOMapper {
    // With several source parameters, each source names a whole parameter, so every argument
    // becomes one DTO field of the same name.
    @Mappings({
            @Mapping(source = "caso", target = "caso"),
            @Mapping(source = "diagnostico", target = "diagnostico"),
            @Mapping(source = "desarrollo", target = "desarrollo"),
            @Mapping(source = "pruebaCalidad", target = "pruebaCalidad"),
            @Mapping(source = "seguimientos", target = "seguimientos")
    })
    SearchSeguimientoDTO toSearchSeguimientoDTO(Casos caso, Diagnostico diagnostico, Desarrollo desarrollo,
                                                PruebaCalidad pruebaCalidad, Set<Seguimiento> seguimientos);
}
