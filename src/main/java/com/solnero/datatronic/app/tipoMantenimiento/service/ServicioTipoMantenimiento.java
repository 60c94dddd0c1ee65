/*
 * Service contract for listing, reading, creating, renaming and soft-deleting maintenance types.
 * The jakarta @Transactional on the interface marks every method transactional, and the three
 * write methods are also marked one by one.
 */
package com.solnero.datatronic.app.tipoMantenimiento.service;

import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.request.TipoMantenimientoRequest;

import jakarta.transaction.Transactional;

import java.util.List;

@Transactional
public interface ServicioTipoMantenimiento {
    List<TipoMantenimientoDTO> obtenerTiposMantenimiento();
    TipoMantenimientoDTO obtenerTipoMantenimientoPorId(Integer id);
    @Transactional
    void guardarTipoMantenimiento(TipoMantenimientoRequest tipoMantenimientoRequest);
    @Transactional
    void actualizarTipoMantenimiento(TipoMantenimientoRequest tipoMantenimientoRequest, Integer id);
    @Transactional
    void eliminarTipoMantenimiento(Integer id);
}
