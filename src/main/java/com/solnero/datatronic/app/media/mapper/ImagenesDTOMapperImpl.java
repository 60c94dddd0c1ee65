/*
 * Spring bean that turns one Media into an ImagenDTO by copying its id and ruta; a null Media
 * gives null instead of an exception.
 */
package com.solnero.datatronic.app.media.mapper;

import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.entity.Media;

import org.springframework.stereotype.Component;

@Component
public class ImagenesDTOMapperImpl implements ImagenesDTOMapper {

    @Override
    public ImagenDTO imagenesToImagenesDTO(Media media) {
        if ( media == null ) {
            return null;
        }

        Integer id = null;
        String rutaFoto = null;

        id = media.getId();
        // The photo path is the Media's ruta, copied unchanged.
        rutaFoto = media.getRuta();

        ImagenDTO imagenDTO = new ImagenDTO( id, rutaFoto );

        return imagenDTO;
    }
}
