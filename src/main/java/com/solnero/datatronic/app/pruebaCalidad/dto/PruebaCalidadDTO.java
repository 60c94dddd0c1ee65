/*
 * An immutable response shape for a quality test: its texts, its seguimiento as a DTO, its
 * document DTOs and one media DTO.
 */
package com.solnero.datatronic.app.pruebaCalidad.dto;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;

import java.util.List;

public record PruebaCalidadDTO(Integer id, String descripcion, String observaciones, SeguimientoDTO seguimiento, List<DocumentsDTO> rutasPdf, MediaDTO media) {
}
