/*
 * Contract for reading, creating, updating and deleting development records. Reads return DTOs,
 * and writes take a DesarrolloRequest.
 */
package com.solnero.datatronic.app.desarrollo.services;

import com.solnero.datatronic.app.desarrollo.dto.DesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.request.DesarrolloRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DesarrollloService {
    Page<DesarrolloDTO> finAllDesarrollo(Pageable pageable, int size);

    /**
     * The implementation here throws DesarrolloNotFoundException instead of returning null.
     */
    DesarrolloDTO findById(Integer id);

    void save(DesarrolloRequest desarrolloRequest);

    void update(DesarrolloRequest desarrolloRequest, Integer id);

    void deleteById(Integer id);
}
