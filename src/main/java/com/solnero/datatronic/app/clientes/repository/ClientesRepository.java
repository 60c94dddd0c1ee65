/*
 * Looks up active clients for full listings, paged keyword search with an optional branch limit,
 * and duplicate document checks. Every declared query excludes inactive clients.
 */
package com.solnero.datatronic.app.clientes.repository;

import com.solnero.datatronic.app.clientes.Entity.Clientes;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ClientesRepository extends JpaRepository<Clientes, Integer> {

    /**
     * The keyword matches, ignoring case, as a substring of "nombre apellido" joined by one space,
     * of the document number or of the e-mail. A search that spans both names still finds the
     * client.
     */
    String BUSQUEDA_POR_KEYWORD = "SELECT c FROM Clientes c WHERE c.status = true AND ("
            + "LOWER(CONCAT(c.nombre, ' ', c.apellido)) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.numeroDocumento) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.correoElectronico) LIKE LOWER(CONCAT('%', :keyword, '%')))";

    List<Clientes> findAllByStatusTrueOrderByIdDesc();

    Optional<Clientes> findByIdAndStatusTrue(Integer id);

    @Query(BUSQUEDA_POR_KEYWORD)
    Page<Clientes> findAllByKeyWordAndStatusTrue(String keyword, Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD + " AND c.sucursal.id = :idSucursal")
    Page<Clientes> findAllBySucursalIdAndKeyWordAndStatusTrue(String keyword, Pageable pageable, Integer idSucursal);

    Page<Clientes> findAllBySucursalIdAndStatusTrue(Integer idSucursal, Pageable pageable);

    /**
     * Only active clients count, so a document held by a deactivated client does not block its
     * reuse.
     */
    boolean existsByNumeroDocumentoAndStatusTrue(String numeroDocumento);
}
