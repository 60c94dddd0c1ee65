/*
 * Spring Data JPA repository for PrioridadAtencion whose declared lookups all consider only rows
 * with status true, so inactive rows behave as deleted.
 */
package com.solnero.datatronic.app.prioridadAtencion.repository;

import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PrioridadAtencionRepositorio extends JpaRepository<PrioridadAtencion, Integer> {

    Page<PrioridadAtencion> findAllByStatusTrue(Pageable pageable);

    /**
     * Case and all spaces are ignored on both sides: keyword "Alta Pri" becomes "%altapri%", and
     * description "alta prioridad" becomes "altaprioridad", which matches.
     */
    @Query("SELECT p FROM PrioridadAtencion p WHERE LOWER(REPLACE(p.descripcion, ' ', '')) LIKE LOWER(CONCAT('%', REPLACE(:keyword, ' ', ''), '%')) AND p.status = true ")
    Page<PrioridadAtencion> findAllByKeywordAndStatusTrue(String keyword, Pageable pageable);

    Optional<PrioridadAtencion> findByIdAndStatusTrue(Integer id);

    /**
     * Exact description match among active rows only.
     */
    boolean existsPrioridadAtencionByDescripcionAndStatusTrue(String Descripcion);

}
