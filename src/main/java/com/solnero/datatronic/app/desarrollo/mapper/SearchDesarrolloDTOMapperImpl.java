/*
 * Builds the lighter SearchDesarrolloDTO from a Desarrollo. It carries only the id, the
 * description and the media, with no Seguimiento. It returns null for null input, and media goes
 * through the injected MediaDTOMapper, the same way as in the full DTO mapper.
 */
package com.solnero.datatronic.app.desarrollo.mapper;

import com.solnero.datatronic.app.desarrollo.dto.SearchDesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchDesarrolloDTOMapperImpl implements SearchDesarrolloDTOMapper {

    /**
     * Set by Spring field injection, so an instance built with new would have this null.
     */
    @Autowired
    private MediaDTOMapper mediaDTOMapper;

    @Override
    public SearchDesarrolloDTO desarrolloToSearchDesarrolloDTO(Desarrollo desarrollo) {
        if ( desarrollo == null ) {
            return null;
        }

        Integer id = null;
        String descripcion = null;
        MediaDTO media = null;

        id = desarrollo.getId();
        descripcion = desarrollo.getDescripcion();
        media = mediaDTOMapper.mediaDTOpreproccess( desarrollo.getMedia() );

        SearchDesarrolloDTO searchDesarrolloDTO = new SearchDesarrolloDTO( id, descripcion, media );

        return searchDesarrolloDTO;
    }
}
