/*
 * Reads active users as entities or as interface projections. It covers login by username,
 * detailed and full views by id, listings, keyword search with an optional branch limit, the
 * modules a user holds permissions on, and user ids under a profile. Spring Data binds each column
 * alias to the projection getter of the same name, so renaming an alias breaks that mapping. The
 * LEFT JOINs keep users without a branch, distributor or profile, and those projected values are
 * then null.
 */
package com.solnero.datatronic.app.user.usuario.repository;

import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.projection.ModulosOfUsuarioProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioDetailedProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioFullProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioProjection;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface UsuarioRepositorio extends JpaRepository<Usuarios, Integer> {

    /**
     * Case-insensitive substring match over username, names, document number and e-mail. The
     * branch-limited variant appends its condition after the closing parenthesis, so the condition
     * applies to every alternative.
     */
    String BUSQUEDA_POR_KEYWORD = "SELECT u FROM Usuarios u WHERE u.status = true AND ("
            + "LOWER(u.usuario) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(u.nombres) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(u.numeroDocumento) LIKE LOWER(CONCAT('%', :keyword, '%')) "
            + "OR LOWER(u.email) LIKE LOWER(CONCAT('%', :keyword, '%')))";

    Optional<Usuarios> findByUsuarioAndStatusTrue(String usuario);

    Optional<Usuarios> findByIdAndStatusTrue(Integer id);

    /**
     * Returns contact data plus the branch name, which is null when the user has no branch. The
     * result is empty when the id is missing or the user is inactive.
     */
    @Query("SELECT u.direccion AS direccion, u.email AS email, u.linkRedSocial AS linkRedSocial, "
            + "u.celulares AS celulares, u.telefonos AS telefonos, s.nombre AS sucursal "
            + "FROM Usuarios u LEFT JOIN u.sucursal s WHERE u.id = :id AND u.status = true")
    Optional<UsuarioDetailedProjection> findByIdAndStatusTrueDetailed(Integer id);

    @Query("SELECT u.id AS id, u.usuario AS usuario, u.nombres AS nombres, u.tipoDocumento AS tipoDocumento, "
            + "u.numeroDocumento AS numeroDocumento, u.direccion AS direccion, u.email AS email, "
            + "u.linkRedSocial AS linkRedSocial, u.celulares AS celulares, u.telefonos AS telefonos, "
            + "d.id AS idDistribuidor, p.id AS idPerfil, p.nombre AS nombrePerfil, s.nombre AS sucursal, s.id AS idSucursal "
            + "FROM Usuarios u LEFT JOIN u.distribuidores d LEFT JOIN u.perfiles p LEFT JOIN u.sucursal s "
            + "WHERE u.id = :id AND u.status = true")
    Optional<UsuarioFullProjection> findByUsuarioFullAndStatusTrue(Integer id);

    /**
     * Lists all active users with the highest id first, as light rows that carry profile and
     * branch names.
     */
    @Query("SELECT u.id AS id, u.usuario AS usuario, u.nombres AS nombres, u.tipoDocumento AS tipoDocumento, "
            + "u.numeroDocumento AS numeroDocumento, p.nombre AS perfil, s.nombre AS sucursal, s.id AS idSucursal "
            + "FROM Usuarios u LEFT JOIN u.perfiles p LEFT JOIN u.sucursal s WHERE u.status = true ORDER BY u.id DESC")
    List<UsuarioProjection> findAllByStatusTrue();

    // modulos en los que el usuario tiene permisos
    @Query("SELECT DISTINCT m.id AS id, m.nombre AS nombre FROM Usuarios u JOIN u.usuarioPermisos up "
            + "JOIN up.permisos p JOIN p.modulos m WHERE u.id = :id AND u.status = true AND m.status = true")
    List<ModulosOfUsuarioProjection> findModulosByIdAndStatusTrue(Integer id);

    Page<Usuarios> findByStatusTrue(Pageable pageable);

    Page<Usuarios> findBySucursalIdAndStatusTrue(Integer idSucursal, Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD)
    Page<Usuarios> findByKeywordAllUsuarios(String keyword, Pageable pageable);

    @Query(BUSQUEDA_POR_KEYWORD + " AND u.sucursal.id = :idSucursal")
    Page<Usuarios> findByKeywordAllUsuariosAndSucursalesId(String keyword, Pageable pageable, Integer idSucursal);

    /**
     * Returns only the ids of active users linked to the profile. The inner join drops users who
     * have no profile.
     */
    @Query("SELECT u.id FROM Usuarios u JOIN u.perfiles p WHERE p.id = :idPerfil AND u.status = true")
    List<Integer> findByPerfilIdAndStatusTrue(Integer idPerfil);
}
