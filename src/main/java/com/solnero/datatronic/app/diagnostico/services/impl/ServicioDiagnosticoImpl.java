/*
 * Serves diagnostics through DiagnosticoRepositorio, mapping entities to DTOs for reads and
 * building or changing Diagnostico entities for writes. Creation and update check the referenced
 * fallas, maintenance type and seguimiento against active rows. Both keep at most one active
 * diagnostic per seguimiento through existsBySeguimientoIdAndStatusTrue. Files are stored after
 * the entity is saved: creation passes both lists to MediaSaver, while update passes the PDFs to
 * MediaSaver and writes the images itself through FileProcessor and MediaRepositorio. Deletion
 * only sets status to false, and every lookup here filters on status true, so the deleted row
 * drops out of view.
 */
package com.solnero.datatronic.app.diagnostico.services.impl;

import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.diagnostico.exception.DiagnosticoAlredyExist;
import com.solnero.datatronic.app.diagnostico.exception.DiagnosticoNotFoundException;
import com.solnero.datatronic.app.diagnostico.mapper.DiagnosticoDTOMapper;
import com.solnero.datatronic.app.diagnostico.repository.DiagnosticoRepositorio;
import com.solnero.datatronic.app.diagnostico.request.DiagnosticoRequest;
import com.solnero.datatronic.app.diagnostico.services.ServicioDiagnostico;
import com.solnero.datatronic.app.fallas.entity.Fallas;
import com.solnero.datatronic.app.fallas.exception.FallosNotFoundException;
import com.solnero.datatronic.app.fallas.repository.FallasRepositorio;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.repository.MediaRepositorio;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoNotFoundExceptions;
import com.solnero.datatronic.app.seguimiento.repository.SeguimietoRepository;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;
import com.solnero.datatronic.app.tipoMantenimiento.exception.TipoMantenimientoNotFoundException;
import com.solnero.datatronic.app.tipoMantenimiento.repository.TipoMantenimientoRepositorio;
import com.solnero.datatronic.async.MediaSaver;
import com.solnero.datatronic.utils.FileProcessor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ServicioDiagnosticoImpl implements ServicioDiagnostico {

    private static final Logger log = LoggerFactory.getLogger(ServicioDiagnosticoImpl.class);
    private final DiagnosticoRepositorio diagnosticoRepositorio;
    private final DiagnosticoDTOMapper diagnosticoDTOMapper;
    private final TipoMantenimientoRepositorio tipoMantenimientoRepositorio;
    private final SeguimietoRepository seguimietoRepository;
    private final FallasRepositorio fallasRepositorio;
    /**
     * fileProcessor and mediaRepositorio are used only by the image loop in actualizarDiagnostico;
     * creation stores its images through mediaSaver instead.
     */
    private final FileProcessor fileProcessor;
    private final MediaRepositorio mediaRepositorio;
    private final MediaSaver mediaSaver;

    /**
     * Shared message for the lookups by diagnostic id in the read, update and delete methods.
     */
    private static final String DIAGNOSTICO_NOT_FOUND = "Diagnostico no encontrado";

    @Override
    public DiagnosticoDTO obtenerDiagnosticoPorId(Integer id) {
        log.info("Obteniendo diagnostico por id: {}", id);
        // An id that is missing or whose status is false throws DiagnosticoNotFoundException
        // instead of returning an empty result.
        return diagnosticoRepositorio.findByIdAndStatusTrue(id)
                .map(diagnosticoDTOMapper::diagnosticoToDto)
                .orElseThrow(() -> new DiagnosticoNotFoundException(DIAGNOSTICO_NOT_FOUND));
    }

    @Override
    public List<DiagnosticoDTO> obtenerDiagnosticos() {
        log.info("Obteniendo todos los diagnosticos");
        // Inactive diagnostics are left out, and an empty table gives an empty list. The list
        // built by Stream.toList is unmodifiable.
        return diagnosticoRepositorio.findAllByStatusTrue().stream()
                .map(diagnosticoDTOMapper::diagnosticoToDto)
                .toList();
    }

    @Override
    public void guardarDiagnostico(DiagnosticoRequest diagnosticoRequest) {
        log.info("Guardando diagnostico: {}", diagnosticoRequest);

        // Fallas are checked first, so a false answer for the requested falla ids stops creation
        // before the maintenance type or seguimiento is looked up.
        if (!fallasRepositorio.existsAllByIdAndStatusTrue(diagnosticoRequest.getFallasId())) {
            log.error("Una o más ids de falla no fueron encontradas");
            throw new FallosNotFoundException("Una o más ids de falla no fueron encontradas");
        }

        TipoMantenimiento mantenimiento = tipoMantenimientoRepositorio
                .findByIdAndStatusTrue(diagnosticoRequest
                        .getTipoMantenimientoId())
                .orElseThrow(() -> {
                    log.error("Tipo de mantenimiento no encontrado");
                    return new TipoMantenimientoNotFoundException("Tipo de mantenimiento no encontrado");
                });

        Seguimiento seguimiento = seguimietoRepository
                .findByIdAndStatusTrue(
                        diagnosticoRequest.getSeguimientoId())
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                });

        log.info("Verificando si ya existe un diagnostico para este seguimiento");

        // Keeps one active diagnostic per seguimiento. Because the query filters on status true, a
        // soft-deleted diagnostic does not block a new one for the same seguimiento.
        if (diagnosticoRepositorio.existsBySeguimientoIdAndStatusTrue(seguimiento.getId())) {
           log.error("Ya existe un diagnostico para este seguimiento");
           throw new DiagnosticoAlredyExist("Ya existe un diagnostico para este seguimiento");
        }

        // These ids passed the check above. Copying them into a HashSet drops duplicate entities
        // and gives the new diagnostic its own mutable set.
        Set<Fallas> fallasParaDiagnostico = new HashSet<>(fallasRepositorio.findAllById(diagnosticoRequest.getFallasId()));

        Diagnostico diagnostico = Diagnostico.builder()
                .descripcion(diagnosticoRequest.getDescripcion())
                .caracteristicasEquipo(diagnosticoRequest.getCaracteristicasEquipo())
                .detalleConsumibles(diagnosticoRequest.getDetalleConsumibles())
                .descripcionRepuestos(diagnosticoRequest.getDescripcionRepuestos())
                .estadoGarantia(diagnosticoRequest.getEstadoGarantia() != null
                        && Boolean.parseBoolean(diagnosticoRequest.getEstadoGarantia()))
                .tipoMantenimiento(mantenimiento)
                .seguimiento(seguimiento)
                .fallas(fallasParaDiagnostico)
                .status(true)
                .build();

        // The diagnostic is persisted first, so the media and PDF records written next point at a
        // stored diagnostic.
        diagnosticoRepositorio.save(diagnostico);

        mediaSaver.saveMedia(diagnostico, diagnosticoRequest.getMedia(), "DIAGNOSTICO");

        mediaSaver.savePdfs(diagnostico, diagnosticoRequest.getPdf(), "DIAGNOSTICO");

        log.info("Diagnostico guardado con éxito");
    }

    @Override
    public void actualizarDiagnostico(DiagnosticoRequest diagnosticoRequest, Integer id) {
        log.info("Actualizando diagnosticon con el ID {}", id);
        // A missing or inactive id ends the update with FallosNotFoundException carrying
        // DIAGNOSTICO_NOT_FOUND, before any field is changed.
        Diagnostico diagnostico = diagnosticoRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error(DIAGNOSTICO_NOT_FOUND);
                    return new FallosNotFoundException(DIAGNOSTICO_NOT_FOUND);
                });

        // Fallas are optional on update. A null or empty set keeps the current fallas, while a
        // non-empty set must pass the same check and then replaces them entirely; for example,
        // current {1,2} and request {3} leave {3}.
        if (diagnosticoRequest.getFallasId() != null && !diagnosticoRequest.getFallasId().isEmpty()) {
            if (!fallasRepositorio.existsAllByIdAndStatusTrue(diagnosticoRequest.getFallasId())) {
                log.error("Una o más fallas no encontradas");
                throw new FallosNotFoundException("Una o más fallas no encontradas");
            }
            Set<Fallas> fallasParaDiagnostico = new HashSet<>(fallasRepositorio.findAllById(diagnosticoRequest.getFallasId()));
            diagnostico.getFallas().clear();
            diagnostico.setFallas(fallasParaDiagnostico);
        }

        // Unlike the fallas, the maintenance type is required on every update, and an id that is
        // missing or inactive aborts it.
        diagnostico.setTipoMantenimiento(tipoMantenimientoRepositorio
                .findByIdAndStatusTrue(diagnosticoRequest.getTipoMantenimientoId())
                .orElseThrow(() -> {
                    log.error("Tipo de mantenimiento no encontrado");
                    return new TipoMantenimientoNotFoundException("Tipo de mantenimiento no encontrado");
                }));

        // The duplicate check runs only when the seguimiento changes. With the diagnostic on
        // seguimiento 5, a request for 5 skips the check, while a request for 7 fails if 7 already
        // has an active diagnostic.
        if (!diagnostico.getSeguimiento().getId().equals(diagnosticoRequest.getSeguimientoId())
                && diagnosticoRepositorio.existsBySeguimientoIdAndStatusTrue(diagnosticoRequest.getSeguimientoId())) {
            log.error("Ya existe un diagnostico para este seguimiento");
            throw new DiagnosticoAlredyExist("Ya existe un diagnostico para este seguimiento");
        }

        // The new seguimiento is resolved after the duplicate check. An id with no active
        // seguimiento, and so no diagnostic, passes that check and fails here instead.
        diagnostico.setSeguimiento(seguimietoRepository
                .findByIdAndStatusTrue(diagnosticoRequest.getSeguimientoId())
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                }));


        // Text fields are overwritten without any null check, so a null in the request clears the
        // stored value.
        diagnostico.setDescripcion(diagnosticoRequest.getDescripcion());
        diagnostico.setCaracteristicasEquipo(diagnosticoRequest.getCaracteristicasEquipo());
        diagnostico.setDetalleConsumibles(diagnosticoRequest.getDetalleConsumibles());
        diagnostico.setDescripcionRepuestos(diagnosticoRequest.getDescripcionRepuestos());

        // This uses the same conversion as creation: only a non-null string that parses as true
        // sets the flag, so leaving it out of the request sets the warranty to false.
        diagnostico.setEstadoGarantia(diagnosticoRequest.getEstadoGarantia() != null
                && Boolean.parseBoolean(diagnosticoRequest.getEstadoGarantia()));


        // Saved before any file is processed, so the new PDF and Media rows refer to the updated
        // diagnostic.
        diagnosticoRepositorio.save(diagnostico);

        mediaSaver.savePdfs(diagnostico, diagnosticoRequest.getPdf(), "DIAGNOSTICO");

        // Each image becomes a new active Media row tagged DIAGNOSTICO, with its detected type and
        // the path returned by the upload. This method removes none of the media rows stored
        // earlier.
        if (diagnosticoRequest.getMedia() != null && !diagnosticoRequest.getMedia().isEmpty()) {
            log.info("Guardando imagenes");
            diagnosticoRequest.getMedia().forEach(imagenes -> {
                Media imagen = new Media();
                imagen.setDiagnostico(diagnostico);
                imagen.setTipoArchivo(fileProcessor.getMediaType(imagenes));
                imagen.setRuta(fileProcessor.uploadSingleMediaToFileSystem(imagenes));
                imagen.setTipoEntidad("DIAGNOSTICO");
                imagen.setStatus(true);
                mediaRepositorio.save(imagen);
            });
        }
        log.info("Diagnostico con id : {} actualizado con éxito", id);
    }

    @Override
    public void eliminarDiagnosticoPorId(Integer id) {
        log.info("Eliminando diagnostico con el ID {}", id);
        // Same not-found handling as the update: a missing or already inactive id throws
        // FallosNotFoundException, so a second delete of the same id fails.
        Diagnostico diagnostico = diagnosticoRepositorio.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error(DIAGNOSTICO_NOT_FOUND);
                    return new FallosNotFoundException(DIAGNOSTICO_NOT_FOUND);
                });

        // Soft delete: the row stays, but status false hides it from every lookup here and frees
        // its seguimiento for a new diagnostic.
        diagnostico.setStatus(false);
        diagnosticoRepositorio.save(diagnostico);
        log.info("Diagnostico con ID: {} eliminado con éxito", id);
    }
}
