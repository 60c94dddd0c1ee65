/*
 * Spring Data JPA repository for PruebaCalidad keyed by an Integer id; its derived queries return
 * only rows whose status is true.
 */
package com.solnero.datatronic.app.pruebaCalidad.repository;

import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PruebaCalidadRepository extends JpaRepository<PruebaCalidad, Integer> {
    List<PruebaCalidad> findAllByStatusTrue();
    Optional<PruebaCalidad> findByIdAndStatusTrue(Integer id);
    /**
     * Matches any id in the set; Spring Data throws if more than one row matches.
     */
    Optional<PruebaCalidad> findBySeguimientoIdInAndStatusTrue(Set<Integer> seguimientoId);
}
