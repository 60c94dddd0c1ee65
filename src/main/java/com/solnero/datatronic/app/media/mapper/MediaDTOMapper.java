/*
 * MapStruct mapper contract whose default method splits a list of Media into active images and
 * active videos, giving one MediaDTO. It maps each item through the INSTANCE constants of
 * ImagenesDTOMapper and VideoDTOMapper, not through injected beans.
 */
package com.solnero.datatronic.app.media.mapper;

import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = {ImagenesDTOMapper.class, VideoDTOMapper.class})
public interface MediaDTOMapper {

    @Named("mediaDTOpreproccess")
    default MediaDTO mediaDTOpreproccess(List<Media> mediaList) {
        // An item is kept only when tipoArchivo is exactly "image" and status is true, in input
        // order. The list and each status must be non-null, or the stream throws a
        // NullPointerException.
        List<ImagenDTO> imagendto = mediaList.stream()
                .filter(media -> "image".equals(media.getTipoArchivo()) && media.getStatus().equals(true))
                .map(ImagenesDTOMapper.INSTANCE::imagenesToImagenesDTO)
                .toList();

        List<VideoDTO> videodto = mediaList.stream()
                .filter(media -> "video".equals(media.getTipoArchivo()) && media.getStatus().equals(true))
                .map(VideoDTOMapper.INSTANCE::videoToVideoDTO)
                .toList();

        return new MediaDTO(imagendto, videodto);
    }

}
