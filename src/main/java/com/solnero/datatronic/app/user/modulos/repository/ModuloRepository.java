/*
 * Spring Data access to Modulos, returning active modules as entities or as id-and-name
 * projections.
 */
package com.solnero.datatronic.app.user.modulos.repository;

import com.solnero.datatronic.app.user.modulos.entity.Modulos;
import com.solnero.datatronic.app.user.modulos.projection.ModulosProjection;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ModuloRepository extends JpaRepository<Modulos, Integer> {
    List<Modulos> findModulosByStatusTrue();

    /**
     * The aliases id and nombre must match the projection's getters so Spring can map each row
     * onto ModulosProjection.
     */
    @Query("SELECT m.id as id , m.nombre as nombre from Modulos m where m.status = true")
    List<ModulosProjection> getAllModulos();
}
