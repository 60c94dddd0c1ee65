/*
 * Reads active cases for listing, keyword search, lookup by number, failure filtering and
 * finished-case reports, optionally narrowed by branch or assigned user. Every query declared here
 * filters on status true, so deactivated cases never come back. The two shared JPQL fragments are
 * extended by appending AND conditions, so each one must keep ending in a complete WHERE clause.
 */
package com.solnero.datatronic.app.casos.repository;

import com.solnero.datatronic.app.casos.entity.Casos;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface CasosRepositorio extends JpaRepository<Casos, Integer> {

    /**
     * Case-insensitive substring match: the keyword "ab12" becomes "%ab12%" and matches a serial
     * "XAB123". The LEFT JOIN keeps cases without a client; their client terms are null and simply
     * fail to match.
     */
    String BUSQUEDA_POR_KEYWORD = "SELECT c FROM Casos c LEFT JOIN c.clientes cl WHERE c.status = true AND ("
            + "LOWER(c.numeroCaso) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.numeroSerie) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.ordenServicio) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.estadoCaso) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(CONCAT(cl.nombre, ' ', cl.apellido)) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(cl.numeroDocumento) LIKE LOWER(CONCAT('%', :keyword, '%')))";

    /**
     * Only cases whose active diagnosis lists the given failure qualify. DISTINCT collapses the
     * rows that reach one case through several paths.
     */
    String CASOS_CON_FALLA = "SELECT DISTINCT c FROM Casos c JOIN c.seguimiento s JOIN s.diagnostico d JOIN d.fallas f "
            + "WHERE f.id = :idFalla AND c.status = true AND d.status = true";

    Page<Casos> findAllByStatusTrue(Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD)
    Page<Casos> findByKeywordAllCasos(String keyword, Pageable pageable);

    Page<Casos> findAllByStatusTrueAndSucursalesId(Integer idSucursal, Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD + " AND c.sucursales.id = :idSucursal")
    Page<Casos> findByKeywordAllCasosAndSucursalesId(String keyword, Pageable pageable, Integer idSucursal);

    Page<Casos> findAllByUsuarioAsignadoIdAndSucursalesIdAndStatusTrue(Integer idUsuario, Integer idSucursal, Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD + " AND c.usuarioAsignado.id = :user AND c.sucursales.id = :sucursal")
    Page<Casos> findByKeywordAndUserId(String keyword, Integer user, Integer sucursal, Pageable pageable);

    Optional<Casos> findByIdAndStatusTrue(Integer id);

    Optional<Casos> findByNumeroCasoAndStatusTrue(String numeroCaso);

    /**
     * Returns the number of the active case with the highest id, or null when no active case
     * exists.
     */
    @Query("SELECT c.numeroCaso FROM Casos c WHERE c.status = true ORDER BY c.id DESC LIMIT 1")
    String ultimoCasoRegistrado();

    /**
     * Returns 1 or 0 rather than a boolean.
     */
    @Query("SELECT CASE WHEN COUNT(c) > 0 THEN 1 ELSE 0 END FROM Casos c WHERE c.numeroCaso = :numeroCaso AND c.status = true")
    Integer existeCaso(String numeroCaso);

    @Query(CASOS_CON_FALLA + " ORDER BY c.id DESC")
    List<Casos> findCasosByFallaId(Integer idFalla);

    @Query(CASOS_CON_FALLA + " AND (LOWER(c.numeroCaso) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.numeroSerie) LIKE LOWER(CONCAT('%', :keyword, '%')))")
    Page<Casos> findCasosByFallaIdAndKeyword(Integer idFalla, String keyword, Pageable pageable);

    /**
     * BETWEEN includes both end dates. Only cases whose estadoCaso is exactly 'Finalizado'
     * qualify, sorted from the oldest registration.
     */
    @Query("SELECT c FROM Casos c WHERE c.fechaRegistro BETWEEN :fechaInicio AND :fechaFin "
            + "AND c.status = true AND c.estadoCaso = 'Finalizado' ORDER BY c.fechaRegistro")
    List<Casos> findAllByFechaRegistroBetweenAndStatusTrueAndEstadoCasoFinalizado(LocalDate fechaInicio, LocalDate fechaFin);

    @Query("SELECT c FROM Casos c WHERE c.status = true AND c.estadoCaso = 'Finalizado' ORDER BY c.fechaRegistro")
    List<Casos> findAllByStatusTrueAndEstadoCasoFinalizado();
}
