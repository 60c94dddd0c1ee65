/*
 * Implements the prioridad de atencion service on top of the repository and the DTO mapper, using
 * the status flag as a soft-delete marker. Reads, id lookups and the duplicate-name check all call
 * repository methods restricted to status true. A record whose status is false therefore acts as
 * if it were missing. Create and update refuse a description that an active record already uses.
 * Delete sets status to false and saves the record instead of removing the row. Failures are
 * raised as PrioridadAtencionNotFoundException or PrioridadAtencionAlreadyExist.
 */
package com.solnero.datatronic.app.prioridadAtencion.service.impl;

import com.solnero.datatronic.app.prioridadAtencion.dto.PrioridadAtencionDTO;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;
import com.solnero.datatronic.app.prioridadAtencion.exception.PrioridadAtencionAlreadyExist;
import com.solnero.datatronic.app.prioridadAtencion.exception.PrioridadAtencionNotFoundException;
import com.solnero.datatronic.app.prioridadAtencion.mapper.PrioridadAtencionDTOMapper;
import com.solnero.datatronic.app.prioridadAtencion.repository.PrioridadAtencionRepositorio;
import com.solnero.datatronic.app.prioridadAtencion.request.PrioridadAtencionRequest;
import com.solnero.datatronic.app.prioridadAtencion.service.ServicioPrioridadAtencion;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ServicioPrioridadAtencionImpl implements ServicioPrioridadAtencion {

    private static final Logger log = LoggerFactory.getLogger(ServicioPrioridadAtencionImpl.class);
    /**
     * Both collaborators are final and arrive through the Lombok all-args constructor, which
     * Spring uses for injection.
     */
    private final PrioridadAtencionRepositorio prioridadAtencionRepositorio;
    private final PrioridadAtencionDTOMapper prioridadAtencionDTOMapper;


    @Override
    public Page<PrioridadAtencionDTO> obtenerPrioridadesAtencion(Pageable pageable) {
        log.info("Obteniendo prioridades de atencion");
        // Page.map converts each entity to a DTO and keeps the page number, size and total, so an
        // empty page maps to an empty page.
        return prioridadAtencionRepositorio.findAllByStatusTrue(pageable)
                .map(prioridadAtencionDTOMapper::prioridadAtencionToDTO);
    }

    @Override
    public Page<PrioridadAtencionDTO> obtenerPrioridadesByKeyword(String keyword, Pageable pageable) {
        // The keyword is passed on unchanged and the repository query decides how it matches.
        return prioridadAtencionRepositorio.findAllByKeywordAndStatusTrue(keyword, pageable)
                .map(prioridadAtencionDTOMapper::prioridadAtencionToDTO);
    }

    @Override
    public PrioridadAtencionDTO obtenerPrioridadAtencionPorId(Integer id) {
        log.info("Obteniendo prioridad de atencion por id : {} ", id);
        // An id that is missing or belongs to an inactive record logs an error and throws
        // not-found before the mapper is called.
        return prioridadAtencionDTOMapper
                .prioridadAtencionToDTO(prioridadAtencionRepositorio.findByIdAndStatusTrue(id)
                        .orElseThrow(() -> {
                            log.error("No se encontro la prioridad de atencion con id : {}", id);
                            return new PrioridadAtencionNotFoundException("No se encontro la prioridad de atencion");
                        }));
    }

    @Override
    public void guardarPrioridadAtencion(PrioridadAtencionRequest prioridadAtencionRequest) {
        log.info("Guardando prioridad de atencion");
        // The check covers active records only, so a description held by a soft-deleted record can
        // be saved again as a new row.
        if (prioridadAtencionRepositorio.existsPrioridadAtencionByDescripcionAndStatusTrue(prioridadAtencionRequest.getDescripcion())) {
            throw new PrioridadAtencionAlreadyExist("La prioridad de atencion ya existe");
        }

        // A new record always starts active, and its id is not set here.
        PrioridadAtencion prioridadAtencion = PrioridadAtencion.builder()
                .descripcion(prioridadAtencionRequest.getDescripcion())
                .status(true)
                .build();
        prioridadAtencionRepositorio.save(prioridadAtencion);
        log.info("Prioridad de atencion guardada con exito");
    }

    @Override
    public void actualizarPrioridadAtencion(PrioridadAtencionRequest prioridadAtencionRequest, Integer id) {
        log.info("Actualizando prioridad de atencion con id : {}", id);
        PrioridadAtencion prioridadAtencion = prioridadAtencionRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Prioridad de atencion no encontrada con id : {}", id);
                    return new PrioridadAtencionNotFoundException("Prioridad de atencion no encontrada");
                });

        // Example: record 5 has description Alta. Sending Alta for id 5 finds the name in use, but
        // it matches the record's own description, so the update goes through. Sending Alta for id
        // 6 is rejected.
        boolean nombreEnUso = prioridadAtencionRepositorio.existsPrioridadAtencionByDescripcionAndStatusTrue(prioridadAtencionRequest.getDescripcion());

        boolean esLaMismaPrioridadDeAtencion = prioridadAtencion.getDescripcion().equals(prioridadAtencionRequest.getDescripcion());

        if (nombreEnUso && !esLaMismaPrioridadDeAtencion) {
            throw new PrioridadAtencionAlreadyExist("La Prioridad de atencion con ese nombre ya existe");
        }

        // The entity loaded above is changed and then saved, so only the description changes and
        // status stays true.
        prioridadAtencion.setDescripcion(prioridadAtencionRequest.getDescripcion());
        prioridadAtencionRepositorio.save(prioridadAtencion);
        log.info("Prioridad de atencion con ID : {} actualizado con exito", id);
    }

    @Override
    public void eliminarPrioridadAtencion(Integer id) {
        log.info("Eliminando prioridad de atencion con id : {}", id);
        PrioridadAtencion prioridadAtencion = prioridadAtencionRepositorio.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error("Prioridad de atencion no encontrado con id : {}", id);
            return new PrioridadAtencionNotFoundException("Prioridad de atencion no encontrado");
        });
        // After this, lookups by this id throw not-found, and the description becomes free for
        // reuse.
        prioridadAtencion.setStatus(false);
        prioridadAtencionRepositorio.save(prioridadAtencion);
        log.info("Prioridad de atencion con ID : {} eliminado con exito", id);
    }
}
