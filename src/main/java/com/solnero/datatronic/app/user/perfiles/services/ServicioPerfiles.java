/*
 * Contract for profile operations: listing active profiles, reading a user's profile with modules
 * and permissions, reading one profile for editing, replacing its modules, and creating, updating
 * or soft-deleting profiles.
 */
package com.solnero.datatronic.app.user.perfiles.services;

import com.solnero.datatronic.app.user.perfiles.dto.PerfilWithModulosWithPermissionDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.projection.PerfilProjection;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesOfModulosRequest;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesRequest;

import jakarta.transaction.Transactional;

import java.util.List;

public interface ServicioPerfiles {

  List<PerfilProjection> obtenerPerfiles();

  PerfilWithModulosWithPermissionDTO obtenerPerfilesWithModulosWithPermissions(Integer idusuario);

  PerfilesToUpdateDTO perfilesWithModulosbyidPefil(Integer idperfil);

  /**
   * Replaces the profile's modules with the requested ids and removes users' permissions that
   * belonged to modules taken away.
   */
  void guardarModulosPorPerfil(Integer idPerfil, PerfilesOfModulosRequest perfilesOfModulosRequest);

  @Transactional
  void actualizarPerfil(PerfilesRequest perfilesRequest , Integer id);

  @Transactional
  void guardarPerfil(PerfilesRequest perfilesRequest);

  /**
   * Marks the profile inactive instead of deleting the row.
   */
  @Transactional
  void eliminarPerfil(Integer id);
}
