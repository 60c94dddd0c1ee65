/*
 * Read model returned for a diagnosis: text fields, warranty flag, maintenance type by id only,
 * nested follow-up, attached PDF documents and the linked faults as a set.
 */
package com.solnero.datatronic.app.diagnostico.dto;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;

import java.util.List;
import java.util.Set;

public record DiagnosticoDTO(
        Integer id,
        String descripcion,
        String caracteristicasEquipo,
        String detalleConsumibles,
        String descripcionRepuestos,
        Boolean estadoGarantia,
        Integer tipoMantenimientoId,
        SeguimientoDTO seguimiento,
        List<DocumentsDTO> rutasPdf,
        Set<FallasDTO> fallas){
}
