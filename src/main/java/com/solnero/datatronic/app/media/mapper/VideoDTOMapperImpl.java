/*
 * Spring bean that turns one Media into a VideoDTO by copying its id and ruta; a null Media gives
 * null instead of an exception.
 */
package com.solnero.datatronic.app.media.mapper;

import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;

import org.springframework.stereotype.Component;

@Component
public class VideoDTOMapperImpl implements VideoDTOMapper {

    @Override
    public VideoDTO videoToVideoDTO(Media media) {
        if ( media == null ) {
            return null;
        }

        Integer id = null;
        String rutaVideo = null;

        id = media.getId();
        // The video path is the Media's ruta, copied unchanged.
        rutaVideo = media.getRuta();

        VideoDTO videoDTO = new VideoDTO( id, rutaVideo );

        return videoDTO;
    }
}
