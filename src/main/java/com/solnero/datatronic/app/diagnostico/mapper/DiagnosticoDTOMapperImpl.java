/*
 * Converts a Diagnostico entity into a DiagnosticoDTO. Scalar fields are copied as they are, and
 * each nested value goes through its own helper. The maintenance type is reduced to its id, the
 * follow-up becomes a SeguimientoDTO with date and time rendered as ISO strings, faults become a
 * set of FallasDTO, and PDF documents become a list of DocumentsDTO. Every helper returns null for
 * a null input, so a missing relation gives a null DTO field instead of an exception. The class
 * has no fields, so one Spring-managed instance can serve any number of calls.
 */
package com.solnero.datatronic.app.diagnostico.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.entity.Fallas;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class DiagnosticoDTOMapperImpl implements DiagnosticoDTOMapper {

    @Override
    public DiagnosticoDTO diagnosticoToDto(Diagnostico diagnostico) {
        // A null entity maps to a null DTO rather than an empty one, so callers must check the
        // result.
        if ( diagnostico == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;
        String caracteristicasEquipo = null;
        String detalleConsumibles = null;
        String descripcionRepuestos = null;
        Boolean estadoGarantia = null;
        Integer tipoMantenimientoId = null;
        SeguimientoDTO seguimiento = null;
        Set<FallasDTO> fallas = null;
        List<DocumentsDTO> rutasPdf = null;

        id = diagnostico.getId();
        descripcion = diagnostico.getDescripcion();
        caracteristicasEquipo = diagnostico.getCaracteristicasEquipo();
        detalleConsumibles = diagnostico.getDetalleConsumibles();
        descripcionRepuestos = diagnostico.getDescripcionRepuestos();
        estadoGarantia = diagnostico.getEstadoGarantia();
        // Goes through a helper instead of calling getTipoMantenimiento().getId() directly, so
        // that a diagnosis with no maintenance type yields a null id rather than a
        // NullPointerException.
        tipoMantenimientoId = diagnosticoTipoMantenimientoId( diagnostico );
        seguimiento = seguimientoToSeguimientoDTO( diagnostico.getSeguimiento() );
        fallas = fallasSetToFallasDTOSet( diagnostico.getFallas() );
        rutasPdf = documentosListToDocumentsDTOList1( diagnostico.getRutasPdf() );

        // The arguments follow the DTO constructor's parameter order, in which rutasPdf comes
        // before fallas, not the order the locals are declared in.
        DiagnosticoDTO diagnosticoDTO = new DiagnosticoDTO( id, descripcion, caracteristicasEquipo, detalleConsumibles, descripcionRepuestos, estadoGarantia, tipoMantenimientoId, seguimiento, rutasPdf, fallas );

        return diagnosticoDTO;
    }

    /**
     * Null-safe walk of diagnostico.tipoMantenimiento.id: a null diagnosis, a null maintenance
     * type or a null id all return null, and a type with id 3 returns 3.
     */
    private Integer diagnosticoTipoMantenimientoId(Diagnostico diagnostico) {
        if ( diagnostico == null ) {
            return null;
        }
        TipoMantenimiento tipoMantenimiento = diagnostico.getTipoMantenimiento();
        if ( tipoMantenimiento == null ) {
            return null;
        }
        Integer id = tipoMantenimiento.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Copies only the id and the document path. A null document gives null, and the list helpers
     * keep it as a null entry.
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
     * Builds a new ArrayList sized to the source so it never grows. Source order and null elements
     * are kept one for one, and a null list stays null rather than becoming empty.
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

    /**
     * Copies the follow-up's scalar fields and its PDF list, and turns its dates and times into
     * strings. Each temporal field is formatted only when present, so an absent date stays null
     * instead of failing in the formatter.
     */
    protected SeguimientoDTO seguimientoToSeguimientoDTO(Seguimiento seguimiento) {
        if ( seguimiento == null ) {
            return null;
        }

        Integer id = null;
        String nroCasoMarca = null;
        String descripcion = null;
        Integer llegadaDiasRepuesto = null;
        String observacion = null;
        String repuestos = null;
        String conformidadDeServicio = null;
        Integer calificacion = null;
        String fechaInicio = null;
        String fechaFin = null;
        String horaInicio = null;
        String horaFin = null;
        List<DocumentsDTO> rutasPdf = null;
        String estadoSeguimiento = null;

        id = seguimiento.getId();
        nroCasoMarca = seguimiento.getNroCasoMarca();
        descripcion = seguimiento.getDescripcion();
        llegadaDiasRepuesto = seguimiento.getLlegadaDiasRepuesto();
        observacion = seguimiento.getObservacion();
        repuestos = seguimiento.getRepuestos();
        conformidadDeServicio = seguimiento.getConformidadDeServicio();
        calificacion = seguimiento.getCalificacion();
        if ( seguimiento.getFechaInicio() != null ) {
            // ISO_LOCAL_DATE writes year, month and day as zero-padded yyyy-MM-dd.
            fechaInicio = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaInicio() );
        }
        if ( seguimiento.getFechaFin() != null ) {
            fechaFin = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaFin() );
        }
        if ( seguimiento.getHoraInicio() != null ) {
            // ISO_LOCAL_TIME writes seconds even when they are zero and adds a fraction only when
            // non-zero, so 9:30 becomes "09:30:00".
            horaInicio = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraInicio() );
        }
        if ( seguimiento.getHoraFin() != null ) {
            horaFin = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraFin() );
        }
        rutasPdf = documentosListToDocumentsDTOList( seguimiento.getRutasPdf() );
        estadoSeguimiento = seguimiento.getEstadoSeguimiento();

        // The case and stage references are not read from the entity, and the returned
        // SeguimientoDTO carries null for both.
        CasosDTO idCaso = null;
        EtapasDTO idEtapa = null;

        SeguimientoDTO seguimientoDTO = new SeguimientoDTO( id, idCaso, idEtapa, nroCasoMarca, descripcion, llegadaDiasRepuesto, observacion, repuestos, conformidadDeServicio, calificacion, fechaInicio, fechaFin, horaInicio, horaFin, rutasPdf, estadoSeguimiento );

        return seguimientoDTO;
    }

    protected FallasDTO fallasToFallasDTO(Fallas fallas) {
        if ( fallas == null ) {
            return null;
        }

        Integer id = null;
        String codigoFalla = null;
        String descripcion = null;

        id = fallas.getId();
        codigoFalla = fallas.getCodigoFalla();
        descripcion = fallas.getDescripcion();

        FallasDTO fallasDTO = new FallasDTO( id, codigoFalla, descripcion );

        return fallasDTO;
    }

    /**
     * A null set maps to null. Otherwise each fault is converted in the source's iteration order.
     * Equal FallasDTO values collapse into one entry under that class's equals.
     */
    protected Set<FallasDTO> fallasSetToFallasDTOSet(Set<Fallas> set) {
        if ( set == null ) {
            return null;
        }

        // Sizes the table so the default 0.75 load factor is never exceeded while filling, with 16
        // as the floor: 5 faults give (int)(6.67)+1 = 7, raised to 16, while 30 faults give 40+1 =
        // 41.
        Set<FallasDTO> set1 = new LinkedHashSet<FallasDTO>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( Fallas fallas : set ) {
            set1.add( fallasToFallasDTO( fallas ) );
        }

        return set1;
    }

    /**
     * Used for the diagnosis's own PDFs. It behaves the same as documentosListToDocumentsDTOList:
     * same size, same order, nulls kept.
     */
    protected List<DocumentsDTO> documentosListToDocumentsDTOList1(List<Documentos> list) {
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
