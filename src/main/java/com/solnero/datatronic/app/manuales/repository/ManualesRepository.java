/*
 * Reads active manuals. It offers a paged keyword search over equipment brand, model and type, a
 * paged listing with the highest id first, and lookup by id.
 */
package com.solnero.datatronic.app.manuales.repository;

import com.solnero.datatronic.app.manuales.model.Manuales;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ManualesRepository extends JpaRepository<Manuales, Integer> {

    /**
     * The keyword matches, ignoring case, as a substring. There is no ORDER BY here, so any
     * ordering comes from the Pageable's sort.
     */
    @Query("SELECT m FROM Manuales m WHERE m.status = true AND ("
            + "LOWER(m.marcaEquipo) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(m.modeloEquipo) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(m.tipoEquipo) LIKE LOWER(CONCAT('%', :keyword, '%')))")
    Page<Manuales> findAllManualesByKeywordAndStatusTrue(Pageable pageable, String keyword);

    Page<Manuales> findAllByStatusTrueOrderByIdDesc(Pageable pageable);

    Optional<Manuales> findByIdAndStatusTrue(Integer id);
}
