/*
 * Implements the quality-test service on repositories that expose only records whose status flag
 * is true. Reads load active entities and turn them into DTOs through the mapper. Create and
 * update build or change a PruebaCalidad, link it to an active Seguimiento, save it, and then pass
 * the request's media and PDF files to MediaSaver under the PRUEBA_CALIDAD tag. Delete is soft: it
 * sets status to false, so every later lookup here treats the record as absent. Each write method
 * runs in its own transaction.
 */
package com.solnero.datatronic.app.pruebaCalidad.service.impl;

import com.solnero.datatronic.app.documents.repository.DocumentRepository;
import com.solnero.datatronic.app.media.repository.MediaRepositorio;
import com.solnero.datatronic.app.pruebaCalidad.dto.PruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.pruebaCalidad.exception.PruebaCalidadNotFoundExceptions;
import com.solnero.datatronic.app.pruebaCalidad.mapper.PruebaCalidadDTOMapper;
import com.solnero.datatronic.app.pruebaCalidad.repository.PruebaCalidadRepository;
import com.solnero.datatronic.app.pruebaCalidad.request.PruebaCalidadRequest;
import com.solnero.datatronic.app.pruebaCalidad.service.ServicioPruebaCalidad;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoNotFoundExceptions;
import com.solnero.datatronic.app.seguimiento.repository.SeguimietoRepository;
import com.solnero.datatronic.async.MediaSaver;
import com.solnero.datatronic.utils.FileProcessor;

import jakarta.transaction.Transactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ServicioPruebaCalidadImpl implements ServicioPruebaCalidad {

    private static final Logger log = LoggerFactory.getLogger(ServicioPruebaCalidadImpl.class);
    private final PruebaCalidadDTOMapper pruebaCalidadDTOMapper;
    private final PruebaCalidadRepository pruebaCalidadRepository;
    private final SeguimietoRepository seguimietoRepository;
    private final MediaSaver mediaSaver;
    private final FileProcessor fileProcessor;
    private final MediaRepositorio mediaRepositorio;
    private final DocumentRepository documentRepository;


    @Override
    public List<PruebaCalidadDTO> obtenerPruebasCalidad() {
        log.info("Buscando pruebas de calidad");
        // Only rows with status true are returned, and an empty result gives an empty list.
        // Stream.toList() returns an unmodifiable list, so callers cannot add to it.
        return pruebaCalidadRepository.findAllByStatusTrue().stream()
                .map(pruebaCalidadDTOMapper::pruebaCalidadToDTO)
                .toList();
    }

    @Override
    public PruebaCalidadDTO obtenerPruebaCalidadPorId(Integer id) {
        log.info("Buscando prueba de calidad por id : {} ",id);

        // A missing id and a soft-deleted record both end in PruebaCalidadNotFoundExceptions, so
        // callers cannot tell the two cases apart.
        PruebaCalidad pruebaCalidad = pruebaCalidadRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Prueba de calidad no encontrada");
                    return new PruebaCalidadNotFoundExceptions("Prueba de calidad no encontrada");
                });

        return pruebaCalidadDTOMapper.pruebaCalidadToDTO(pruebaCalidad);
    }

    /**
     * Runs in a transaction, so a runtime exception raised inside this method, including from the
     * media calls, rolls back the save.
     */
    @Override
    @Transactional
    public void guardarPruebaCalidad(PruebaCalidadRequest pruebaCalidadRequest) {

        log.info("Guardando prueba de calidad");
        // The Seguimiento is looked up while the builder is assembled, so an unknown or inactive
        // seguimientoId throws before anything is saved. New records always start with status
        // true.
        PruebaCalidad pruebaCalidad = PruebaCalidad.builder()
                .seguimiento(seguimietoRepository.findByIdAndStatusTrue(pruebaCalidadRequest.getSeguimientoId()).orElseThrow(()->{
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                }))
                .descripcion(pruebaCalidadRequest.getDescripcion())
                .observaciones(pruebaCalidadRequest.getObservaciones())
                .status(true)
                .build();

        // The entity is saved first and then handed to MediaSaver as the owner of the files.
        pruebaCalidadRepository.save(pruebaCalidad);

        // Create and update both use the same PRUEBA_CALIDAD tag for images and PDFs. Changing it
        // in only one place would label this entity's files two different ways.
        this.mediaSaver.saveMedia(pruebaCalidad, pruebaCalidadRequest.getMedia(), "PRUEBA_CALIDAD");
        this.mediaSaver.savePdfs(pruebaCalidad, pruebaCalidadRequest.getPdf(), "PRUEBA_CALIDAD");

        log.info("Prueba de calidad guardada correctamente");
    }

    @Override
    @Transactional
    public void actualizarPruebaCalidad(PruebaCalidadRequest pruebaCalidadRequest,Integer id) {

        log.info("Actualizando prueba de calidad con id : {}",id);
        // Only active records can be updated, so a soft-deleted id throws not-found here, just as
        // it does in the read path.
        PruebaCalidad pruebaCalidad = pruebaCalidadRepository.findByIdAndStatusTrue(id)
                .orElseThrow(()-> {
                    log.error("Prueba de calidad no encontrada");
                    return new PruebaCalidadNotFoundExceptions("Prueba de calidad no encontrada");
                });

        // Descripcion and observaciones are copied from the request as given, with no null check.
        // A null field in the request overwrites the stored value.
        pruebaCalidad.setDescripcion(pruebaCalidadRequest.getDescripcion());
        pruebaCalidad.setObservaciones(pruebaCalidadRequest.getObservaciones());
        // The seguimiento is re-resolved on every update, and an inactive one throws before any
        // save. Because the exception is thrown inside the transaction, the setters above are not
        // committed.
        pruebaCalidad.setSeguimiento(seguimietoRepository.findByIdAndStatusTrue(pruebaCalidadRequest.getSeguimientoId())
                .orElseThrow(()-> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                } ));

        pruebaCalidadRepository.save(pruebaCalidad);

        this.mediaSaver.saveMedia(pruebaCalidad, pruebaCalidadRequest.getMedia(), "PRUEBA_CALIDAD");
        this.mediaSaver.savePdfs(pruebaCalidad, pruebaCalidadRequest.getPdf(), "PRUEBA_CALIDAD");

        log.info("Prueba de calidad con ID : {} actualizada correctamente",id);

    }

    @Override
    @Transactional
    public void eliminarPruebaCalidad(Integer id) {
        log.info("Eliminando prueba de calidad con id : {}",id);

        PruebaCalidad pruebaCalidad = pruebaCalidadRepository.findByIdAndStatusTrue(id)
                .orElseThrow(()-> new PruebaCalidadNotFoundExceptions("Prueba de calidad no encontrada"));

        // The row stays in the table with status false. Every lookup in this class filters on
        // status true, so deleting the same id a second time throws not-found.
        pruebaCalidad.setStatus(false);
        pruebaCalidadRepository.save(pruebaCalidad);

        log.info("Prueba de calidad con ID : {} eliminada correctamente",id);
    }

    /**
     * Spring injects every collaborator through this constructor, and each field is final, so all
     * of them must be supplied.
     */
    public ServicioPruebaCalidadImpl(final PruebaCalidadDTOMapper pruebaCalidadDTOMapper,
            final PruebaCalidadRepository pruebaCalidadRepository,
            final SeguimietoRepository seguimietoRepository, final MediaSaver mediaSaver,
            final FileProcessor fileProcessor, final MediaRepositorio mediaRepositorio,
            final DocumentRepository documentRepository) {
        this.pruebaCalidadDTOMapper = pruebaCalidadDTOMapper;
        this.pruebaCalidadRepository = pruebaCalidadRepository;
        this.seguimietoRepository = seguimietoRepository;
        this.mediaSaver = mediaSaver;
        this.fileProcessor = fileProcessor;
        this.mediaRepositorio = mediaRepositorio;
        this.documentRepository = documentRepository;
    }
}
