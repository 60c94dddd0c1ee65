/*
 * Manages service cases: paged listings and keyword searches mapped to CasosDTO, lookup by id, the
 * latest case number, creation, update and soft deletion. Creation and update both resolve the
 * client, priority, equipment, assigned user and branch by id through findByIdAndStatusTrue,
 * failing with a not-found exception at the first missing one, and then copy the remaining request
 * fields onto the entity. After the case is saved, both hand the request's media to MediaSaver;
 * creation also records an initial follow-up entry, and update first deactivates stored media
 * whose path the request no longer lists. Deletion sets status to false, and every lookup by id
 * only finds cases whose status is true.
 */
package com.solnero.datatronic.app.casos.service.impl;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.casos.exception.CasosAlredyExistException;
import com.solnero.datatronic.app.casos.exception.CasosNotFoundException;
import com.solnero.datatronic.app.casos.exception.TerminosNotAceptedException;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.casos.repository.CasosRepositorio;
import com.solnero.datatronic.app.casos.request.CasosRequest;
import com.solnero.datatronic.app.casos.service.ServicioCasos;
import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.clientes.exception.ClienteNotFounException;
import com.solnero.datatronic.app.clientes.repository.ClientesRepository;
import com.solnero.datatronic.app.diagnostico.mapper.DiagnosticoDTOMapper;
import com.solnero.datatronic.app.diagnostico.repository.DiagnosticoRepositorio;
import com.solnero.datatronic.app.equipos.entity.Equipos;
import com.solnero.datatronic.app.equipos.exception.EquiposNotFoundException;
import com.solnero.datatronic.app.equipos.repository.EquiposRepository;
import com.solnero.datatronic.app.etapas.entity.Etapas;
import com.solnero.datatronic.app.etapas.exception.EtapasNotFoundExceptions;
import com.solnero.datatronic.app.etapas.repository.EtapasRepository;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.repository.MediaRepositorio;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;
import com.solnero.datatronic.app.prioridadAtencion.exception.PrioridadAtencionNotFoundException;
import com.solnero.datatronic.app.prioridadAtencion.repository.PrioridadAtencionRepositorio;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.seguimiento.repository.SeguimietoRepository;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.sucursales.exception.SucursalNotFoundException;
import com.solnero.datatronic.app.sucursales.repository.SucursalesRepository;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioNotFoundException;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;
import com.solnero.datatronic.async.MediaSaver;

import jakarta.transaction.Transactional;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Spring registers this class as a service bean and builds it through the constructor further
 * down, the only constructor in the class.
 */
@Service
public class ServicioCasosImpl implements ServicioCasos {

  private static final Logger log = LoggerFactory.getLogger(ServicioCasosImpl.class);
  private final CasosRepositorio casosRepositorio;
  private final CasosDTOMapper casosDTOMapper;
  private final ClientesRepository clientesRepositorio;
  private final PrioridadAtencionRepositorio prioridadAtencionRepositorio;
  private final EquiposRepository equiposRepository;
  private final UsuarioRepositorio usuariosRepository;
  private final MediaRepositorio mediaRepositorio;
  private final SeguimietoRepository seguimietoRepository;
  private final SucursalesRepository sucursalesRepository;
  private final EtapasRepository etapasRepository;
  private final DiagnosticoRepositorio diagnosticoRepositorio;
  private final MediaSaver mediaSaver;
  /**
   * One message shared by every case-not-found exception raised when a lookup by id finds no
   * active case.
   */
  private static final String CASO_NOT_FOUND = "Caso no encontrado";

  /**
   * Picks one of three queries and maps each entity in the resulting page to a CasosDTO, so page
   * size, number and total come from the repository page.
   */
  @Override public Page<CasosDTO> obtenerAllCasos(Pageable pageable, String keyword, Integer idSucursal) {
    log.info("Obteniendo casos");
    // A branch id takes precedence: the keyword is passed along and filters within that branch,
    // and the unfiltered keyword search below is never reached.
    if (idSucursal != null) {
      return obtenerCasosbySucursal(pageable, idSucursal, keyword);
    }
    // A keyword of only spaces counts as absent, so " " lists all active cases rather than
    // searching for a blank string.
    if (keyword != null && !keyword.trim().isEmpty()) {
      return casosRepositorio.findByKeywordAllCasos(keyword, pageable).map(casosDTOMapper::casosToCasosDTO);
    }
    return casosRepositorio.findAllByStatusTrue(pageable).map(casosDTOMapper::casosToCasosDTO);
  }

  /**
   * Same keyword rule as the listing above, limited to one branch; note that the parameter order
   * differs from obtenerAllCasos.
   */
  @Override public Page<CasosDTO> obtenerCasosbySucursal(Pageable pageable, Integer idSucursal, String keyword) {
    if (keyword != null && !keyword.trim().isEmpty()) {
      return casosRepositorio.findByKeywordAllCasosAndSucursalesId(keyword, pageable, idSucursal)
          .map(casosDTOMapper::casosToCasosDTO);
    }
    return casosRepositorio.findAllByStatusTrueAndSucursalesId(idSucursal, pageable).map(casosDTOMapper::casosToCasosDTO);
  }

  /**
   * Filters by the assigned user's id and the branch id together, with the same blank-keyword rule
   * as the other listings.
   */
  @Override public Page<CasosDTO> obtenerCasosPorSoporte(Integer id, Pageable pageable, Integer idSucursal, String keyword) {
    log.info("Obteniendo casos por soporte");
    if (keyword != null && !keyword.trim().isEmpty()) {
      return casosRepositorio.findByKeywordAndUserId(keyword, id, idSucursal, pageable).map(casosDTOMapper::casosToCasosDTO);
    }
    return casosRepositorio.findAllByUsuarioAsignadoIdAndSucursalesIdAndStatusTrue(id,idSucursal, pageable)
        .map(casosDTOMapper::casosToCasosDTO);
  }

  /**
   * Only a case with status true is found, so a soft-deleted id produces CasosNotFoundException
   * rather than a DTO.
   */
  @Override public CasosDTO obtenerCasoPorId(Integer id) {
    log.info("Obteniendo caso por id");
    return casosDTOMapper.casosToCasosDTO(casosRepositorio.findByIdAndStatusTrue(id).orElseThrow(
        () -> new CasosNotFoundException(CASO_NOT_FOUND)));
  }

  @Override public String obtenerUltimoCaso() {
    log.info("Obteniendo ultimo caso");
    // The repository query runs once for the null check and again for the value that is returned,
    // so the two calls can read different rows if a case is inserted in between.
    if (casosRepositorio.ultimoCasoRegistrado() != null) {
      return casosRepositorio.ultimoCasoRegistrado();
    }
    log.info("No se encontraron casos para determinar el ultimo caso registrado");
    throw new CasosNotFoundException("No se encontraron casos para determinaar el ultimo caso registrado");
  }

  /**
   * Spring's proxy treats this jakarta annotation as a transaction boundary, so the case save, the
   * media status changes and the media saving run inside one transaction when the method is called
   * through the bean.
   */
  @Transactional
  @Override public void actualizarCaso(CasosRequest casosRequest, Integer id) {
    log.info("Iniciando actualizacion del caso con id: {} ", id);

    // Inactive cases are rejected before any related record is read.
    Casos casos = casosRepositorio.findByIdAndStatusTrue(id).orElseThrow(
        () -> {
          log.error(CASO_NOT_FOUND);
          return new CasosNotFoundException(CASO_NOT_FOUND);
        });

    // The related records are resolved in a fixed order (client, priority, equipment, assigned
    // user, branch); the first id without an active match throws, and later lookups are skipped.
    casos.setClientes(
        clientesRepositorio.findByIdAndStatusTrue(casosRequest.getIdCliente()).orElseThrow(
            () ->{
              log.error("Cliente no encontrado");
              return new ClienteNotFounException("Cliente no encontrado");
            }
        ));

    casos.setPrioridadAtencion(
        prioridadAtencionRepositorio.findByIdAndStatusTrue(casosRequest.getIdPrioridadAtencion()).orElseThrow(
            () ->{
              log.error("Prioridad no encontrada");
              return new PrioridadAtencionNotFoundException("Prioridad no encontrada");
            }
        ));

    casos.setEquipo(
        equiposRepository.findByIdAndStatusTrue(casosRequest.getIdEquipo()).orElseThrow(
            () ->{
              log.error("Equipo no encontrado");
              return new EquiposNotFoundException("Equipo no encontrado");
            }
        )
    );


    casos.setUsuarioAsignado(
        usuariosRepository.findByIdAndStatusTrue(casosRequest.getIdUsuarioAsignado()).orElseThrow(
           () ->{
             log.error("Usuario no encontrado");
             return new UsuarioNotFoundException("Usuario no encontrado");
           }
        )
    );

    casos.setSucursales(
        sucursalesRepository.findByIdAndStatusTrue(casosRequest.getIdSucursal()).orElseThrow(
            () ->{
              log.error("Sucursal no encontrada");
              return new SucursalNotFoundException("Sucursal no encontrada");
            }
        )
    );


    // Plain fields are copied as they arrive, so a null in the request overwrites the stored value
    // with null.
    casos.setDescripcion(casosRequest.getDescripcion());
    casos.setTipoServicio(casosRequest.getTipoServicio());
    casos.setNumeroCaso(casosRequest.getNumeroCaso());

    // The terms check comes after the entity has already been changed in memory but before save is
    // called; a request with the flag false stops here without reaching the media handling.
    if(!casosRequest.isAceptoTerminos()){
      log.error("Debe aceptar los terminos");
      throw new TerminosNotAceptedException("Debe aceptar los terminos");
    }

    // Reaching this line means the check above passed, so true is written directly.
    casos.setAceptoTerminos(true);
    casos.setCalificacion(casosRequest.getCalificacion());
    casos.setEtapa(casosRequest.getEtapa());
    casos.setEstadoCaso(casosRequest.getEstadoCaso());
    casos.setOrdenServicio(casosRequest.getOrdenServicio());
    casos.setNumeroSerie(casosRequest.getNumSerie());
    casos.setProximoMantenimiento(casosRequest.getProximoMantenimiento());
    casos.setGarantia(casosRequest.getGarantia());
    casos.setPeriodoGarantiaMeses(casosRequest.getPeriodoGarantiaMeses());
    casos.setObservaciones(casosRequest.getObservaciones());
    casos.setSede(casosRequest.getSede());
    casos.setAreaPerteneciente(casosRequest.getAreaPerteneciente());
    casos.setUsuarioRegistro(casosRequest.getUsuarioRegistro());

    // The case is saved before media handling, so MediaSaver receives an entity that already holds
    // the updated relations.
    casosRepositorio.save(casos);

    log.info("Caso con ID: {} actualizado en la base de datos", id);


    log.info("Iniciando actualizacion de media");
    // Media already linked to the case but missing from the request's URL list is deactivated
    if (casosRequest.getMediaUrls() != null) {
      // When the URL list is null this whole block is skipped and stored media stay as they are;
      // otherwise only the case's media whose status is true are loaded.
      List<Media> mediaList = mediaRepositorio.findAllByCasosIdAndStatusTrue(id);

      // An empty list means the caller kept no existing media, so every active media row of the
      // case is deactivated.
      if (casosRequest.getMediaUrls().isEmpty()) {
        log.info("No se encontraron archivos de media en la actualización");
        log.info("Colocando en false todos los archivos de media vinculados al caso con ID: {}", id);
        mediaList.forEach(media -> media.setStatus(false));
      } else {
        log.info("Colocando en false los archivos de media que no estan en la lista de media urls");
        mediaList.forEach(media -> {
          // Paths must match exactly: with stored paths a, b and c and a request listing a and c,
          // only b is set to false.
          if (!casosRequest.getMediaUrls().contains(media.getRuta())) {
            media.setStatus(false);
          }
        });
      }
      // All loaded rows are saved, including those whose status was left unchanged.
      mediaRepositorio.saveAll(mediaList);
      log.info("Media actualizada para el caso con ID: {}", id);
    }



    log.info("Iniciando Procesamiento de media");
    // New uploads are processed after the old ones have been pruned; the entity, the request's
    // media and the label "casos" are passed unchanged.
    mediaSaver.saveMedia(casos, casosRequest.getMedia(), "casos");

    log.info("Actualización del caso con ID: {} completada", id);
  }

  @Transactional
  @Override public void guardarCaso(CasosRequest casosRequest) {
    log.info("Iniciando guardado de caso");

    // Only a return value of exactly 1 counts as a duplicate case number; any other value lets the
    // creation continue.
    if(casosRepositorio.existeCaso(casosRequest.getNumeroCaso()) == 1){
      log.error("El caso ya existe");
      throw new CasosAlredyExistException("El caso ya existe");
    }

    // Unlike the update, creation checks the duplicate number and the terms before any related
    // record is looked up, so neither failure costs a query beyond existeCaso.
    if(!casosRequest.isAceptoTerminos()){
      log.error("Debe aceptar los terminos");
      throw new TerminosNotAceptedException("Debe aceptar los terminos");
    }

    // The related records are resolved in the same order as in the update, the registration date
    // is today's date and status starts as true; a missing record throws before anything is saved.
    Casos casos = Casos.builder()
        .clientes(
            clientesRepositorio.findByIdAndStatusTrue(casosRequest.getIdCliente()).orElseThrow(
                () ->{
                  log.error("Cliente no encontrado");
                  return new ClienteNotFounException("Cliente no encontrado");
                }))
        .prioridadAtencion(
            prioridadAtencionRepositorio.findByIdAndStatusTrue(casosRequest.getIdPrioridadAtencion()).orElseThrow(
                () ->{
                  log.error("Prioridad no encontrada");
                  return new PrioridadAtencionNotFoundException("Prioridad no encontrada");
                }))
        .equipo(
            equiposRepository.findByIdAndStatusTrue(casosRequest.getIdEquipo()).orElseThrow(
                () ->{
                  log.error("Equipo no encontrado");
                  return new EquiposNotFoundException("Equipo no encontrado");
                }))
        .usuarioAsignado(
            usuariosRepository.findByIdAndStatusTrue(casosRequest.getIdUsuarioAsignado()).orElseThrow(
                () ->{
                  log.error("Usuario no encontrado");
                  return new UsuarioNotFoundException("Usuario no encontrado");
                }))
        .sucursales(
            sucursalesRepository.findByIdAndStatusTrue(casosRequest.getIdSucursal()).orElseThrow(
                () ->{
                  log.error("Sucursal no encontrada");
                  return new SucursalNotFoundException("Sucursal no encontrada");
                }))
        .descripcion(casosRequest.getDescripcion())
        .tipoServicio(casosRequest.getTipoServicio())
        .numeroCaso(casosRequest.getNumeroCaso())
        .aceptoTerminos(casosRequest.isAceptoTerminos())
        .calificacion(casosRequest.getCalificacion())
        .etapa(casosRequest.getEtapa())
        .estadoCaso(casosRequest.getEstadoCaso())
        .ordenServicio(casosRequest.getOrdenServicio())
        .numeroSerie(casosRequest.getNumSerie())
        .fechaRegistro(LocalDate.now())
        .proximoMantenimiento(casosRequest.getProximoMantenimiento())
        .periodoGarantiaMeses(casosRequest.getPeriodoGarantiaMeses())
        .observaciones(casosRequest.getObservaciones())
        .sede(casosRequest.getSede())
        .status(true)
        .areaPerteneciente(casosRequest.getAreaPerteneciente())
        .usuarioRegistro(casosRequest.getUsuarioRegistro())
        .garantia(casosRequest.getGarantia())
        .build();
    // The case is saved first because the follow-up entry built below refers to it.
    casosRepositorio.save(casos);
    log.info("Caso guardado en la base de datos");


    // The follow-up entry links the case to the stage with id 1 and is marked completed; its start
    // and end dates and times come from separate now() calls, so the two times can differ by a few
    // milliseconds.
    Seguimiento seguimiento = Seguimiento.builder()
        .casos(casos)
        .etapas(etapasRepository.findByIdAndStatusTrue(1).orElseThrow(
            () ->{
              log.error("No se encontro la etapa de registro del caso");
              return new EtapasNotFoundExceptions("No se encontro la etapa de registro del caso");
            }))
        .descripcion("Se ha creado el caso")
        .observacion("Se ha creado el caso")
        .estadoSeguimiento("Completado")
        .fechaInicio(LocalDate.now())
        .fechaFin(LocalDate.now())
        .horaInicio(LocalTime.now())
        .horaFin(LocalTime.now())
        .status(true)
        .build();
    // If stage 1 is missing, the exception is thrown after the case has already been saved within
    // this transaction.
    seguimietoRepository.save(seguimiento);
    log.info("Seguimiento creado para el caso con ID: {}", casos.getId());

    log.info("Iniciando procesamiento de media");
    // Media are processed last, once the case and its follow-up entry have been saved.
    mediaSaver.saveMedia(casos, casosRequest.getMedia(), "casos");

    log.info("Caso guardado con exito");
  }

  /**
   * A soft delete: the row stays and status becomes false, so a second call with the same id
   * throws CasosNotFoundException because the lookup only matches active cases.
   */
  @Override public void eliminarCaso(Integer id) {
    log.info("Iniciando eliminación del caso con ID: {}", id);

    Casos casos = casosRepositorio.findByIdAndStatusTrue(id).orElseThrow(
        () -> new CasosNotFoundException(CASO_NOT_FOUND));

    casos.setStatus(false);
    casosRepositorio.save(casos);

    log.info("Caso con ID: {} eliminado", id);

  }

  /**
   * With a keyword the repository pages the results; without one, all matching cases are loaded
   * and a page is cut from the list in memory. Both paths throw CasosNotFoundException when
   * nothing is found.
   */
  @Override public Page<CasosDTO> obtenerCasosPorFallas(Integer idFalla, Pageable pageable, String keyword) {
    log.info("Obteniendo casos por fallas");
    if (keyword != null && !keyword.trim().isEmpty()) {
      Page<CasosDTO> casos = casosRepositorio.findCasosByFallaIdAndKeyword(idFalla, keyword, pageable)
          .map(casosDTOMapper::casosToCasosDTO);
      // Only the returned page's content is checked, so asking for a page past the last one throws
      // too, even when earlier pages hold results.
      if (casos.isEmpty()) {
        log.error("No se encontraron diagnosticos con la falla con ID: {}", idFalla);
        throw new CasosNotFoundException("No se encontraron diagnosticos con la falla con ID: " + idFalla);
      }
      return casos;
    } else {
      // Every case for the failure is loaded and mapped before paging, so memory use grows with
      // the number of matches and not with the page size.
      List<CasosDTO> casos = casosRepositorio.findCasosByFallaId(idFalla).stream()
          .map(casosDTOMapper::casosToCasosDTO).toList();
      if (casos.isEmpty()) {
        log.error("No se encontraron diagnosticos con la falla con ID: {}", idFalla);
        throw new CasosNotFoundException("No se encontraron diagnosticos con la falla con ID: " + idFalla);
      }
      // The offset is capped at the list size before the long is narrowed to int, so the cast
      // cannot overflow. With 25 cases and size 10, page 2 (offset 20) gives start 20 and end 25,
      // and offset 30 gives start 25 and end 25, an empty page.
      int start = (int) Math.min(pageable.getOffset(), casos.size());
      int end = Math.min(start + pageable.getPageSize(), casos.size());
      List<CasosDTO> pageContent = casos.subList(start, end);
      // The total passed here is the full list size, so page counts match those of a page the
      // repository would build.
      return new PageImpl<>(pageContent, pageable, casos.size());
    }
  }

  /**
   * Spring passes every dependency to this constructor; the diagnostic repository and mapper are
   * stored but not used by any method here.
   */
  public ServicioCasosImpl(final CasosRepositorio casosRepositorio, final CasosDTOMapper casosDTOMapper,
      final ClientesRepository clientesRepositorio,
      final PrioridadAtencionRepositorio prioridadAtencionRepositorio, final EquiposRepository equiposRepository,
      final UsuarioRepositorio usuariosRepository, final MediaRepositorio mediaRepositorio,
      final SeguimietoRepository seguimietoRepository, final SucursalesRepository sucursalesRepository,
      final EtapasRepository etapasRepository, final DiagnosticoRepositorio diagnosticoRepositorio,
      final MediaSaver mediaSaver, final DiagnosticoDTOMapper diagnosticoDTOMapper) {
    this.casosRepositorio = casosRepositorio;
    this.casosDTOMapper = casosDTOMapper;
    this.clientesRepositorio = clientesRepositorio;
    this.prioridadAtencionRepositorio = prioridadAtencionRepositorio;
    this.equiposRepository = equiposRepository;
    this.usuariosRepository = usuariosRepository;
    this.mediaRepositorio = mediaRepositorio;
    this.seguimietoRepository = seguimietoRepository;
    this.sucursalesRepository = sucursalesRepository;
    this.etapasRepository = etapasRepository;
    this.diagnosticoRepositorio = diagnosticoRepositorio;
    this.mediaSaver = mediaSaver;
    this.diagnosticoDTOMapper = diagnosticoDTOMapper;
  }
  /**
   * Declared after the constructor, which assigns it like the other final fields.
   */
  private final DiagnosticoDTOMapper diagnosticoDTOMapper;
}
