/*
 * Implements maintenance-type CRUD on top of the repository and treats the status flag as a
 * soft-delete marker. Reads and duplicate checks consider only rows with status true, creation
 * stores status true, and deletion sets it to false instead of removing the row. Entities leave
 * the service only as DTOs built by the mapper. An unknown or inactive id raises
 * TipoMantenimientoNotFoundException, and a description already held by an active type raises
 * TipoDeMantenimientoAlreadyExist.
 */
package com.solnero.datatronic.app.tipoMantenimiento.service.impl;

import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;
import com.solnero.datatronic.app.tipoMantenimiento.exception.TipoDeMantenimientoAlreadyExist;
import com.solnero.datatronic.app.tipoMantenimiento.exception.TipoMantenimientoNotFoundException;
import com.solnero.datatronic.app.tipoMantenimiento.mapper.TipoMantenimientoDTOMapper;
import com.solnero.datatronic.app.tipoMantenimiento.repository.TipoMantenimientoRepositorio;
import com.solnero.datatronic.app.tipoMantenimiento.request.TipoMantenimientoRequest;
import com.solnero.datatronic.app.tipoMantenimiento.service.ServicioTipoMantenimiento;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class ServicioTipoMantenimientoImpl implements ServicioTipoMantenimiento {
    /**
     * Both collaborators are set once, by the constructor at the end of the class.
     */
    private final TipoMantenimientoRepositorio tipoMantenimientoRepositorio;
    private final TipoMantenimientoDTOMapper tipoMantenimientoDTOMapper;

    @Override
    public List<TipoMantenimientoDTO> obtenerTiposMantenimiento() {
        log.info("Obteniendo tipos de mantenimiento");
        // Returns an empty list when no active rows exist. Each entity goes through the mapper in
        // repository order, and Stream.toList gives an unmodifiable list.
        return tipoMantenimientoRepositorio.findAllByStatusTrue().stream()
                .map(tipoMantenimientoDTOMapper::TipoMantenimientoToDto)
                .toList();
    }

    @Override
    public TipoMantenimientoDTO obtenerTipoMantenimientoPorId(Integer id) {
        log.info("Obteniendo tipo de mantenimiento por id : {}", id);
        // An id that exists but has status false is treated the same as an absent id and throws
        // not-found.
        return tipoMantenimientoDTOMapper.TipoMantenimientoToDto(tipoMantenimientoRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Tipo de mantenimiento no encontrado");
                    return new TipoMantenimientoNotFoundException("Tipo de mantenimiento no encontrado");
                }));
    }

    @Override
    public void guardarTipoMantenimiento(TipoMantenimientoRequest tipoMantenimientoRequest) {
        log.info("Guardando tipo de mantenimiento");
        // The duplicate check only looks at active rows. A description used only by a deleted type
        // can therefore be saved again, which stores a new row and does not reactivate the old
        // one.
        if (tipoMantenimientoRepositorio.existsTipoMantenimientoByDescripcionAndStatusTrue(tipoMantenimientoRequest.getDescripcion()) ) {
            throw new TipoDeMantenimientoAlreadyExist("El Tipo de Mantenimiento ya existe");
        }
         // Status true makes the new row visible to the status-filtered queries that every other
         // method of this service uses.
         TipoMantenimiento tipoMantenimiento = TipoMantenimiento.builder()
                .descripcion(tipoMantenimientoRequest.getDescripcion())
                .status(true)
                .build();
        tipoMantenimientoRepositorio.save(tipoMantenimiento);
        log.info("Tipo de mantenimiento guardado");
    }

    @Override
    public void actualizarTipoMantenimiento(TipoMantenimientoRequest tipoMantenimientoRequest, Integer id) {
        log.info("Actualizando tipo de mantenimiento con id : {}", id);
         // The row is loaded first, so an unknown or deleted id fails before the name check runs.
         TipoMantenimiento tipoMantenimiento = tipoMantenimientoRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Tipo de mantenimiento no encontrado");
                    return new TipoMantenimientoNotFoundException("Tipo de mantenimiento no encontrado");
                });
        final boolean nombreEnUso = tipoMantenimientoRepositorio.existsTipoMantenimientoByDescripcionAndStatusTrue(tipoMantenimientoRequest.getDescripcion());

        // The row being edited is itself active, so nombreEnUso alone would block saving it under
        // its current name; this flag lets that case through. Example: renaming type 5 from
        // Preventivo to Preventivo passes, but renaming it to Correctivo while type 7 holds that
        // name throws.
        final boolean esElMismoTipoMantenimiento = tipoMantenimiento.getDescripcion().equals(tipoMantenimientoRequest.getDescripcion());

        // Verifica si el nombre ya está en uso por otro Tipo de mantenimiento
        if (nombreEnUso && !(esElMismoTipoMantenimiento)) {
            throw new TipoDeMantenimientoAlreadyExist("El Tipo de Mantenimiento con ese nombre ya existe");
        }

        // Only the description changes; id and status stay as they were loaded.
        tipoMantenimiento.setDescripcion(tipoMantenimientoRequest.getDescripcion());

        tipoMantenimientoRepositorio.save(tipoMantenimiento);
        log.info("Tipo de mantenimiento con id : {} actualizado", id);
    }

    @Override
    public void eliminarTipoMantenimiento(Integer id) {
        log.info("Eliminando tipo de mantenimiento con id : {}", id);
        var tipoMantenimiento = tipoMantenimientoRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Tipo de mantenimiento no encontrado");
                    return new TipoMantenimientoNotFoundException("Tipo de Mantenimiento no encontrado");
                });

        // Soft delete: the row stays in the table, but with status false it drops out of every
        // query used here. A second delete of the same id therefore throws not-found.
        tipoMantenimiento.setStatus(false);
        tipoMantenimientoRepositorio.save(tipoMantenimiento);
        log.info("Tipo de mantenimiento con id : {} eliminado", id);
    }

    public ServicioTipoMantenimientoImpl(final TipoMantenimientoRepositorio tipoMantenimientoRepositorio,
                                         final TipoMantenimientoDTOMapper tipoMantenimientoDTOMapper) {
        this.tipoMantenimientoRepositorio = tipoMantenimientoRepositorio;
        this.tipoMantenimientoDTOMapper = tipoMantenimientoDTOMapper;
    }
}
