/*
 * Service contract for equipment: paged and unpaged listing, keyword search, lookup by id, and
 * create, update and delete from a request. Only the three write methods carry Jakarta
 * @Transactional, and reads return DTOs rather than entities.
 */
package com.solnero.datatronic.app.equipos.service;

import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.request.EquiposRequest;

import jakarta.transaction.Transactional;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioEquipos {
    Page<EquiposDTO> obtenerEquipos(Pageable pageable);
    List<EquiposDTO> obtenerEquipos();
    Page<EquiposDTO> findByKeyWordAllEquipos(String keyword, Pageable pageable);
    EquiposDTO obtenerEquipoPorId(Integer id);

    @Transactional
    void actualizarEquipo(EquiposRequest equiposRequest, Integer id);
    @Transactional
    void guardarEquipo(EquiposRequest equiposRequest);
    @Transactional
    void eliminarEquipo(Integer id);
}
