/*
 * Builds the user-with-permissions DTO from a single user-permission link. The user id and the
 * permission's module set are read through helpers that return null at the first missing step. The
 * injected module mapper then turns each module into a list entry. The DTO is built last through
 * its two-argument constructor, so a broken path gives a null field rather than an exception.
 */
package com.solnero.datatronic.app.user.usuario.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;
import com.solnero.datatronic.app.user.modulos.entity.Modulos;
import com.solnero.datatronic.app.user.modulos.mapper.ModulosWithPermissionDTOMapper;
import com.solnero.datatronic.app.user.permisos.entity.Permisos;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosWithPermisionDTO;
import com.solnero.datatronic.app.user.usuario.entity.UsuarioPermisos;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UsuariosWithPermisionDTOMapperImpl implements UsuariosWithPermisionDTOMapper {

    @Autowired
    private ModulosWithPermissionDTOMapper modulosWithPermissionDTOMapper;

    @Override
    public UsuariosWithPermisionDTO usuariosWithPermisionDTO(UsuarioPermisos usuario) {
        // A null link returns null before either path is read.
        if (usuario == null) {
            return null;
        }

        Integer id = null;
        List<ModulosWithPermissionsDTO> modulos = null;

        // The id and the modules are read independently, so one can be null while the other is
        // filled.
        id = usuarioPermisosUsuarioId(usuario);
        Set<Modulos> permisosModulos = usuarioPermisosPermisosModulos(usuario);
        modulos = modulosSetToModulosWithPermissionsDTOList(permisosModulos);

        UsuariosWithPermisionDTO usuariosWithPermisionDTO = new UsuariosWithPermisionDTO(id, modulos);

        return usuariosWithPermisionDTO;
    }

    /**
     * Follows usuario then id, returning null if the link or its user is missing.
     */
    private Integer usuarioPermisosUsuarioId(UsuarioPermisos usuarioPermisos) {
        if (usuarioPermisos == null) {
            return null;
        }
        Usuarios usuario = usuarioPermisos.getUsuario();
        if (usuario == null) {
            return null;
        }
        Integer id = usuario.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Follows permisos then modulos, returning null if the link or its permission is missing.
     */
    private Set<Modulos> usuarioPermisosPermisosModulos(UsuarioPermisos usuarioPermisos) {
        if (usuarioPermisos == null) {
            return null;
        }
        Permisos permisos = usuarioPermisos.getPermisos();
        if (permisos == null) {
            return null;
        }
        Set<Modulos> modulos = permisos.getModulos();
        if (modulos == null) {
            return null;
        }
        return modulos;
    }

    /**
     * A null set gives a null list and an empty set an empty list. Otherwise the list follows the
     * set's iteration order.
     */
    protected List<ModulosWithPermissionsDTO> modulosSetToModulosWithPermissionsDTOList(Set<Modulos> modulosSet) {
        if (modulosSet == null) {
            return null;
        }

        // Presized to the set's size because exactly one DTO is added per module. Equal DTOs are
        // all kept, unlike in a set.
        List<ModulosWithPermissionsDTO> list = new ArrayList<ModulosWithPermissionsDTO>(modulosSet.size());
        for (Modulos modulos : modulosSet) {
            list.add(modulosWithPermissionDTOMapper.modulosToModulosWithPermissionsDTO(modulos));
        }

        return list;
    }
}
