/*
 * Implements the development-record service on top of two Spring Data repositories, the DTO mapper
 * and MediaSaver. Records are soft-deleted: every lookup filters on status true and deleting only
 * sets status to false, so an inactive record behaves as missing in every method here. Create and
 * update both require an active Seguimiento. Each one saves the entity first, then passes the
 * uploaded files to MediaSaver along with the entity and the tag DESARROLLO. Missing records raise
 * DesarrolloNotFoundException or SeguimientoNotFoundExceptions with fixed messages.
 */
package com.solnero.datatronic.app.desarrollo.services.impl;

import com.solnero.datatronic.app.desarrollo.dto.DesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.desarrollo.exception.DesarrolloNotFoundException;
import com.solnero.datatronic.app.desarrollo.mapper.DesarrolloDTOMapper;
import com.solnero.datatronic.app.desarrollo.repository.DesarrolloRepositorio;
import com.solnero.datatronic.app.desarrollo.request.DesarrolloRequest;
import com.solnero.datatronic.app.desarrollo.services.DesarrollloService;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoNotFoundExceptions;
import com.solnero.datatronic.app.seguimiento.repository.SeguimietoRepository;
import com.solnero.datatronic.async.MediaSaver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class DesarrolloServiceImpl implements DesarrollloService {

    private static final Logger log = LoggerFactory.getLogger(DesarrolloServiceImpl.class);
    private final DesarrolloRepositorio desarrolloRepositorio;
    private final MediaSaver mediaSaver;
    private final String DESARROLLO_NOT_FOUND = "Desarrollo no encontrado";
    private final String SEGUIMIENTO_NOT_FOUND = "Seguimiento no encontrado";
    private final DesarrolloDTOMapper desarrolloDTOMapper;
    private final SeguimietoRepository seguimietoRepository;

    @Override
    public Page<DesarrolloDTO> finAllDesarrollo(Pageable pageable, int size) {
        // Lists only active records. Page.map converts each element and keeps the page's numbering
        // and totals.
        return desarrolloRepositorio
                .findAllByStatusTrue(pageable)
                .map(desarrolloDTOMapper::desarrolloToDto);
    }

    @Override
    public DesarrolloDTO findById(Integer id) {
        log.info("Obteniendo desarrollo por id: {}", id);
        // An inactive record throws just like an absent one, so soft-deleted records cannot be
        // read through this method.
        return desarrolloRepositorio
                .findByIdAndStatusTrue(id)
                .map(desarrolloDTOMapper::desarrolloToDto)
                .orElseThrow(() -> new DesarrolloNotFoundException(DESARROLLO_NOT_FOUND));
    }

    @Override
    public void save(DesarrolloRequest desarrolloRequest) {
        log.info("Guardando desarrollo");
        // The Seguimiento is looked up while the entity is being built, so an unknown or inactive
        // seguimientoId throws before anything is saved.
        var desarrollo = Desarrollo.builder()
                .descripcion(desarrolloRequest.getDescripcion())
                .seguimiento(seguimietoRepository
                        .findByIdAndStatusTrue(desarrolloRequest.getSeguimientoId())
                        .orElseThrow(() -> new SeguimientoNotFoundExceptions(SEGUIMIENTO_NOT_FOUND))
                )
                .status(true)
                .build();
        // The entity is saved before its media step, and MediaSaver then receives this same
        // instance.
        desarrolloRepositorio.save(desarrollo);
        log.info("Guardando media");
        mediaSaver.saveMedia(desarrollo, desarrolloRequest.getMedia(), "DESARROLLO");
    }

    @Override
    public void update(DesarrolloRequest desarrolloRequest, Integer id) {
        log.info("Actualizando desarrollo");
        // Only an active record can be updated; a soft-deleted id throws
        // DesarrolloNotFoundException.
        var desarrollo = desarrolloRepositorio
                .findByIdAndStatusTrue(id)
                .orElseThrow(() -> new DesarrolloNotFoundException(DESARROLLO_NOT_FOUND));
        // Both the description and the Seguimiento are replaced on every update, so the request
        // has to carry full values, not a partial change.
        desarrollo.setDescripcion(desarrolloRequest.getDescripcion());
        // The Seguimiento is resolved again, so the request must name an active one even when it
        // is unchanged.
        desarrollo.setSeguimiento(seguimietoRepository
                .findByIdAndStatusTrue(desarrolloRequest.getSeguimientoId())
                .orElseThrow(() -> new SeguimientoNotFoundExceptions(SEGUIMIENTO_NOT_FOUND))
        );
        desarrolloRepositorio.save(desarrollo);
        log.info("Guardando media en desarrollo");
        // The request's files are passed to MediaSaver on every update, and how existing media is
        // treated is up to MediaSaver.
        mediaSaver.saveMedia(desarrollo, desarrolloRequest.getMedia(), "DESARROLLO");
    }

    @Override
    public void deleteById(Integer id) {
        log.info("Eliminando desarrollo por id: {}", id);
        var desarrollo = desarrolloRepositorio
                .findByIdAndStatusTrue(id)
                .orElseThrow(() -> new DesarrolloNotFoundException(DESARROLLO_NOT_FOUND));
        // The row is kept with status false, which every query here excludes. Deleting the same id
        // a second time throws, because the lookup filters on status.
        desarrollo.setStatus(false);
        desarrolloRepositorio.save(desarrollo);
    }


    /**
     * Constructor injection of all four collaborators. The logger and message constants are not
     * injected.
     */
    public DesarrolloServiceImpl(final DesarrolloRepositorio desarrolloRepositorio, final MediaSaver mediaSaver, final DesarrolloDTOMapper desarrolloDTOMapper, final SeguimietoRepository seguimietoRepository) {
        this.desarrolloRepositorio = desarrolloRepositorio;
        this.mediaSaver = mediaSaver;
        this.desarrolloDTOMapper = desarrolloDTOMapper;
        this.seguimietoRepository = seguimietoRepository;
    }
}
