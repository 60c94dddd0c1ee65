/*
 * Reduced view of a Desarrollo carrying id, description and media.
 */
package com.solnero.datatronic.app.desarrollo.dto;

import com.solnero.datatronic.app.media.dto.MediaDTO;

public record SearchDesarrolloDTO(Integer id, String descripcion , MediaDTO media) {
}
