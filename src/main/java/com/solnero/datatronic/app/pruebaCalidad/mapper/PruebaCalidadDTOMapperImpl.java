/*
 * Maps PruebaCalidad entities to PruebaCalidadDTO as a Spring bean. pruebaCalidadToDTO copies id,
 * descripcion and observaciones directly, converts seguimiento and media through the injected
 * mappers, and converts the PDF document list with the local helpers. Each method returns null for
 * null input, and the list helpers keep the source size and order.
 */
package com.solnero.datatronic.app.pruebaCalidad.mapper;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.dto.PruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.mapper.SeguimientoDTOMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PruebaCalidadDTOMapperImpl implements PruebaCalidadDTOMapper {

    /**
     * Filled by Spring after construction; pruebaCalidadToDTO calls both injected mappers, so both
     * must be set before it runs.
     */
    @Autowired
    private SeguimientoDTOMapper seguimientoDTOMapper;

    @Autowired
    private MediaDTOMapper mediaDTOMapper;

    /**
     * The no-argument constructor lets Spring create the bean before field injection.
     */
    public PruebaCalidadDTOMapperImpl() {
    }

    @Override
    public PruebaCalidadDTO pruebaCalidadToDTO(PruebaCalidad pruebaCalidad) {
        if (pruebaCalidad == null) {
            return null;
        } else {
            // Locals collect each property first, then feed the all-arguments DTO constructor in
            // its parameter order.
            Integer id = null;
            String descripcion = null;
            String observaciones = null;
            SeguimientoDTO seguimiento = null;
            List<DocumentsDTO> rutasPdf = null;
            MediaDTO media = null;
            id = pruebaCalidad.getId();
            descripcion = pruebaCalidad.getDescripcion();
            observaciones = pruebaCalidad.getObservaciones();
            seguimiento = this.seguimientoDTOMapper.seguimientoToDto(pruebaCalidad.getSeguimiento());
            rutasPdf = this.documentosListToDocumentsDTOList(pruebaCalidad.getRutasPdf());
            // Media goes through MediaDTOMapper's mediaDTOpreproccess and yields a single
            // MediaDTO; the list helper below is not used here.
            media = this.mediaDTOMapper.mediaDTOpreproccess(pruebaCalidad.getMedia());
            PruebaCalidadDTO pruebaCalidadDTO = new PruebaCalidadDTO(id, descripcion, observaciones, seguimiento, rutasPdf, media);
            return pruebaCalidadDTO;
        }
    }

    /**
     * Converts each element with mediaToMediaDTO in order; a null element yields a null entry, and
     * an empty list yields an empty list.
     */
    @Override
    public List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList) {
        if (mediaList == null) {
            return null;
        } else {
            List<MediaDTO> list = new ArrayList(mediaList.size());
            Iterator iterator = mediaList.iterator();

            while(iterator.hasNext()) {
                Media media = (Media)iterator.next();
                list.add(this.mediaToMediaDTO(media));
            }

            return list;
        }
    }

    /**
     * Copies only id and rutaDocumento into a new DocumentsDTO.
     */
    protected DocumentsDTO documentosToDocumentsDTO(Documentos documentos) {
        if (documentos == null) {
            return null;
        } else {
            Integer id = null;
            String rutaDocumento = null;
            id = documentos.getId();
            rutaDocumento = documentos.getRutaDocumento();
            DocumentsDTO documentsDTO = new DocumentsDTO(id, rutaDocumento);
            return documentsDTO;
        }
    }

    /**
     * Example: a list of three Documentos with the second one null gives three DocumentsDTO
     * entries, with null in the second position.
     */
    protected List<DocumentsDTO> documentosListToDocumentsDTOList(List<Documentos> list) {
        if (list == null) {
            return null;
        } else {
            List<DocumentsDTO> list1 = new ArrayList(list.size());
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Documentos documentos = (Documentos)iterator.next();
                list1.add(this.documentosToDocumentsDTO(documentos));
            }

            return list1;
        }
    }

    /**
     * Reads nothing from the Media; any non-null input gives a MediaDTO whose image and video
     * lists are null.
     */
    protected MediaDTO mediaToMediaDTO(Media media) {
        if (media == null) {
            return null;
        } else {
            List<ImagenDTO> imagenes = null;
            List<VideoDTO> videos = null;
            MediaDTO mediaDTO = new MediaDTO(imagenes, videos);
            return mediaDTO;
        }
    }
}
