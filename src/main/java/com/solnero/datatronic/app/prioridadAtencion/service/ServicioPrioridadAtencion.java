/*
 * Declares the prioridad de atencion operations: paged listing, keyword search, lookup by id, and
 * create, update and delete. They take the request object or an id and return DTOs, so callers
 * never receive entities.
 */
package com.solnero.datatronic.app.prioridadAtencion.service;

import com.solnero.datatronic.app.prioridadAtencion.dto.PrioridadAtencionDTO;
import com.solnero.datatronic.app.prioridadAtencion.request.PrioridadAtencionRequest;

import jakarta.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioPrioridadAtencion {
    Page<PrioridadAtencionDTO> obtenerPrioridadesAtencion(Pageable pageable);

    Page<PrioridadAtencionDTO> obtenerPrioridadesByKeyword(String keyword, Pageable pageable);

    PrioridadAtencionDTO obtenerPrioridadAtencionPorId(Integer id);

    /**
     * The three methods that change data carry the Jakarta transactional annotation, and the three
     * read methods carry none.
     */
    @Transactional
    void guardarPrioridadAtencion(PrioridadAtencionRequest prioridadAtencionRequest);

    @Transactional
    void actualizarPrioridadAtencion(PrioridadAtencionRequest prioridadAtencionRequest, Integer id);

    @Transactional
    void eliminarPrioridadAtencion(Integer id);
}
