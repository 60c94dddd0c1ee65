/*
 * Builds the SearchDiagnosticoDTO for a Diagnostico. It copies the text fields, turns the Boolean
 * warranty flag into a string, and converts faults and PDF documents with local helpers. The
 * maintenance type and media go to the injected TipoMantenimientoDTOMapper and MediaDTOMapper, so
 * those beans must be wired before any mapping call. A null entity, collection or element maps to
 * null at every level.
 */
package com.solnero.datatronic.app.diagnostico.mapper;

import com.solnero.datatronic.app.diagnostico.dto.SearchDiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.entity.Fallas;
import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.mapper.TipoMantenimientoDTOMapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchDiagnosticoDTOMapperImpl implements SearchDiagnosticoDTOMapper {

    /**
     * Field-injected by Spring. An instance created outside the container leaves both mappers
     * null, and the first mapping call then fails on them.
     */
    @Autowired
    private MediaDTOMapper mediaDTOMapper;
    @Autowired
    private TipoMantenimientoDTOMapper tipoMantenimientoDTOMapper;

    @Override
    public SearchDiagnosticoDTO diagnosticoToSearchDiagnosticoDTO(Diagnostico diagnostico) {
        // A null entity yields null, and none of the delegate mappers are called.
        if ( diagnostico == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;
        String caracteristicasEquipo = null;
        String detalleConsumibles = null;
        String descripcionRepuestos = null;
        String estadoGarantia = null;
        TipoMantenimientoDTO tipomantenimiento = null;
        Set<FallasDTO> fallas = null;
        MediaDTO media = null;
        List<DocumentsDTO> rutasPdf = null;

        id = diagnostico.getId();
        descripcion = diagnostico.getDescripcion();
        caracteristicasEquipo = diagnostico.getCaracteristicasEquipo();
        detalleConsumibles = diagnostico.getDetalleConsumibles();
        descripcionRepuestos = diagnostico.getDescripcionRepuestos();
        // The null check keeps a missing flag as null instead of the string "null", while true and
        // false become "true" and "false".
        if ( diagnostico.getEstadoGarantia() != null ) {
            estadoGarantia = String.valueOf( diagnostico.getEstadoGarantia() );
        }
        // Whatever TipoMantenimientoDTOMapper returns for a missing maintenance type is passed on
        // unchanged.
        tipomantenimiento = tipoMantenimientoDTOMapper.TipoMantenimientoToDto( diagnostico.getTipoMantenimiento() );
        fallas = fallasSetToFallasDTOSet( diagnostico.getFallas() );
        // The entity's whole media value goes to MediaDTOMapper, which produces the single
        // MediaDTO the search DTO holds.
        media = mediaDTOMapper.mediaDTOpreproccess( diagnostico.getMedia() );
        rutasPdf = documentosListToDocumentsDTOList( diagnostico.getRutasPdf() );

        // The arguments follow the SearchDiagnosticoDTO constructor's order: fallas, then
        // rutasPdf, then media.
        SearchDiagnosticoDTO searchDiagnosticoDTO = new SearchDiagnosticoDTO( id, descripcion, caracteristicasEquipo, detalleConsumibles, descripcionRepuestos, estadoGarantia, tipomantenimiento, fallas, rutasPdf, media );

        return searchDiagnosticoDTO;
    }

    @Override
    public List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList) {
        if ( mediaList == null ) {
            return null;
        }

        List<MediaDTO> list = new ArrayList<MediaDTO>( mediaList.size() );
        for ( Media media1 : mediaList ) {
            list.add( mediaToMediaDTO( media1 ) );
        }

        return list;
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

    protected Set<FallasDTO> fallasSetToFallasDTOSet(Set<Fallas> set) {
        if ( set == null ) {
            return null;
        }

        // Capacity is size/0.75 + 1 with a floor of 16, so filling never triggers a rehash: 24
        // faults give 32+1 = 33, while 3 faults give 16.
        Set<FallasDTO> set1 = new LinkedHashSet<FallasDTO>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( Fallas fallas : set ) {
            set1.add( fallasToFallasDTO( fallas ) );
        }

        return set1;
    }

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
     * Presized copy that keeps source order. Null documents stay as null entries and a null list
     * returns null.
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

    protected MediaDTO mediaToMediaDTO(Media media) {
        if ( media == null ) {
            return null;
        }

        List<ImagenDTO> imagenes = null;
        List<VideoDTO> videos = null;

        MediaDTO mediaDTO = new MediaDTO( imagenes, videos );

        return mediaDTO;
    }
}
