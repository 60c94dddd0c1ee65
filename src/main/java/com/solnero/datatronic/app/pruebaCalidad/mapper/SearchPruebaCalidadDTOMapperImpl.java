/*
 * Maps a PruebaCalidad entity to SearchPruebaCalidadDTO with the same steps as
 * PruebaCalidadDTOMapperImpl, minus seguimiento. Scalar fields are copied, PDF documents go
 * through the local list helpers and media goes through the injected MediaDTOMapper; null input
 * gives null at every level.
 */
package com.solnero.datatronic.app.pruebaCalidad.mapper;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.dto.SearchPruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchPruebaCalidadDTOMapperImpl implements SearchPruebaCalidadDTOMapper {

    /**
     * Set by Spring field injection; the main mapping method calls it for media, so it must be set
     * first.
     */
    @Autowired
    private MediaDTOMapper mediaDTOMapper;

    /**
     * Lets Spring create the bean before it injects mediaDTOMapper.
     */
    public SearchPruebaCalidadDTOMapperImpl() {
    }

    @Override
    public SearchPruebaCalidadDTO pruebaCalidadTOsearchPruebaCalidadDTO(PruebaCalidad searchPruebaCalidadDTO) {
        if (searchPruebaCalidadDTO == null) {
            return null;
        } else {
            // The result is built through the five-argument constructor in the order id,
            // descripcion, observaciones, rutasPdf, media.
            Integer id = null;
            String descripcion = null;
            String observaciones = null;
            List<DocumentsDTO> rutasPdf = null;
            MediaDTO media = null;
            id = searchPruebaCalidadDTO.getId();
            descripcion = searchPruebaCalidadDTO.getDescripcion();
            observaciones = searchPruebaCalidadDTO.getObservaciones();
            // An empty rutasPdf list maps to an empty list, and a null one maps to null.
            rutasPdf = this.documentosListToDocumentsDTOList(searchPruebaCalidadDTO.getRutasPdf());
            media = this.mediaDTOMapper.mediaDTOpreproccess(searchPruebaCalidadDTO.getMedia());
            SearchPruebaCalidadDTO searchPruebaCalidadDTO1 = new SearchPruebaCalidadDTO(id, descripcion, observaciones, rutasPdf, media);
            return searchPruebaCalidadDTO1;
        }
    }

    /**
     * Maps each element in order with mediaToMediaDTO; for example, two Media entries give a
     * two-element list of MediaDTO.
     */
    @Override
    public List<MediaDTO> mediaToMediaDTOList(List<Media> mediaList) {
        if (mediaList == null) {
            return null;
        } else {
            // Presizing to the source size avoids regrowth while appending.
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
     * Copies id and rutaDocumento; any other Documentos data is dropped.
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

    protected List<DocumentsDTO> documentosListToDocumentsDTOList(List<Documentos> list) {
        if (list == null) {
            return null;
        } else {
            // Null elements stay as null entries, so the output length always equals the input
            // length.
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
     * Never reads the Media; a non-null input gives a MediaDTO whose image and video lists are
     * null.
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
