/*
 * Full read model of a Seguimiento, returned by the controller's list and get-by-id endpoints.
 * Despite their names, idCaso and idEtapa hold whole nested DTOs, not ids. The date and time
 * fields are strings, unlike the entity's LocalDate and LocalTime.
 */
package com.solnero.datatronic.app.seguimiento.dto;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.etapas.dto.EtapasDTO;

import java.util.List;

public record SeguimientoDTO(
        Integer id,
        CasosDTO idCaso,
        EtapasDTO idEtapa,
        String nroCasoMarca,
        String descripcion,
        Integer llegadaDiasRepuesto,
        String observacion,
        String repuestos,
        String conformidadDeServicio,
        Integer calificacion,
        String fechaInicio,
        String fechaFin,
        String horaInicio,
        String horaFin,
        List<DocumentsDTO> rutasPdf,
        String estadoSeguimiento
) {
}
