/*
 * Alternate read shape for a diagnosis that, unlike DiagnosticoDTO, nests the full maintenance
 * type and media, carries warranty status as a String, and omits the follow-up.
 */
package com.solnero.datatronic.app.diagnostico.dto;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;

import java.util.List;
import java.util.Set;

public record SearchDiagnosticoDTO (
        Integer id,
        String descripcion,
        String caracteristicasEquipo,
        String detalleConsumibles,
        String descripcionRepuestos,
        String estadoGarantia,
        TipoMantenimientoDTO tipomantenimiento,
        Set<FallasDTO> fallas,
        List<DocumentsDTO> rutasPdf,
        MediaDTO media) {
}
