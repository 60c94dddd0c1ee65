/*
 * Video reference pairing an id with its stored video path.
 */
package com.solnero.datatronic.app.media.dto;

public record VideoDTO(Integer id, String rutaVideo) {
}
