/*
 * Implements branch logic on top of SucursalesRepository and SucursalesMapper. Listing, lookup and
 * update use repository queries limited to status true, so inactive branches behave as absent.
 * Delete makes a branch inactive by setting its status to false and saving it. Create and update
 * reject a name already held by an active branch with SucursalAlreadyExist, and ids that are not
 * found raise SucursalNotFoundException.
 */
package com.solnero.datatronic.app.sucursales.services.impl;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.sucursales.exception.SucursalAlreadyExist;
import com.solnero.datatronic.app.sucursales.exception.SucursalNotFoundException;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;
import com.solnero.datatronic.app.sucursales.repository.SucursalesRepository;
import com.solnero.datatronic.app.sucursales.request.SucursalesRequest;
import com.solnero.datatronic.app.sucursales.services.SucursalesService;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class SucursalesServiceImpl implements SucursalesService {

    private static final Logger log = LoggerFactory.getLogger(SucursalesServiceImpl.class);
    private final SucursalesRepository sucursalesRepository;
    private final SucursalesMapper sucursalesMapper;

    @Override
    public List<SucursalesDTO> finAll() {
        // Results are ordered by id descending, so ids 2, 7 and 4 come back as 7, 4, 2, each
        // mapped to a DTO.
        return sucursalesRepository.findAllByStatusTrueOrderByIdDesc()
                .stream()
                .map(sucursalesMapper::toDTO)
                .toList();
    }

    @Override
    public Page<SucursalesDTO> finAllPageable(Pageable pageable, String keyword) {
        // A null, empty or whitespace-only keyword such as "  " falls through to the unfiltered
        // active query. Any other keyword is passed on untrimmed.
        if (keyword != null && !keyword.trim().isEmpty()) {
            return sucursalesRepository.findAllByKeyWordAndStatusTrue(keyword, pageable)
                    .map(sucursalesMapper::toDTO);
        } else {
            return sucursalesRepository.findAllByStatusTrue(pageable)
                    .map(sucursalesMapper::toDTO);
        }
    }

    @Override
    public SucursalesDTO finbyid(Integer id) {
        Sucursales sucursales = sucursalesRepository.findByIdAndStatusTrue(id).orElseThrow(
                () -> new SucursalNotFoundException("Sucursal no encontrada")
        );

        return sucursalesMapper.toDTO(sucursales);
    }


    @Override
    public void save(SucursalesRequest sucursalesRequest) {

        // The name check counts only active branches, so a name left behind by a soft-deleted
        // branch can be used again.
        if (sucursalesRepository.existsSucursalesByNombreAndStatusTrue(sucursalesRequest.nombre())) {
            throw new SucursalAlreadyExist("La sucursal ya existe");
        }
        log.info("guardando sucursal");

        // Convertir la solicitud a entidad
        Sucursales savedSucursal = sucursalesMapper.toEntity(sucursalesRequest);

        // The saved entity is not returned; the caller learns of success only because no exception
        // was thrown.
        sucursalesRepository.save(savedSucursal);
    }

    @Override
    public void update(SucursalesRequest sucursalesRequest, Integer id) {
        Sucursales sucursalToUpdate = sucursalesRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> new SucursalNotFoundException("Sucursal no encontrada"));

        boolean nombreEnUso = sucursalesRepository.existsSucursalesByNombreAndStatusTrue(sucursalesRequest.nombre());
        boolean esLaMismaSucursal = sucursalToUpdate.getNombre().equals(sucursalesRequest.nombre());

        // Both flags are needed because the name may belong to this same branch. Branch "Centro"
        // updated with nombre "Centro" gives nombreEnUso true and esLaMismaSucursal true, so no
        // error is raised. Renaming it to "Norte" while another active branch is named "Norte"
        // throws.
        if (nombreEnUso && !esLaMismaSucursal) {
            throw new SucursalAlreadyExist("La sucursal con ese nombre ya existe");
        }

        // Actualizar la sucursal usando el mapper
        sucursalesMapper.update(sucursalesRequest, sucursalToUpdate);
        // The entity was loaded above and changed in place by the mapper, so this save writes back
        // the same row, keeping its id and status.
        sucursalesRepository.save(sucursalToUpdate);
    }

    @Override
    public void delete(Integer id) {
        // The lookup uses the id alone, without the status filter, so an already inactive branch
        // is still found and saved with status false again instead of raising not found.
        Sucursales sucursal = sucursalesRepository.findById(id)
                .orElseThrow(() -> new SucursalNotFoundException("Sucursal no encontrada"));
        // Soft delete: the row stays, and every status-true query in this class stops returning
        // it.
        sucursal.setStatus(false);
        sucursalesRepository.save(sucursal);
    }
}
