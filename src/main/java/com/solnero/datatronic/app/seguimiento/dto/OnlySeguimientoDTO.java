/*
 * Holds the data of one Seguimiento without its case, and serves as the element type of
 * SearchSeguimientoDTO's set. Dates and times are strings here, not LocalDate and LocalTime.
 */
package com.solnero.datatronic.app.seguimiento.dto;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;

import java.util.List;

public record OnlySeguimientoDTO(
        Integer idSeguimiento,
        String descripcion,
        String observacion,
        String repuestos,
        List<DocumentsDTO> rutasPdf,
        Integer llegadaDiasRepuesto,
        String conformidadDeServicio,
        Integer calificacion,
        String nroCasoMarca,
        String fechaInicio,
        String fechaFin,
        String horaInicio,
        String horaFin,
        String estadoSeguimiento,
        EtapasDTO etapa
) {
}
