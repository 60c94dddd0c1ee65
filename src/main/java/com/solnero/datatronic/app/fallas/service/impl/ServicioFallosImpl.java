/*
 * Implements fault management on top of FallasRepositorio, treating only rows with status true as
 * existing. Reads query active rows and convert each entity through FallasDTOMapper. Update and
 * delete first load the active row by id and throw FallosNotFoundException with the shared message
 * when none exists. Creation stores a new row marked active, and deletion sets status to false and
 * saves, so a deleted fault disappears from every lookup here and its code can be used again.
 */
package com.solnero.datatronic.app.fallas.service.impl;

import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.entity.Fallas;
import com.solnero.datatronic.app.fallas.exception.FallaAlreadyExsit;
import com.solnero.datatronic.app.fallas.exception.FallosNotFoundException;
import com.solnero.datatronic.app.fallas.mapper.FallasDTOMapper;
import com.solnero.datatronic.app.fallas.repository.FallasRepositorio;
import com.solnero.datatronic.app.fallas.request.FallasRequest;
import com.solnero.datatronic.app.fallas.service.ServicioFallas;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class ServicioFallosImpl implements ServicioFallas {

    private final FallasRepositorio fallasRepositorio;
    private final FallasDTOMapper fallasDTOMapper;

    /**
     * Shared message for every not-found case in this class.
     */
    private static final String ERRONOTFOUND = "fallo no encontrado";

    @Override
    public Page<FallasDTO> obtenerFallas(Pageable pageable) {
        log.info("Obteniendo lista de fallas");
        return fallasRepositorio.findAllByStatusTrue(pageable)
                .map(fallasDTOMapper::fallasToDTO);
    }

    @Override
    public List<FallasDTO> obtenerFallas() {
        return fallasRepositorio.findAllByStatusTrue()
                .stream()
                .map(fallasDTOMapper::fallasToDTO)
                .toList();
    }

    @Override
    public Page<FallasDTO> obtenerFallasPorKeyword(String keyword, Pageable pageable) {

        return fallasRepositorio.findAllByKeyWordAndStatusTrue(keyword, pageable)
                .map(fallasDTOMapper::fallasToDTO);
    }

    @Override
    public FallasDTO obtenerFallaPorId(Integer id) {
        log.info("Obteniendo falla por id : {}", id);
        // The entity returned by orElseThrow is never null, so this mapper call always yields a
        // DTO.
        return fallasDTOMapper.fallasToDTO(fallasRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Falla no encontrada");
                    return new FallosNotFoundException(ERRONOTFOUND);
                }));
    }

    @Override
    public void guardarFalla(FallasRequest fallasRequest) {
        log.info("Guardando falla");

        // Only active rows are checked, so a code last used by a deleted fault can be stored
        // again.
        if (fallasRepositorio.existsFallasByCodigoFallaAndStatusTrue(fallasRequest.getCodigoFalla())) {
            throw new FallaAlreadyExsit("El codigo de falla  ya existe");
        }
        Fallas fallas = new Fallas();
        fallas.setCodigoFalla(fallasRequest.getCodigoFalla());
        fallas.setDescripcion(fallasRequest.getDescripcion());
        // New rows start active; without this they would not match the status-true queries used
        // throughout this class.
        fallas.setStatus(true);
        fallasRepositorio.save(fallas);
        log.info("Falla guardada");
    }

    @Override
    public void actualizarFalla(FallasRequest fallasRequest, Integer id) {
        log.info("Actualizando falla con ID :{}", id);
        Fallas fallas = fallasRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Falla no encontrada");
                    return new FallosNotFoundException(ERRONOTFOUND);
                });

        // Keeping a record's own code must not count as a clash: a row with code F1 updated to F1
        // passes, updated to F2 held by another active row throws, and updated to an unused F3
        // passes.
        boolean nombreEnUso = fallasRepositorio.existsFallasByCodigoFallaAndStatusTrue(fallasRequest.getCodigoFalla());
        boolean esElMismoCodigoFalla = (fallas.getCodigoFalla().equals(fallasRequest.getCodigoFalla()));

        if (nombreEnUso && !esElMismoCodigoFalla) {
            throw new FallaAlreadyExsit("La falla con ese codigo ya existe");
        }

        // Both fields are overwritten from the request, while the id and status stay as loaded.
        fallas.setCodigoFalla(fallasRequest.getCodigoFalla());
        fallas.setDescripcion(fallasRequest.getDescripcion());
        fallasRepositorio.save(fallas);
        log.info("Falla con id : {} actualizada", id);
    }

    @Override
    public void eliminarFalla(Integer id) {
        log.info("Eliminando falla con ID : {}", id);
        Fallas fallas = fallasRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Falla no encontrada");
                    return new FallosNotFoundException(ERRONOTFOUND);
                });
        // Soft delete: the row stays in the table and is only hidden by the status filters.
        fallas.setStatus(false);
        fallasRepositorio.save(fallas);
        log.info("Falla con id : {} eliminada", id);
    }
}
