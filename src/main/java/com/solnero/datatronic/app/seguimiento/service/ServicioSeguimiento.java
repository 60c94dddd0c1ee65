/*
 * Service contract for follow-ups: listing and fetching active ones as DTOs, a search by case
 * number that returns a combined view, creation that returns the new id, update by id and deletion
 * by id.
 */
package com.solnero.datatronic.app.seguimiento.service;

import com.solnero.datatronic.app.seguimiento.dto.SearchSeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.request.SearchSeguimientoRequest;
import com.solnero.datatronic.app.seguimiento.request.SeguimientoRequest;

import java.util.List;

public interface ServicioSeguimiento {
    List<SeguimientoDTO> obtenerSeguimientos();

    SeguimientoDTO obtenerSeguimientosPorID(Integer id);

    SearchSeguimientoDTO buscarSeguimientoPorNrCaso(SearchSeguimientoRequest seguimientoRequest);

    Integer guardarSeguimiento(SeguimientoRequest seguimientoRequest);

    void actualizarSeguimiento(SeguimientoRequest seguimientoRequest, Integer id);

    void eliminarSeguimiento(Integer id);
}
