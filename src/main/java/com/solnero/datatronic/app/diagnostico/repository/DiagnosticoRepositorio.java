/*
 * Spring Data JPA repository for Diagnostico entities with Integer ids. Its derived queries filter
 * on status true, so rows that the service has soft-deleted by setting status false are left out
 * of every lookup.
 */
package com.solnero.datatronic.app.diagnostico.repository;

import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DiagnosticoRepositorio extends JpaRepository<Diagnostico, Integer> {
    List<Diagnostico> findAllByStatusTrue();
    Optional<Diagnostico> findByIdAndStatusTrue(Integer id);
    Boolean existsBySeguimientoIdAndStatusTrue(Integer seguimientoId);
    Optional<Diagnostico> findBySeguimientoIdInAndStatusTrue(Set<Integer> seguimientoIds);
}
