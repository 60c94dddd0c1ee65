/*
 * Spring Data repository for Permisos keyed by Integer id, with one extra JPQL query that looks up
 * permission ids by module.
 */
package com.solnero.datatronic.app.user.permisos.repository;

import com.solnero.datatronic.app.user.permisos.entity.Permisos;

import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface PermisosRepository extends JpaRepository<Permisos, Integer> {

    /**
     * Returns ids of active permissions joined to any listed module; the Set result keeps a
     * permission reached through several listed modules as one id.
     */
    @Query("SELECT p.id FROM Permisos p JOIN p.modulos m WHERE m.id IN :idmodulos AND p.status = true")
    Set<Integer> findByModulosIn(Set<Integer> idmodulos);
}
