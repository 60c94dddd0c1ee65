/*
 * Contract for managing equipment manuals: a paged listing with an optional keyword, lookup by id,
 * create and update from a multipart request, and delete. Create and update declare
 * JsonProcessingException because they serialize the manual detail to JSON.
 */
package com.solnero.datatronic.app.manuales.services;

import com.solnero.datatronic.app.manuales.dto.ManualDTO;
import com.solnero.datatronic.app.manuales.request.ManualesRequest;
import com.fasterxml.jackson.core.JsonProcessingException;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ManualesService {

    Page<ManualDTO> findAll(Pageable pageable, String keyword);

    ManualDTO findById(Integer idManual);

    ManualDTO update(ManualesRequest manualRequest, Integer idManual) throws JsonProcessingException;

    ManualDTO save(ManualesRequest manualRequest) throws JsonProcessingException;

    void delete(Integer idManual);

}
