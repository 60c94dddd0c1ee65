/*
 * Maps a Media entity to a VideoDTO and renames ruta to rutaVideo. The mapper is reachable as a
 * Spring bean and through the static INSTANCE from MapStruct's factory.
 */
package com.solnero.datatronic.app.media.mapper;

import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface VideoDTOMapper {

    VideoDTOMapper INSTANCE = Mappers.getMapper(VideoDTOMapper.class);

    @Mapping(source = "ruta", target = "rutaVideo")
    VideoDTO videoToVideoDTO(Media media);
}
