/*
 * Converts a Seguimiento into a SeguimientoDTO. The related case and stage go to injected
 * CasosDTOMapper and EtapasDTOMapper beans, while scalars are copied, dates and times are
 * formatted as ISO strings and document paths are converted with local helpers. The bean must come
 * from Spring, since both delegates are injected into fields. Absent parts of the entity become
 * null fields in the DTO.
 */
package com.solnero.datatronic.app.seguimiento.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.mapper.EtapasDTOMapper;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SeguimientoDTOMapperImpl implements SeguimientoDTOMapper{

    @Autowired
    private CasosDTOMapper casosDTOMapper;

    @Autowired
    private EtapasDTOMapper etapasDTOMapper;

    @Override
    public SeguimientoDTO seguimientoToDto(Seguimiento entity) {
        // A null entity gives a null DTO.
        if (entity == null) {
            return null;
        }

        Integer id = null;
        CasosDTO idCaso = null;
        EtapasDTO idEtapa = null;
        String nroCasoMarca = null;
        String descripcion = null;
        Integer llegadaDiasRepuesto = null;
        String observacion = null;
        String repuestos = null;
        Integer calificacion = null;
        String conformidadDeServicio = null;
        String fechaInicio = null;
        String fechaFin = null;
        String horaInicio = null;
        String horaFin = null;
        String estadoSeguimiento = null;
        List<DocumentsDTO> rutasPdf = null;

        id = entity.getId();
        // The whole case is mapped, so idCaso carries a CasosDTO; what a null case yields is up to
        // CasosDTOMapper.
        idCaso = casosDTOMapper.casosToCasosDTO(entity.getCasos());
        // Likewise, idEtapa holds the EtapasDTO built by the injected stage mapper.
        idEtapa = etapasDTOMapper.etapasToDto(entity.getEtapas());
        nroCasoMarca = entity.getNroCasoMarca();
        descripcion = entity.getDescripcion();
        llegadaDiasRepuesto = entity.getLlegadaDiasRepuesto();
        observacion = entity.getObservacion();
        repuestos = entity.getRepuestos();
        calificacion = entity.getCalificacion();
        conformidadDeServicio = entity.getConformidadDeServicio();

        // Dates and times are formatted only when set; ISO_LOCAL_DATE gives a hyphenated
        // year-month-day, and ISO_LOCAL_TIME gives at least hours, minutes and seconds, as in
        // "14:05:00".
        if (entity.getFechaInicio() != null) {
            fechaInicio = DateTimeFormatter.ISO_LOCAL_DATE.format(entity.getFechaInicio());
        }

        if (entity.getFechaFin() != null) {
            fechaFin = DateTimeFormatter.ISO_LOCAL_DATE.format(entity.getFechaFin());
        }

        if (entity.getHoraInicio() != null) {
            horaInicio = DateTimeFormatter.ISO_LOCAL_TIME.format(entity.getHoraInicio());
        }

        if (entity.getHoraFin() != null) {
            horaFin = DateTimeFormatter.ISO_LOCAL_TIME.format(entity.getHoraFin());
        }

        estadoSeguimiento = entity.getEstadoSeguimiento();
        // Documents go through the helper below rather than a shared mapper; null stays null and
        // each element keeps its place.
        rutasPdf = documentosListToDocumentsDTOList(entity.getRutasPdf());

        // Positional order must match the SeguimientoDTO constructor, in which
        // conformidadDeServicio comes before calificacion and rutasPdf before estadoSeguimiento.
        SeguimientoDTO seguimientoDTO = new SeguimientoDTO(
                id,
                idCaso,
                idEtapa,
                nroCasoMarca,
                descripcion,
                llegadaDiasRepuesto,
                observacion,
                repuestos,
                conformidadDeServicio,
                calificacion,
                fechaInicio,
                fechaFin,
                horaInicio,
                horaFin,
                rutasPdf,
                estadoSeguimiento

        );

        return seguimientoDTO;
    }

    /**
     * Keeps only id and rutaDocumento; a null element yields a null entry.
     */
    protected DocumentsDTO documentosToDocumentsDTO(Documentos documentos) {
        if (documentos == null) {
            return null;
        }

        Integer id = null;
        String rutaDocumento = null;

        id = documentos.getId();
        rutaDocumento = documentos.getRutaDocumento();

        DocumentsDTO documentsDTO = new DocumentsDTO(id, rutaDocumento);

        return documentsDTO;
    }

    /**
     * Builds a list presized to the source and converts each element in order; an empty list
     * yields a new empty list.
     */
    protected List<DocumentsDTO> documentosListToDocumentsDTOList(List<Documentos> list) {
        if (list == null) {
            return null;
        }

        List<DocumentsDTO> list1 = new ArrayList<DocumentsDTO>(list.size());
        for (Documentos documentos : list) {
            list1.add(documentosToDocumentsDTO(documentos));
        }

        return list1;
    }
}
