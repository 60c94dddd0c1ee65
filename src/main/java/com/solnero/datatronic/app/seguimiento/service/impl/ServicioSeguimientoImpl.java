/*
 * Implements the follow-up operations on top of several JPA repositories and maps entities to DTOs
 * on the way out. Reads go only through active rows (status true), and deletion flips that flag
 * instead of removing the row. Creation first asks the database whether the caso already has the
 * etapa, then resolves both referenced entities, saves the follow-up and hands its PDFs to
 * MediaSaver. Update overwrites all fields and uploads each new PDF inline through FileProcessor
 * as a Documentos row. The case-number search combines the caso, its follow-ups and at most one
 * diagnostico, desarrollo and pruebaCalidad into one DTO.
 */
package com.solnero.datatronic.app.seguimiento.service.impl;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.casos.exception.CasosNotFoundException;
import com.solnero.datatronic.app.casos.repository.CasosRepositorio;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.desarrollo.repository.DesarrolloRepositorio;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.diagnostico.repository.DiagnosticoRepositorio;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.documents.repository.DocumentRepository;
import com.solnero.datatronic.app.etapas.exception.EtapasNotFoundExceptions;
import com.solnero.datatronic.app.etapas.repository.EtapasRepository;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.pruebaCalidad.repository.PruebaCalidadRepository;
import com.solnero.datatronic.app.seguimiento.dto.SearchSeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoEtapaCasosAlreadyExist;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoNotFoundExceptions;
import com.solnero.datatronic.app.seguimiento.mapper.SearchSeguimientoDTOMapper;
import com.solnero.datatronic.app.seguimiento.mapper.SeguimientoDTOMapper;
import com.solnero.datatronic.app.seguimiento.repository.SeguimietoRepository;
import com.solnero.datatronic.app.seguimiento.request.SearchSeguimientoRequest;
import com.solnero.datatronic.app.seguimiento.request.SeguimientoRequest;
import com.solnero.datatronic.app.seguimiento.service.ServicioSeguimiento;
import com.solnero.datatronic.async.MediaSaver;
import com.solnero.datatronic.utils.FileProcessor;

import jakarta.transaction.Transactional;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class ServicioSeguimientoImpl implements ServicioSeguimiento {
    /**
     * Every collaborator is a final field injected through the Lombok-generated constructor.
     */
    private final SeguimietoRepository seguimientoRepository;
    private final SeguimientoDTOMapper seguimientoDTOMapper;
    private final EtapasRepository etapasRepository;
    private final CasosRepositorio casosRepository;
    /**
     * Used only by actualizarSeguimiento to store each new PDF and get back its path; creation
     * uses mediaSaver instead.
     */
    private final FileProcessor fileProcessor;
    private final DiagnosticoRepositorio diagnosticoRepositorio;
    private final PruebaCalidadRepository pruebaCalidadRepository;
    private final SearchSeguimientoDTOMapper searchSeguimientoDTOMapper;
    private final DocumentRepository documentRepository;
    /**
     * Stores the PDFs of newly created follow-ups under the SEGUIMIENTO entity type.
     */
    private final MediaSaver mediaSaver;
    private final DesarrolloRepositorio desarrolloRepository;

    @Override
    public List<SeguimientoDTO> obtenerSeguimientos() {
        log.info("Obteniendo seguimientos");
        // The repository query leaves out soft-deleted follow-ups; an empty table gives an empty
        // list, not an error.
        return seguimientoRepository.findAllByStatusTrue()
                .stream()
                .map(seguimientoDTOMapper::seguimientoToDto)
                .toList();
    }

    @Override
    public SeguimientoDTO obtenerSeguimientosPorID(Integer id) {
        log.info("Obteniendo seguimiento por ID {}", id);
        // An id that does not exist and an id whose status is false both produce
        // SeguimientoNotFoundExceptions.
        Seguimiento seguimiento =seguimientoRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                });
        return seguimientoDTOMapper.seguimientoToDto(seguimiento);
    }

    /**
     * Metodo de tipo Custom que ayuda a encontrar todas las entidades que se involucran con un seguimiento
     * desde el numero de caso y busca el seguimiento, diagnosticos, desarrollo, pruebacalidad y se mapean con todos los datos necesarios
     */
    @Override
    public SearchSeguimientoDTO buscarSeguimientoPorNrCaso(SearchSeguimientoRequest seguimientoRequest) {
        log.info("Buscando seguimiento por numero de caso {}", seguimientoRequest.getNrCaso());
        // The number is matched against active casos only; an unknown number ends in
        // CasosNotFoundException before any follow-up query runs.
        Casos casos = casosRepository.findByNumeroCasoAndStatusTrue(seguimientoRequest.getNrCaso())
                .orElseThrow(() -> {
                    log.error("Caso no encontrado");
                    return new CasosNotFoundException("Caso no encontrado");
                });
        // Loads the caso's active follow-ups; the exception fires only when the repository returns
        // an empty Optional.
        Set<Seguimiento> seguimientos = seguimientoRepository.findByCasosIdAndStatusTrue(casos.getId())
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                });
        
        // The ids drive the three lookups below. For example, follow-ups 4 and 7 give the set {4,
        // 7}, and each repository is queried with that whole set.
        Set<Integer> seguimientoIds = seguimientos.stream().map(Seguimiento::getId).collect(Collectors.toSet());
        // Each of the three related records is optional: a missing one becomes null and is passed
        // to the mapper as null.
        Diagnostico diagnosticos = diagnosticoRepositorio.findBySeguimientoIdInAndStatusTrue(seguimientoIds).orElse(null);
        PruebaCalidad pruebaCalidad = pruebaCalidadRepository.findBySeguimientoIdInAndStatusTrue(seguimientoIds).orElse(null);
        Desarrollo desarrollo = desarrolloRepository.findBySeguimientoIdInAndStatusTrue(seguimientoIds).orElse(null);
        log.info("Seguimiento encontrado con exito");
        // Arguments go in the mapper's order (caso, diagnostico, desarrollo, pruebaCalidad,
        // follow-ups), which differs from the lookup order above.
        return searchSeguimientoDTOMapper.toSearchSeguimientoDTO(casos, diagnosticos, desarrollo, pruebaCalidad , seguimientos);
    }

    /**
     * The check and the insert share one transaction, so a runtime exception thrown before the
     * method returns rolls the insert back.
     */
    @Override
    @Transactional
    public Integer guardarSeguimiento(SeguimientoRequest seguimientoRequest) {
        log.info("Guardando seguimiento");


/*
* Antes de crear un nuevo seguimiento debe de ser verificado si la etapa ya esta asociada al caso
* */

        if (Boolean.TRUE.equals(seguimientoRepository.existeRelacionCasoEtapa(seguimientoRequest.getIdCaso(),seguimientoRequest.getIdEtapa()))){
            // Reached only when the function returned TRUE; a null result counts as no link and
            // creation goes on.
            log.error("Ya existe una etapa en el caso asignado al seguimiento {}", seguimientoRequest.getIdCaso());
            throw new SeguimientoEtapaCasosAlreadyExist("Ya existe una etapa en el caso asignado al seguimiento");
        }


        // The builder runs the lookups in order, so a missing etapa is reported before a missing
        // caso, and either failure throws before anything is saved. status starts true, which
        // makes the new row visible to the active-only queries.
        Seguimiento seguimiento = Seguimiento
                .builder()
                .etapas(etapasRepository
                        .findByIdAndStatusTrue(seguimientoRequest.getIdEtapa())
                        .orElseThrow(() -> {
                            log.error("Etapa no encontrada");
                            return new EtapasNotFoundExceptions("Etapa no encontrada");
                        }))
                .casos(casosRepository.findByIdAndStatusTrue(seguimientoRequest.getIdCaso())
                        .orElseThrow(() -> {
                            log.error("Caso no encontrado");
                            return new CasosNotFoundException("Caso no encontrado");
                        }))
                .nroCasoMarca(seguimientoRequest.getNroCasoMarca())
                .descripcion(seguimientoRequest.getDescripcion())
                .observacion(seguimientoRequest.getObservacion())
                .repuestos(seguimientoRequest.getRepuestos())
                .calificacion(seguimientoRequest.getCalificacion())
                .conformidadDeServicio(seguimientoRequest.getConformidadDeServicio())
                .fechaInicio(seguimientoRequest.getFechaInicio())
                .fechaFin(seguimientoRequest.getFechaFin())
                .horaInicio(seguimientoRequest.getHoraInicio())
                .horaFin(seguimientoRequest.getHoraFin())
                .estadoSeguimiento(seguimientoRequest.getEstadoSeguimiento())
                .llegadaDiasRepuesto(seguimientoRequest.getLlegadaDiasRepuesto())
                .status(true)
                .build();

        // Saved before the PDFs so MediaSaver receives a persisted follow-up; the id returned at
        // the end is read from this same instance.
        seguimientoRepository.save(seguimiento);

        // Hands the uploaded files to MediaSaver with the SEGUIMIENTO label, the same label the
        // update path writes on each Documentos row.
        mediaSaver.savePdfs(seguimiento,seguimientoRequest.getPdf(),"SEGUIMIENTO");
        log.info("Seguimiento guardado con exito");
        return seguimiento.getId();
    }


    //Funcion para actualizar el seguimiento con el id dado y agregar sus nuevos pdfs
    @Override
    public void actualizarSeguimiento(SeguimientoRequest seguimientoRequest, Integer id) {
        // Without its own @Transactional, each repository save below commits separately unless a
        // caller's transaction is open, so a failing upload leaves the field changes and the
        // earlier documents stored.
        log.info("Actualizando seguimiento con ID {}", id);

        Seguimiento seguimiento = seguimientoRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                });


        // Etapa and caso are resolved again on every update even when unchanged, and both must
        // still be active; the etapa is checked first.
        seguimiento.setEtapas(etapasRepository.findByIdAndStatusTrue(seguimientoRequest.getIdEtapa())
                .orElseThrow(() -> {
                    log.error("Etapa no encontrada");
                    return new EtapasNotFoundExceptions("Etapa no encontrada");
                }));

        seguimiento.setCasos(casosRepository.findByIdAndStatusTrue(seguimientoRequest.getIdCaso())
                .orElseThrow(() -> {
                    log.error("Caso no encontrado");
                    return new CasosNotFoundException("Caso no encontrado");
                }));

        // Every field is overwritten from the request, so a null in the request clears the stored
        // value; status is left untouched.
        seguimiento.setNroCasoMarca(seguimientoRequest.getNroCasoMarca());
        seguimiento.setDescripcion(seguimientoRequest.getDescripcion());
        seguimiento.setCalificacion(seguimientoRequest.getCalificacion());
        seguimiento.setObservacion(seguimientoRequest.getObservacion());
        seguimiento.setRepuestos(seguimientoRequest.getRepuestos());
        seguimiento.setConformidadDeServicio(seguimientoRequest.getConformidadDeServicio());
        seguimiento.setFechaInicio(seguimientoRequest.getFechaInicio());
        seguimiento.setFechaFin(seguimientoRequest.getFechaFin());
        seguimiento.setHoraInicio(seguimientoRequest.getHoraInicio());
        seguimiento.setHoraFin(seguimientoRequest.getHoraFin());
        seguimiento.setLlegadaDiasRepuesto(seguimientoRequest.getLlegadaDiasRepuesto());
        seguimiento.setEstadoSeguimiento(seguimientoRequest.getEstadoSeguimiento());
        // Field changes are written before any file is touched.
        seguimientoRepository.save(seguimiento);

        log.info("Seguimiento con ID {} actualizado con exito", id);

        log.info("Iniciando actualizacion de media");

        // Both null and an empty list skip the media step; existing documents are never removed
        // here, and new ones are only appended.
        if (seguimientoRequest.getPdf() != null && !seguimientoRequest.getPdf().isEmpty()) {
            log.info("Agregando Pdfs");
            seguimientoRequest.getPdf()
                    .forEach(file -> {
                        // Each file is uploaded first and its returned path is stored in the
                        // document, which is tagged SEGUIMIENTO and points at this follow-up.
                        Documentos documento = Documentos.builder()
                                .seguimiento(seguimiento)
                                .tipoEntidad("SEGUIMIENTO")
                                .rutaDocumento(fileProcessor.uploadSinglePdfToFileSystem(file))
                                .build();
                        // Links the document on the follow-up side as well; the document is then
                        // saved on its own rather than through a second save of the follow-up.
                        seguimiento.addDocumento(documento);
                        documentRepository.save(documento);
                    });
        }

    }

    @Override
    public void eliminarSeguimiento(Integer id) {
        log.info("Eliminando seguimiento con ID {}", id);
        // Deleting an id that is already deleted or unknown throws SeguimientoNotFoundExceptions,
        // so deletion cannot be repeated.
        Seguimiento seguimiento = seguimientoRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Seguimiento no encontrado");
                    return new SeguimientoNotFoundExceptions("Seguimiento no encontrado");
                });

        // Soft delete: the row stays, but every status-true query in the repository stops
        // returning it.
        seguimiento.setStatus(false);
        seguimientoRepository.save(seguimiento);
        log.info("Seguimiento con ID {} eliminado con exito", id);
    }
}
