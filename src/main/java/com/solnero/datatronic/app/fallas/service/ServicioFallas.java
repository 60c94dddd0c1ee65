/*
 * Contract for the fault operations the controller calls: paged, unpaged, keyword and by-id reads
 * that return DTOs, plus create, update and delete driven by a request or an id.
 * ServicioFallosImpl limits all of them to active records.
 */
package com.solnero.datatronic.app.fallas.service;

import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.request.FallasRequest;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioFallas {

    Page<FallasDTO> obtenerFallas(Pageable pageable);

    List<FallasDTO> obtenerFallas();

    Page<FallasDTO> obtenerFallasPorKeyword(String keyword, Pageable pageable);

    FallasDTO obtenerFallaPorId(Integer id);

    void guardarFalla(FallasRequest fallasRequest);

    void actualizarFalla(FallasRequest fallasRequest, Integer id);

    void eliminarFalla(Integer id);
}
