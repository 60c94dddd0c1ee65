/*
 * Image reference pairing an id with its stored photo path.
 */
package com.solnero.datatronic.app.media.dto;

public record ImagenDTO(Integer id, String rutaFoto) {
}
