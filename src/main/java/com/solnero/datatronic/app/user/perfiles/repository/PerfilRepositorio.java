/*
 * Spring Data JPA repository for profiles keyed by Integer id. Its derived finders match only
 * active (status true) profiles, and its JPQL queries list active profiles and load a user's
 * profile tree.
 */
package com.solnero.datatronic.app.user.perfiles.repository;

import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.projection.PerfilProjection;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface PerfilRepositorio extends JpaRepository<Perfiles, Integer> {

  Optional<Perfiles> findByNombreAndStatusTrue(String nombre);

  /**
   * Each alias must equal a projection getter name for its value to bind.
   */
  @Query("SELECT p.id as id , p.nombre as nombre,p.descripcion as descripcion FROM Perfiles p WHERE p.status = true")
  List<PerfilProjection> findAllByStatusTrueProjection();

  /**
   * Fetch joins load modules and their permissions in one query, and DISTINCT collapses the
   * repeated profile rows those joins produce. Inner joins drop profiles with no prioritized
   * module, or whose modules have no permissions, and only join rows with prioridad true are
   * loaded. The method returns null when nothing matches and fails if more than one profile
   * matches.
   */
  @Query("SELECT DISTINCT p FROM Perfiles p " +
      "JOIN FETCH p.perfilesModulos pm " +
      "JOIN FETCH pm.modulos m " +
      "JOIN FETCH m.permisos mp " +
      "JOIN p.usuarios u " +
      "WHERE u.id = :idusuario " +
      "AND p.status = true " +
      "AND pm.prioridad = true")
  Perfiles findModulosAndPermisosByPerfilOfUsuarioId(Integer idusuario);

  Optional<Perfiles> findByIdAndStatusTrue(Integer id);


}
