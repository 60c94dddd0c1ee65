/*
 * Serves the report queries as REST endpoints under /reportes. Each endpoint passes its input
 * straight to ReportesService and returns the resulting DTO list as the JSON response body.
 * Filtered reports read their filters from a JSON body sent with POST, while the unfiltered
 * listings are plain GETs with no input.
 */
package com.solnero.datatronic.app.reportes.controller;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.reportes.request.ReportesRequesstCasos;
import com.solnero.datatronic.app.reportes.request.ReportesRequestCasosPorDistrbuidor;
import com.solnero.datatronic.app.reportes.services.ReportesService;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reportes")
public class ReporteController {

    private final ReportesService reportesService;

    /**
     * FechaInicio and fechaFin are passed unchanged. A null or reversed range is not checked here,
     * so how it behaves depends on the repository query.
     */
    @PostMapping("/casos")
    public List<CasosDTO> obtenerCasosPorFecha(@RequestBody ReportesRequesstCasos reportesRequesstCasos){
        return reportesService.obtenerCasosPorFecha(reportesRequesstCasos.getFechaInicio(), reportesRequesstCasos.getFechaFin());
    }

    /**
     * Only idUsuario is read from the body, and no dates are sent to the service for this report.
     */
    @PostMapping("/casos/distribuidor")
    public List<CasosDTO> obtenerCasosPorFechaYIdUsuarioDistribuidor(@RequestBody ReportesRequestCasosPorDistrbuidor reportesRequestCasosPorDistrbuidor){
        return reportesService.obtenerCasosPorFechaYIdUsuarioDistribuidor(reportesRequestCasosPorDistrbuidor.getIdUsuario());
    }

    @GetMapping("/casos/all")
    public List<CasosDTO> obtenerCasos(){
        return reportesService.obtenerCasos();
    }

    @GetMapping("/equipos")
    public List<EquiposDTO> obtenerEquipos(){
        return reportesService.obtenerEquipos();
    }

    @GetMapping("/diagnosticos")
    public List<DiagnosticoDTO> obtenerDiagnosticos(){
        return reportesService.obtenerDiagnosticos();
    }

    public ReporteController(final ReportesService reportesService) {
        this.reportesService = reportesService;
    }
}
