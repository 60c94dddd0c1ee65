/*
 * Declares the user operations: single-user reads in different projection shapes, module and
 * permission reads, a list of users and a paged, filterable listing. It also declares
 * registration, update, deletion and permission assignment. ServicioUsuariosImpl implements it, so
 * callers depend on this contract rather than on the repositories.
 */
package com.solnero.datatronic.app.user.usuario.service;

import com.solnero.datatronic.app.user.usuario.dto.PermisosSegunModuloDTO;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.projection.ModulosOfUsuarioProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioDetailedProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioFullProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioProjection;
import com.solnero.datatronic.app.user.usuario.request.UsuarioRequest;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioUsuarios {
    UsuarioDetailedProjection obtenerUsuarioPorIdDetailed(Integer id);
    UsuarioFullProjection obtenerFullUsuarioPorId(Integer id);
    void asignarPermisos(Integer idusuario, List<Integer> idpermiso);
    List<ModulosOfUsuarioProjection> findModulosByUsuarioId(Integer id);
    List<PermisosSegunModuloDTO> obtenerUsuariosWithPermissionsById(Integer id);
    List<UsuarioProjection> obtenerUsuarios();
    void actualizarUsuario(UsuarioRequest usuarioRequest, Integer id);
    void registrarUsuario(UsuarioRequest usuarioRequest);
    void eliminarUsuario(Integer id);
    /**
     * An id of 0 lists users of every branch, and a non-blank keyword narrows the page further.
     */
    Page<UsuariosDTO> obtenerUsuariosBySucursal(Pageable pageable, Integer id, String keyword);
}
