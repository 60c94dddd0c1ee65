/*
 * Serves active distributors for paged or full listing, keyword search, and duplicate checks on
 * name and RUC. It also reads the active cases reachable from a user's distributor through that
 * distributor's equipment. The case queries start from the user, not the distributor, so callers
 * pass a user id.
 */
package com.solnero.datatronic.app.distribuidores.repository;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface DistribuidoresRepository extends JpaRepository<Distribuidores, Integer> {

    // casos de los equipos del distribuidor al que pertenece el usuario
    String CASOS_DEL_DISTRIBUIDOR = "SELECT c FROM Usuarios u JOIN u.distribuidores d JOIN d.equipos e JOIN e.casos c "
            + "WHERE u.id = :idUsuario AND c.status = true";

    Page<Distribuidores> findAllByStatusTrue(Pageable pageable);

    List<Distribuidores> findAllByStatusTrue();

    @Query("SELECT d FROM Distribuidores d WHERE d.status = true AND ("
            + "LOWER(d.nombre) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(d.ruc) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(d.representanteLegal) LIKE LOWER(CONCAT('%', :keyword, '%')))")
    Page<Distribuidores> findAllByKeyWordAndStatus(Pageable pageable, String keyword);

    Optional<Distribuidores> findByIdAndStatusTrue(Integer id);

    boolean existsByNombreAndStatusTrue(String nombre);

    boolean existsByRucAndStatusTrue(String ruc);

    /**
     * True when any active distributor has the same name or the same RUC, so one call covers both
     * uniqueness checks. The parentheses make the status filter apply to both alternatives.
     */
    @Query("SELECT COUNT(d) > 0 FROM Distribuidores d WHERE (d.nombre = :nombre OR d.ruc = :ruc) AND d.status = true")
    boolean existsByNombreOrRucAndStatusTrue(String nombre, String ruc);

    @Query(CASOS_DEL_DISTRIBUIDOR + " ORDER BY c.id DESC")
    List<Casos> findCasosByDistribuidor(Integer idUsuario);

    /**
     * Adds a case-insensitive substring match on case number, serial or state to the distributor's
     * cases, ordered from the highest id down.
     */
    @Query(CASOS_DEL_DISTRIBUIDOR + " AND (LOWER(c.numeroCaso) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.numeroSerie) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(c.estadoCaso) LIKE LOWER(CONCAT('%', :keyword, '%'))) ORDER BY c.id DESC")
    List<Casos> buscarCasosPorIdDistribuidorAndKeyword(String keyword, Integer idUsuario);

    /**
     * Returns the same cases as findCasosByDistribuidor, but ordered by registration date with the
     * latest first.
     */
    @Query(CASOS_DEL_DISTRIBUIDOR + " ORDER BY c.fechaRegistro DESC")
    List<Casos> findCasosByDistribuidorAndFecha(Integer idUsuario);
}
