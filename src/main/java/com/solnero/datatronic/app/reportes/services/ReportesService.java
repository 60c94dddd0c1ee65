/*
 * Declares the read-only report queries: cases by date range or by distributor user, plus listings
 * of cases, equipment and diagnostics. Each one returns a list of DTOs.
 */
package com.solnero.datatronic.app.reportes.services;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;

import java.time.LocalDate;
import java.util.List;

public interface ReportesService {


    /**
     * Both bounds are LocalDate, so the range works by calendar day, with no time of day.
     */
    List<CasosDTO> obtenerCasosPorFecha(LocalDate fechaInicio, LocalDate fechaFin);
    List<CasosDTO> obtenerCasosPorFechaYIdUsuarioDistribuidor(Integer idUsuario);
    //Obtener todos los casos finalizados
    List<CasosDTO> obtenerCasos();
    //Obtener todos los equipos registrados
    List<EquiposDTO> obtenerEquipos();

    List<DiagnosticoDTO> obtenerDiagnosticos();

}
