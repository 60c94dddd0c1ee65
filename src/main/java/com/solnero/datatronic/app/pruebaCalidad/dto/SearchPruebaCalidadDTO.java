/*
 * A quality test response shape without the seguimiento, holding the id, both texts, the document
 * DTOs and one media DTO.
 */
package com.solnero.datatronic.app.pruebaCalidad.dto;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;

import java.util.List;

public record SearchPruebaCalidadDTO(
        Integer id,
        String descripcion,
        String observaciones,
        List<DocumentsDTO> rutasPdf,
        MediaDTO media) {
}
