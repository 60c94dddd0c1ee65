/*
 * Reads active branches. It offers a full list with the highest id first, a paged listing, a paged
 * keyword search over name and address, lookup by id, and a check for duplicate names.
 */
package com.solnero.datatronic.app.sucursales.repository;

import com.solnero.datatronic.app.sucursales.entity.Sucursales;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SucursalesRepository extends JpaRepository<Sucursales, Integer> {

    List<Sucursales> findAllByStatusTrueOrderByIdDesc();

    @Query("SELECT s FROM Sucursales s WHERE s.status = true AND ("
            + "LOWER(s.nombre) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(s.direccion) LIKE LOWER(CONCAT('%', :keyword, '%')))")
    Page<Sucursales> findAllByKeyWordAndStatusTrue(String keyword, Pageable pageable);

    Page<Sucursales> findAllByStatusTrue(Pageable pageable);

    Optional<Sucursales> findByIdAndStatusTrue(Integer id);

    /**
     * Only active branches count, so the name of a deactivated branch can be used again.
     */
    boolean existsSucursalesByNombreAndStatusTrue(String nombre);
}
