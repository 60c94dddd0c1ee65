/*
 * Spring Data repository for user-permission links. Besides the inherited CRUD methods, it adds
 * JPQL reads keyed by user id and a derived delete by user id.
 */
package com.solnero.datatronic.app.user.usuario.repository;

import com.solnero.datatronic.app.user.usuario.entity.UsuarioPermisos;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioWIthModuloPermisonProjection;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UsuarioPermisosRepository extends JpaRepository<UsuarioPermisos, Integer> {

    /**
     * All joins are inner, so the query returns one row per user, permission and module. A
     * permission with three modules appears three times. Users with no permission, or with
     * permissions that have no module, return nothing. The aliases match the projection's getters.
     */
    @Query("SELECT " +
            "pm.id as idPermiso, " +
            "pm.nombre as nombrePermiso, " +
            "m.id as idModulo, " +
            "m.nombre as nombreModulo " +
            "FROM Usuarios u " +
            "JOIN u.usuarioPermisos up " +
            "JOIN up.permisos pm " +
            "JOIN pm.modulos m " +
            "WHERE u.id = :usuarioId")

    List<UsuarioWIthModuloPermisonProjection> findModulosAndPermisoByIdUsuario(Integer usuarioId);

    /**
     * Returns one permission name per link, so two links to the same permission give the name
     * twice.
     */
    @Query("SELECT p.nombre " +
            "FROM UsuarioPermisos up " +
            "JOIN up.permisos p " +
            "JOIN up.usuario u " +
            "WHERE u.id = :usuarioId ")

    List<String> findOnlyPermisosNameByUsuarioId(Long usuarioId);

    /**
     * Profile names are read through the user's perfiles association, not through the link entity
     * this repository manages.
     */
    @Query("SELECT p.nombre " +
            "FROM Usuarios u " +
            "JOIN u.perfiles p " +
            "WHERE u.id = :usuarioId ")

    List<String> findOnlyPerfilesNameByUsuarioId(Long usuarioId);


    /**
     * Returns only the user's links whose permission id is in the given set. The Set result drops
     * duplicate entities.
     */
    @Query("SELECT up FROM UsuarioPermisos up WHERE up.usuario.id = :usuarioId AND up.permisos.id IN :permisoIds")
    Set<UsuarioPermisos> findByUsuarioIdAndPermisoIds(@Param("usuarioId") Integer usuarioId, @Param("permisoIds") Set<Integer> permisoIds);

    /**
     * A derived delete on the usuario.id path: Spring Data finds the user's links and removes each
     * one.
     */
    void deleteByUsuarioId(Integer usuarioId);
}
