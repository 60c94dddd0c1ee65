/*
 * Declares the quality-test service contract: list active records, fetch one by id, create, update
 * by id and delete, with reads returning DTOs and writes taking a request object.
 */
package com.solnero.datatronic.app.pruebaCalidad.service;

import com.solnero.datatronic.app.pruebaCalidad.dto.PruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.request.PruebaCalidadRequest;

import java.util.List;

public interface ServicioPruebaCalidad {

    List<PruebaCalidadDTO> obtenerPruebasCalidad();
    PruebaCalidadDTO obtenerPruebaCalidadPorId(Integer id);
    void guardarPruebaCalidad(PruebaCalidadRequest pruebaCalidadRequest);
    void actualizarPruebaCalidad(PruebaCalidadRequest pruebaCalidadRequest,Integer id);
    void eliminarPruebaCalidad(Integer id);


}
