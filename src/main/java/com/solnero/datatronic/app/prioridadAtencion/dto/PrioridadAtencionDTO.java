/*
 * Immutable read view of an attention priority that holds only its id and description.
 */
package com.solnero.datatronic.app.prioridadAtencion.dto;

public record PrioridadAtencionDTO(Integer id, String descripcion) {
}
