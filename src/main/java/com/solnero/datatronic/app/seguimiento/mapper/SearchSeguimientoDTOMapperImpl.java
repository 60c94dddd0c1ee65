/*
 * Assembles a SearchSeguimientoDTO from five separate parts by passing each to an injected mapper
 * and collecting the results. The seguimientos set is turned into a set of OnlySeguimientoDTOs one
 * element at a time. Spring must create this bean, because the delegates arrive by field injection
 * and stay null otherwise.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.desarrollo.dto.SearchDesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.desarrollo.mapper.SearchDesarrolloDTOMapper;
import com.solnero.datatronic.app.diagnostico.dto.SearchDiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.diagnostico.mapper.SearchDiagnosticoDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.dto.SearchPruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.pruebaCalidad.mapper.SearchPruebaCalidadDTOMapper;
import com.solnero.datatronic.app.seguimiento.dto.OnlySeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.dto.SearchSeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchSeguimientoDTOMapperImpl implements SearchSeguimientoDTOMapper {

    /**
     * Used once per element of the seguimientos set; the other four delegates each handle one
     * argument.
     */
    @Autowired
    private OnlySeguimientoDTOMapper onlySeguimientoDTOMapper;

    @Autowired
    private SearchDesarrolloDTOMapper searchDesarrolloDTOMapper;

    @Autowired
    private CasosDTOMapper casosDTOMapper;

    @Autowired
    private SearchDiagnosticoDTOMapper searchDiagnosticoDTOMapper;

    @Autowired
    private SearchPruebaCalidadDTOMapper searchPruebaCalidadDTOMapper;

    @Override
    public SearchSeguimientoDTO toSearchSeguimientoDTO(Casos caso, Diagnostico diagnostico, Desarrollo desarrollo, PruebaCalidad pruebaCalidad, Set<Seguimiento> seguimientos) {
        // A null result comes only when all five arguments are null; if any is present, the null
        // ones are still passed on and their mappers decide the field value.
        if ( caso == null && diagnostico == null && desarrollo == null && pruebaCalidad == null && seguimientos == null ) {
            return null;
        }

        CasosDTO caso1 = null;
        caso1 = casosDTOMapper.casosToCasosDTO( caso );
        SearchDiagnosticoDTO diagnostico1 = null;
        diagnostico1 = searchDiagnosticoDTOMapper.diagnosticoToSearchDiagnosticoDTO( diagnostico );
        SearchDesarrolloDTO desarrollo1 = null;
        desarrollo1 = searchDesarrolloDTOMapper.desarrolloToSearchDesarrolloDTO( desarrollo );
        SearchPruebaCalidadDTO pruebaCalidad1 = null;
        pruebaCalidad1 = searchPruebaCalidadDTOMapper.pruebaCalidadTOsearchPruebaCalidadDTO( pruebaCalidad );
        Set<OnlySeguimientoDTO> seguimientos1 = null;
        seguimientos1 = seguimientoSetToOnlySeguimientoDTOSet( seguimientos );

        // Positional arguments follow the DTO constructor, where seguimientos precedes
        // pruebaCalidad.
        SearchSeguimientoDTO searchSeguimientoDTO = new SearchSeguimientoDTO( caso1, diagnostico1, desarrollo1, seguimientos1, pruebaCalidad1 );

        return searchSeguimientoDTO;
    }

    protected Set<OnlySeguimientoDTO> seguimientoSetToOnlySeguimientoDTOSet(Set<Seguimiento> set) {
        // A null set stays null; an empty one gives an empty set.
        if ( set == null ) {
            return null;
        }

        // Capacity is chosen so the default 0.75 load factor never forces a resize: 30 elements
        // give 30/0.75+1 = 41, while 3 give 5, raised to the 16 minimum.
        Set<OnlySeguimientoDTO> set1 = new LinkedHashSet<OnlySeguimientoDTO>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( Seguimiento seguimiento : set ) {
            // LinkedHashSet keeps the source set's iteration order in the result.
            set1.add( onlySeguimientoDTOMapper.toOnlySeguimientoDTO( seguimiento ) );
        }

        return set1;
    }
}
