/*
 * Converts a Desarrollo entity into a DesarrolloDTO. It copies the id and description, converts
 * the nested Seguimiento by hand, and hands media to the injected MediaDTOMapper. The Seguimiento
 * conversion turns dates and times into ISO text and converts its PDF document list one element at
 * a time. Each local conversion returns null for null input, so a missing nested object becomes a
 * null field rather than an exception. The case and stage references of the Seguimiento are always
 * passed to its DTO as null.
 */
package com.solnero.datatronic.app.desarrollo.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.desarrollo.dto.DesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DesarrolloDTOMapperImpl implements DesarrolloDTOMapper {

    /**
     * Spring injects this field, and desarrolloToDto depends on it for media, so the mapper has to
     * come from the container rather than from new.
     */
    @Autowired
    private MediaDTOMapper mediaDTOMapper;

    @Override
    public DesarrolloDTO desarrolloToDto(Desarrollo desarrollo) {
        if ( desarrollo == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;
        SeguimientoDTO seguimiento = null;
        MediaDTO media = null;

        id = desarrollo.getId();
        descripcion = desarrollo.getDescripcion();
        // Converted by the local helper below, which also converts the Seguimiento's document
        // list.
        seguimiento = seguimientoToSeguimientoDTO( desarrollo.getSeguimiento() );
        // Media conversion is delegated as is; how a null media value is handled is decided by
        // MediaDTOMapper.
        media = mediaDTOMapper.mediaDTOpreproccess( desarrollo.getMedia() );

        DesarrolloDTO desarrolloDTO = new DesarrolloDTO( id, descripcion, seguimiento, media );

        return desarrolloDTO;
    }

    /**
     * Carries over only the id and document path.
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
     * Keeps the order and size of the input. A null element becomes a null entry, and a null list
     * yields null rather than an empty list.
     */
    protected List<DocumentsDTO> documentosListToDocumentsDTOList(List<Documentos> list) {
        if ( list == null ) {
            return null;
        }

        // Sized to the input length up front so adding the elements never grows the backing array.
        List<DocumentsDTO> list1 = new ArrayList<DocumentsDTO>( list.size() );
        for ( Documentos documentos : list ) {
            list1.add( documentosToDocumentsDTO( documentos ) );
        }

        return list1;
    }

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
        // ISO_LOCAL_DATE writes year-month-day with zero padding. Each of the four date and time
        // fields stays null when the source value is null.
        if ( seguimiento.getFechaInicio() != null ) {
            fechaInicio = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaInicio() );
        }
        if ( seguimiento.getFechaFin() != null ) {
            fechaFin = DateTimeFormatter.ISO_LOCAL_DATE.format( seguimiento.getFechaFin() );
        }
        // ISO_LOCAL_TIME always writes hours, minutes and seconds, and adds a fraction only when
        // it is nonzero: nine thirty formats as 09:30:00.
        if ( seguimiento.getHoraInicio() != null ) {
            horaInicio = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraInicio() );
        }
        if ( seguimiento.getHoraFin() != null ) {
            horaFin = DateTimeFormatter.ISO_LOCAL_TIME.format( seguimiento.getHoraFin() );
        }
        rutasPdf = documentosListToDocumentsDTOList( seguimiento.getRutasPdf() );
        estadoSeguimiento = seguimiento.getEstadoSeguimiento();

        // These two are never read from the source.
        CasosDTO idCaso = null;
        EtapasDTO idEtapa = null;

        // The constructor is positional, so this argument order has to match SeguimientoDTO's
        // parameters. Adding or reordering a field there means updating this call.
        SeguimientoDTO seguimientoDTO = new SeguimientoDTO( id, idCaso, idEtapa, nroCasoMarca, descripcion, llegadaDiasRepuesto, observacion, repuestos, conformidadDeServicio, calificacion, fechaInicio, fechaFin, horaInicio, horaFin, rutasPdf, estadoSeguimiento );

        return seguimientoDTO;
    }
}
