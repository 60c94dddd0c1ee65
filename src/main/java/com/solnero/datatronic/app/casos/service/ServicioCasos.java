/*
 * Declares the case operations an implementation must provide: paged listings that take a Pageable
 * and a keyword and return Page<CasosDTO>, lookup by id, and create, update and delete driven by
 * CasosRequest; it holds no state and fixes no call order.
 */
package com.solnero.datatronic.app.casos.service;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.request.CasosRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioCasos {

    Page<CasosDTO> obtenerAllCasos(Pageable pageable, String keyword, Integer idSucursal);

    /**
     * The parameter order differs from obtenerAllCasos, with idSucursal before keyword here, so
     * callers must match each signature exactly.
     */
    Page<CasosDTO> obtenerCasosbySucursal(Pageable pageable, Integer idSucursal, String keyword);

    Page<CasosDTO> obtenerCasosPorSoporte(Integer idUsuario, Pageable pageable, Integer idSucursal, String keyword);

    CasosDTO obtenerCasoPorId(Integer idCaso);

    String obtenerUltimoCaso();

    void actualizarCaso(CasosRequest casosRequest, Integer idCaso);

    void guardarCaso(CasosRequest casosRequest);

    void eliminarCaso(Integer idCaso);

    Page<CasosDTO> obtenerCasosPorFallas(Integer idFalla, Pageable pageable, String keyword);
}
