/*
 * Combines a CasosDTO with diagnostic, development and quality-test search DTOs and a set of
 * OnlySeguimientoDTO entries. Records compare by their components, so two entries with equal
 * values fill one slot in the set.
 */
package com.solnero.datatronic.app.seguimiento.dto;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.desarrollo.dto.SearchDesarrolloDTO;
import com.solnero.datatronic.app.diagnostico.dto.SearchDiagnosticoDTO;
import com.solnero.datatronic.app.pruebaCalidad.dto.SearchPruebaCalidadDTO;

import java.util.Set;

public record SearchSeguimientoDTO(
        CasosDTO caso,
        SearchDiagnosticoDTO diagnostico,
        SearchDesarrolloDTO desarrollo,
        Set<OnlySeguimientoDTO> seguimientos,
        SearchPruebaCalidadDTO pruebaCalidad
) {
}
