/*
 * Bundles lists of image and video references into one value.
 */
package com.solnero.datatronic.app.media.dto;

import java.util.List;

public record MediaDTO(List<ImagenDTO> imagenes, List<VideoDTO> videos) {
}
