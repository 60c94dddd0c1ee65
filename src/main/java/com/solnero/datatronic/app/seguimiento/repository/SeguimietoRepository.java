/*
 * Spring Data JPA repository for Seguimiento keyed by Integer. Its derived finders return only
 * rows whose status is true, which hides records the service has soft-deleted.
 */
package com.solnero.datatronic.app.seguimiento.repository;

import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SeguimietoRepository extends JpaRepository<Seguimiento, Integer> {
    List<Seguimiento> findAllByStatusTrue();
    Optional<Seguimiento> findByIdAndStatusTrue(Integer id);
    Optional<Set<Seguimiento>> findByCasosIdAndStatusTrue(Integer casosId);



    /**
     * Calls a database function with the caso id first and the etapa id second; the service treats
     * only a TRUE result as an existing link.
     */
    @Query(value = "select existe_relacion_caso_etapa(?1, ?2);" , nativeQuery = true)
    Boolean existeRelacionCasoEtapa(Integer casoId, Integer idEtapa);
}
