/*
 * Implements the report queries by calling one repository method per report. Each returned entity
 * is mapped to its DTO with the matching mapper, and the results are collected into an
 * unmodifiable list. No filtering happens in Java. Which records qualify (active, finalized,
 * within dates, or tied to a distributor) is decided by the repository methods called. The class
 * keeps no state between calls beyond the injected repositories and mappers.
 */
package com.solnero.datatronic.app.reportes.services.impl;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.casos.repository.CasosRepositorio;
import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.mapper.DiagnosticoDTOMapper;
import com.solnero.datatronic.app.diagnostico.repository.DiagnosticoRepositorio;
import com.solnero.datatronic.app.distribuidores.repository.DistribuidoresRepository;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.mapper.EquipoDtoMapper;
import com.solnero.datatronic.app.equipos.repository.EquiposRepository;
import com.solnero.datatronic.app.reportes.services.ReportesService;

import java.time.LocalDate;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ReportesServiceImpl implements ReportesService {

    private final CasosRepositorio casosRepositorio;

    private final DistribuidoresRepository distribuidoresRepository;

    private final CasosDTOMapper casosDTOMapper;

    private final EquiposRepository equiposRepository;

    private final EquipoDtoMapper equipoDtoMapper;

    private final DiagnosticoRepositorio diagnosticoRepositorio;

    private final DiagnosticoDTOMapper diagnosticoDTOMapper;

    @Override
    public List<CasosDTO> obtenerCasosPorFecha(LocalDate fechaInicio, LocalDate fechaFin) {

        // Selects cases by registration date between the two bounds, status true and a finalized
        // case state, then maps each case to CasosDTO.
        return casosRepositorio.findAllByFechaRegistroBetweenAndStatusTrueAndEstadoCasoFinalizado(fechaInicio,fechaFin)
                .stream()
                .map(casosDTOMapper::casosToCasosDTO).toList();

    }
    @Override
    public List<CasosDTO> obtenerCasosPorFechaYIdUsuarioDistribuidor(Integer idUsuario) {

        // Cases for a distributor come from the distributors repository, not the cases repository,
        // and only the user id is passed in. The returned cases still go through the same CasosDTO
        // mapper, so the output shape matches the other case reports.
        return distribuidoresRepository.findCasosByDistribuidorAndFecha(idUsuario)
                .stream().map(casosDTOMapper::casosToCasosDTO).toList();
    }

    @Override
    public List<CasosDTO> obtenerCasos() {

        // Uses the same active-and-finalized selection as the date report, but with no date
        // bounds. The list can grow with every finalized case.
        return casosRepositorio.findAllByStatusTrueAndEstadoCasoFinalizado()
                .stream()
                .map(casosDTOMapper::casosToCasosDTO)
                .toList();
    }

    @Override
    public List<EquiposDTO> obtenerEquipos() {
        // Returns every active equipment record with no paging.
        return equiposRepository.findAllByStatusTrue()
                .stream()
                .map(equipoDtoMapper::equiposToEquiposDTO).toList();
    }

    @Override
    public List<DiagnosticoDTO> obtenerDiagnosticos() {
        // Returns every active diagnostic with no paging, mapped through diagnosticoToDto.
        return diagnosticoRepositorio.findAllByStatusTrue()
                .stream()
                .map(diagnosticoDTOMapper::diagnosticoToDto).toList();
    }

    /**
     * Spring injects every repository and mapper through this constructor. The fields are final,
     * so none can be swapped after construction.
     */
    public ReportesServiceImpl(final CasosRepositorio casosRepositorio,
            final DistribuidoresRepository distribuidoresRepository,
            final CasosDTOMapper casosDTOMapper, final EquiposRepository equiposRepository,
            final EquipoDtoMapper equipoDtoMapper, final DiagnosticoRepositorio diagnosticoRepositorio, final DiagnosticoDTOMapper diagnosticoDTOMapper) {
        this.casosRepositorio = casosRepositorio;
        this.distribuidoresRepository = distribuidoresRepository;
        this.casosDTOMapper = casosDTOMapper;
        this.equiposRepository = equiposRepository;
        this.equipoDtoMapper = equipoDtoMapper;
        this.diagnosticoRepositorio = diagnosticoRepositorio;
        this.diagnosticoDTOMapper = diagnosticoDTOMapper;
    }
}
