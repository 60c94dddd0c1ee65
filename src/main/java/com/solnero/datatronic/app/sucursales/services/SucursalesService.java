/*
 * Defines the branch operations used by the controllers: full listing, paged keyword search,
 * lookup by id, create, update and delete. Reads return DTOs. Writes take the request record, and
 * update and delete also take the numeric id.
 */
package com.solnero.datatronic.app.sucursales.services;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.request.SucursalesRequest;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SucursalesService {

    List<SucursalesDTO> finAll();

    Page<SucursalesDTO> finAllPageable(Pageable pageable, String keyword);

    SucursalesDTO finbyid(Integer id);

    void update(SucursalesRequest sucursalesRequest, Integer id);

    void delete(Integer id);

    void save(SucursalesRequest sucursalesRequest);
}
