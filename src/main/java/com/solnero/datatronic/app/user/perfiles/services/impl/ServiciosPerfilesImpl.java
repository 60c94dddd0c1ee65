/*
 * Implements profile management on top of the profile, module, permission, user and join-row
 * repositories, with the two MapStruct mappers shaping what reads return. Every lookup by id
 * accepts only active profiles and turns a miss into PerfilNotFoundException. Replacing a
 * profile's modules compares the current join rows with the requested ids, deletes and inserts
 * rows to match, and then removes, for each active user of the profile, the individual permissions
 * that belonged to removed modules. Deleting is soft: status becomes false, so the active-only
 * finders stop returning the profile.
 */
package com.solnero.datatronic.app.user.perfiles.services.impl;

import com.solnero.datatronic.app.user.modulos.entity.Modulos;
import com.solnero.datatronic.app.user.modulos.repository.ModuloRepository;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilWithModulosWithPermissionDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.entity.PerfilesModulos;
import com.solnero.datatronic.app.user.perfiles.exception.PerfilNotFoundException;
import com.solnero.datatronic.app.user.perfiles.mapper.PerfilWithModulosWithPermissionDTOMapper;
import com.solnero.datatronic.app.user.perfiles.mapper.PerfilesToUpdateDTOMapper;
import com.solnero.datatronic.app.user.perfiles.projection.PerfilProjection;
import com.solnero.datatronic.app.user.perfiles.repository.PerfilRepositorio;
import com.solnero.datatronic.app.user.perfiles.repository.PerfilesModulosRepositorio;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesOfModulosRequest;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesRequest;
import com.solnero.datatronic.app.user.perfiles.services.ServicioPerfiles;
import com.solnero.datatronic.app.user.permisos.repository.PermisosRepository;
import com.solnero.datatronic.app.user.usuario.entity.UsuarioPermisos;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioPermisosRepository;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;

import jakarta.transaction.Transactional;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ServiciosPerfilesImpl implements ServicioPerfiles {

  private static final Logger log = LoggerFactory.getLogger(ServiciosPerfilesImpl.class);
  /**
   * Dependencies are set once by the constructor at the end of the class.
   */
  private final PerfilRepositorio perfilRepositorio;
  private final PerfilesToUpdateDTOMapper perfilesToUpdateDTOMapper;
  private final PerfilWithModulosWithPermissionDTOMapper perfilWithModulosWithPermissionDTOMapper;
  private final PermisosRepository permisosRepository;
  private final ModuloRepository moduloRepository;
  private final UsuarioRepositorio usuarioRepositorio;
  private final UsuarioPermisosRepository usuarioPermisosRepository;
  private final PerfilesModulosRepositorio perfilesModulosRepositorio;

  @Override
  public List<PerfilProjection> obtenerPerfiles() {
    log.info("Obteniendo perfiles");
    // Returns only active profiles as id, name and description projections, or an empty list when
    // there are none.
    return perfilRepositorio.findAllByStatusTrueProjection();
  }

  @Override
  public PerfilWithModulosWithPermissionDTO obtenerPerfilesWithModulosWithPermissions(
      Integer idusuario) {
    log.info("Obteniendo perfiles con modulos y permisos por ID de usuario : {}", idusuario);
    // If the user has no active profile with prioritized modules, the query returns null and the
    // mapper passes that null on to the caller.
    return perfilWithModulosWithPermissionDTOMapper.perfilWithModulosWithPermissionDTO(perfilRepositorio.findModulosAndPermisosByPerfilOfUsuarioId(idusuario));
  }

  @Override
  public PerfilesToUpdateDTO perfilesWithModulosbyidPefil(Integer id) {
    log.info("Obteniendo perfil con modulos  por ID : {}", id);
    // An absent id and an inactive profile both throw, so a soft-deleted profile cannot be read
    // for editing.
    Perfiles perfiles = perfilRepositorio.findByIdAndStatusTrue(id)
        .orElseThrow(() -> {
          log.error("Perfil no encontrado");
          return new PerfilNotFoundException("Perfil no encontrado");
        });
    return perfilesToUpdateDTOMapper.perfilesToPerfilesToUpdateDTO(perfiles);
  }

  /**
   * Runs in one transaction, so the join-row deletes and inserts and the permission removals
   * commit or roll back together.
   */
  @Override
  @Transactional
  public void guardarModulosPorPerfil(Integer idPerfil,
      PerfilesOfModulosRequest perfilesOfModulosRequest) {

    log.info("Guardando modulos por perfil ");
    // The profile's current join rows are the baseline. findAllById returns only modules that
    // exist, so unknown ids are skipped. Example: current modules {1,2} and request {2,3}: module
    // 3 gets a new row, module 1's row is deleted and module 2 is left alone. An empty request
    // removes every module. Matching relies on Modulos.equals, both in the noneMatch filter and in
    // nuevosModulos.contains.
    Perfiles perfiles = perfilRepositorio.findByIdAndStatusTrue(idPerfil)
        .orElseThrow(() -> {
          log.error("Perfil no encontrado");
          return new PerfilNotFoundException("Perfil no encontrado");
        });

    // Obtener los modulos actuales del perfil
    Set<PerfilesModulos> perfilesModulosActuales = perfiles.getPerfilesModulos();

    // Obtener los nuevos modulos de la solicitud
    List<Modulos> nuevosModulos = moduloRepository.findAllById(perfilesOfModulosRequest.getIdmodulos());

    // Crear una nueva relación PerfilesModulos para los nuevos modulos que no están ya en la relación
    Set<PerfilesModulos> nuevosPerfilesModulos = nuevosModulos.stream()
        .filter(modulo -> perfilesModulosActuales.stream().noneMatch(perfilesModulo -> perfilesModulo.getModulos().equals(modulo)))
        .map(modulo -> {
          // Each new join row links this profile to the module and has prioridad true, which the
          // user-profile query requires before the row appears.
          PerfilesModulos perfilesModulos = new PerfilesModulos();
          perfilesModulos.setPerfiles(perfiles);
          perfilesModulos.setPrioridad(true);
          perfilesModulos.setModulos(modulo);
          return perfilesModulos;
        })
        .collect(Collectors.toSet());

    // Eliminar las relaciones PerfilesModulos que ya no están en la solicitud de nuevos modulos
    Set<PerfilesModulos> perfilesModulosParaEliminar = perfilesModulosActuales.stream()
        .filter(perfilesModulo -> !nuevosModulos.contains(perfilesModulo.getModulos()))
        .collect(Collectors.toSet());

    //Eliminar la asociacion entre los modulos y el perfil que se van a eliminar
    perfilesModulosRepositorio.deleteAll(perfilesModulosParaEliminar);

    // Guardar las nuevas relaciones PerfilesModulos
    perfilesModulosRepositorio.saveAll(nuevosPerfilesModulos);

    // Obtener todos los id de modulo que estan siendo desasociados del perfil
    Set<Integer> modulosEliminados = perfilesModulosParaEliminar.stream()
        .map(perfilesModulo -> perfilesModulo.getModulos().getId())
        .collect(Collectors.toSet());


    // Permission cleanup runs only when at least one module was removed; adding modules grants no
    // user permissions here. Example: removing module 1 looks up module 1's permission ids, then
    // each active user holding profile idPerfil has the UsuarioPermisos rows for those ids
    // deleted.
    if (!modulosEliminados.isEmpty()) {
      // Deletion is done per user, with one lookup and one deleteAll each, so the cost grows with
      // the number of active users holding the profile.
      log.info("Eliminando permisos asociados a los modulos eliminados");
      // buscar todos los permisos que pertenecen a los modulos eliminados del perfil
      Set<Integer>  permisosIdEliminados = permisosRepository.findByModulosIn(modulosEliminados);

      // buscar todos los usuarios activos que posean el perfil
      List<Integer> usuariosidConElPerfil = usuarioRepositorio.findByPerfilIdAndStatusTrue(idPerfil);

      // por cada usuario con el perfil vamos a eliminar los permisos desasociados correspondientemente
      usuariosidConElPerfil.forEach(usuarioid -> {
        // buscar los permisos del usuario que se deben desasociar basado en los modulos eliminados del perfil
        Set<UsuarioPermisos> usuarioConPermisoAeliminar = usuarioPermisosRepository.findByUsuarioIdAndPermisoIds(usuarioid, permisosIdEliminados);
        // eliminar las asociaciones
        usuarioPermisosRepository.deleteAll(usuarioConPermisoAeliminar);
      });

    }
  }

  @Override
  public void actualizarPerfil(PerfilesRequest perfilesRequest, Integer id) {
    log.info("Actualizando perfil con ID : {}", id);
    // Only name and description change; status and module links are kept. A null name or
    // description in the request is written as null.
    Perfiles perfiles = perfilRepositorio.findByIdAndStatusTrue(id)
        .orElseThrow(() -> {
          log.error("Perfil no encontrado");
          return new PerfilNotFoundException("Perfil no encontrado");
        });

    perfiles.setNombre(perfilesRequest.getNombre());
    perfiles.setDescripcion(perfilesRequest.getDescripcion());
    // The loaded entity already has its id, so saving updates the existing row instead of
    // inserting a new one.
    perfilRepositorio.save(perfiles);
    log.info("Perfil con ID : {} actualizado con éxito", id);
  }

  @Override
  public void guardarPerfil(PerfilesRequest perfilesRequest) {
    log.info("Guardando perfil");
    // New profiles start active so the active-only finders see them. No modules are attached, and
    // no id is set on the builder.
    Perfiles perfiles = Perfiles.builder()
        .nombre(perfilesRequest.getNombre())
        .descripcion(perfilesRequest.getDescripcion())
        .status(true)
        .build();
    perfilRepositorio.save(perfiles);
    log.info("Perfil guardado con éxito");
  }

  @Override
  public void eliminarPerfil(Integer id) {
    log.info("Eliminando perfil con ID : {}", id);
    Perfiles perfiles = perfilRepositorio.findByIdAndStatusTrue(id)
        .orElseThrow(() -> {
          log.error("Perfil no encontrado");
          return new PerfilNotFoundException("Perfil no encontrado");
        });

    // Soft delete: the row, its module links and its users stay, and only status changes.
    // Afterwards findByIdAndStatusTrue no longer finds the profile, so a second call throws.
    perfiles.setStatus(false);
    perfilRepositorio.save(perfiles);
    log.info("Perfil con ID : {} eliminado con éxito", id);
  }

  public ServiciosPerfilesImpl(final PerfilRepositorio perfilRepositorio,
      final PerfilesToUpdateDTOMapper perfilesToUpdateDTOMapper,
      final PerfilWithModulosWithPermissionDTOMapper perfilWithModulosWithPermissionDTOMapper,
      final PermisosRepository permisosRepository, final ModuloRepository moduloRepository,
      final UsuarioRepositorio usuarioRepositorio,
      final UsuarioPermisosRepository usuarioPermisosRepository,
      final PerfilesModulosRepositorio perfilesModulosRepositorio) {
    this.perfilRepositorio = perfilRepositorio;
    this.perfilesToUpdateDTOMapper = perfilesToUpdateDTOMapper;
    this.perfilWithModulosWithPermissionDTOMapper = perfilWithModulosWithPermissionDTOMapper;
    this.permisosRepository = permisosRepository;
    this.moduloRepository = moduloRepository;
    this.usuarioRepositorio = usuarioRepositorio;
    this.usuarioPermisosRepository = usuarioPermisosRepository;
    this.perfilesModulosRepositorio = perfilesModulosRepositorio;
  }
}
