/*
 * Maps a Seguimiento to an OnlySeguimientoDTO without case data. Scalars are copied, dates and
 * times become ISO strings, and the stage and documents pass through local helpers instead of
 * other mapper beans. Since nothing is injected, the class works with or without Spring, and each
 * helper turns null input into null output.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.entity.Etapas;
import com.solnero.datatronic.app.seguimiento.dto.OnlySeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OnlySeguimientoDTOMapperImpl implements OnlySeguimientoDTOMapper {

    @Override
    public OnlySeguimientoDTO toOnlySeguimientoDTO(Seguimiento seguimiento) {
        // A null entity yields a null DTO.
        if ( seguimiento == null ) {
            return null;
        }

        Integer idSeguimiento = null;
        String estadoSeguimiento = null;
        String descripcion = null;
        Integer llegadaDiasRepuesto = null;
        String observacion = null;
        String repuestos = null;
        Integer calificacion = null;
        String conformidadDeServicio = null;
        String nroCasoMarca = null;
        EtapasDTO etapa = null;
        String fechaInicio = null;
        String fechaFin = null;
        String horaInicio = null;
        String horaFin = null;
        List<DocumentsDTO> rutasPdf = null;

        idSeguimiento = seguimiento.getId();
        estadoSeguimiento = seguimiento.getEstadoSeguimiento();
        descripcion = seguimiento.getDescripcion();
        llegadaDiasRepuesto = seguimiento.getLlegadaDiasRepuesto();
        observacion = seguimiento.getObservacion();
        repuestos = seguimiento.getRepuestos();
        calificacion = seguimiento.getCalificacion();
        conformidadDeServicio = seguimiento.getConformidadDeServicio();
        nroCasoMarca = seguimiento.getNroCasoMarca();
        // Only the stage's id and nombre are kept; no stage gives a null etapa.
        etapa = etapasToEtapasDTO( seguimiento.getEtapas() );
        // Each value is formatted only when present, so a missing one leaves the string null
        // instead of reaching the formatter.
        if ( seguimiento.getFechaInicio() != null ) {
            // Produces a zero-padded year-month-day joined by hyphens.
            fechaInicio = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaInicio() );
        }
        if ( seguimiento.getFechaFin() != null ) {
            fechaFin = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaFin() );
        }
        if ( seguimiento.getHoraInicio() != null ) {
            // Always prints hours, minutes and seconds, adding a fraction only if nonzero: 09:30
            // gives "09:30:00".
            horaInicio = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraInicio() );
        }
        if ( seguimiento.getHoraFin() != null ) {
            horaFin = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraFin() );
        }
        // A null list stays null; an empty one becomes a new empty list.
        rutasPdf = documentosListToDocumentsDTOList( seguimiento.getRutasPdf() );

        // Arguments are positional and follow the DTO constructor, not the order above, so moving
        // same-typed ones such as descripcion and observacion would swap their values.
        OnlySeguimientoDTO onlySeguimientoDTO = new OnlySeguimientoDTO( idSeguimiento, descripcion, observacion, repuestos, rutasPdf, llegadaDiasRepuesto, conformidadDeServicio, calificacion, nroCasoMarca, fechaInicio, fechaFin, horaInicio, horaFin, estadoSeguimiento, etapa );

        return onlySeguimientoDTO;
    }

    /**
     * Other Etapas fields are dropped.
     */
    protected EtapasDTO etapasToEtapasDTO(Etapas etapas) {
        if ( etapas == null ) {
            return null;
        }

        Integer id = null;
        String nombre = null;

        id = etapas.getId();
        nombre = etapas.getNombre();

        EtapasDTO etapasDTO = new EtapasDTO( id, nombre );

        return etapasDTO;
    }

    /**
     * Copies only id and rutaDocumento.
     */
    protected DocumentsDTO documentosToDocumentsDTO(Documentos documentos) {
        if ( documentos == null ) {
            return null;
        }

        Integer id = null;
        String rutaDocumento = null;

        id = documentos.getId();
        rutaDocumento = documentos.getRutaDocumento();

        DocumentsDTO documentsDTO = new DocumentsDTO( id, rutaDocumento );

        return documentsDTO;
    }

    /**
     * Converts in order into a list presized to the source; a null element becomes a null entry
     * rather than being skipped.
     */
    protected List<DocumentsDTO> documentosListToDocumentsDTOList(List<Documentos> list) {
        if ( list == null ) {
            return null;
        }

        List<DocumentsDTO> list1 = new ArrayList<DocumentsDTO>( list.size() );
        for ( Documentos documentos : list ) {
            list1.add( documentosToDocumentsDTO( documentos ) );
        }

        return list1;
    }
}
