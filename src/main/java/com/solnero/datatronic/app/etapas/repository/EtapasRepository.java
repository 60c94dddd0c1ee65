/*
 * Spring Data derives each query from its method name; all three filter on status true, so rows
 * marked status false are never returned.
 */
package com.solnero.datatronic.app.etapas.repository;

import com.solnero.datatronic.app.etapas.entity.Etapas;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EtapasRepository extends JpaRepository<Etapas, Integer> {
    List<Etapas> findAllByStatusTrue();

    Optional<Etapas> findByIdAndStatusTrue(Integer id);

    /**
     * Empty Optional when no active row has exactly this nombre.
     */
    Optional<Etapas> findByNombreAndStatusTrue(String nombre);
}
