/*
 * Maps a Media entity to an ImagenDTO and renames ruta to rutaFoto. The mapper is reachable as a
 * Spring bean and through the static INSTANCE from MapStruct's factory.
 */
package com.solnero.datatronic.app.media.mapper;

import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.entity.Media;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface ImagenesDTOMapper {

    ImagenesDTOMapper INSTANCE = Mappers.getMapper(ImagenesDTOMapper.class);

    @Mapping(source = "ruta", target = "rutaFoto")
    ImagenDTO imagenesToImagenesDTO(Media media);
}
