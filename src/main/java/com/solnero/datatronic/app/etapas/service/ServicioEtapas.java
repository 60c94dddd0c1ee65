/*
 * Etapas read and write operations implemented by ServicioEtapasImpl, where lookups match only
 * active rows.
 */
package com.solnero.datatronic.app.etapas.service;

import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.request.EtapasRequest;

import java.util.List;

public interface ServicioEtapas {
    List<EtapasDTO> obtenerEtapas();

    EtapasDTO obtenerEtapaPorId(Integer id);

    void guardarEtapa(EtapasRequest etapasRequest);

    void actualizarEtapa(EtapasRequest etapasRequest, Integer id);

    /**
     * The implementation sets status to false rather than deleting the row.
     */
    void eliminarEtapa(Integer id);
}
