/*
 * Reads active equipment as a page or a full list, by id, or by keyword. Every declared query
 * excludes deactivated rows.
 */
package com.solnero.datatronic.app.equipos.repository;

import com.solnero.datatronic.app.equipos.entity.Equipos;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface EquiposRepository extends JpaRepository<Equipos, Integer> {

    Page<Equipos> findAllByStatusTrue(Pageable pageable);

    List<Equipos> findAllByStatusTrue();

    /**
     * Returns pages of equipment whose model, brand or color contains the keyword, ignoring case.
     */
    @Query("SELECT e FROM Equipos e WHERE e.status = true AND ("
            + "LOWER(e.modelo) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(e.marca) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(e.color) LIKE LOWER(CONCAT('%', :keyword, '%')))")
    Page<Equipos> findAllCasosByKeyWord(String keyword, Pageable pageable);

    Optional<Equipos> findByIdAndStatusTrue(Integer id);
}
