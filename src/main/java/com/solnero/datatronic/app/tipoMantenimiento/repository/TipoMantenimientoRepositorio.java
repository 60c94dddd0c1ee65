/*
 * Spring Data JPA repository whose derived queries only see rows with status true, so soft-deleted
 * maintenance types stay hidden.
 */
package com.solnero.datatronic.app.tipoMantenimiento.repository;

import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TipoMantenimientoRepositorio extends JpaRepository<TipoMantenimiento, Integer> {
    List<TipoMantenimiento> findAllByStatusTrue();
    Optional<TipoMantenimiento> findByIdAndStatusTrue(Integer id);
    /**
     * Matches the description exactly among active rows only; a deleted row with the same text
     * does not count.
     */
    boolean existsTipoMantenimientoByDescripcionAndStatusTrue(String descripcion);
}
