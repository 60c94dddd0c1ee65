/*
 * Implements the module-with-permissions mapping in plain Java. The module's id and name go
 * straight into the record, and its permission set is turned one element at a time into a list of
 * PermisosDTO. A null input at any level yields null rather than an empty value.
 */
package com.solnero.datatronic.app.user.modulos.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;
import com.solnero.datatronic.app.user.modulos.entity.Modulos;
import com.solnero.datatronic.app.user.permisos.dto.PermisosDTO;
import com.solnero.datatronic.app.user.permisos.entity.Permisos;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class ModulosWithPermissionDTOMapperImpl implements ModulosWithPermissionDTOMapper{

    @Override
    public ModulosWithPermissionsDTO modulosToModulosWithPermissionsDTO(Modulos modulos) {
        if ( modulos == null ) {
            return null;
        }

        Integer id_modulo = null;
        String nombre_modulo = null;
        List<PermisosDTO> permisos = null;

        id_modulo = modulos.getId();
        nombre_modulo = modulos.getNombre();
        // A module whose permission set is null gets a null permisos list, not an empty one.
        permisos = permisosSetToPermisosDTOList( modulos.getPermisos() );

        ModulosWithPermissionsDTO modulosWithPermissionsDTO = new ModulosWithPermissionsDTO(
                id_modulo,
                nombre_modulo,
                permisos
        );

        return modulosWithPermissionsDTO;
    }

    /**
     * Keeps only each permission's id and name.
     */
    protected PermisosDTO permisosToPermisosDTO(Permisos permisos) {
        if ( permisos == null ) {
            return null;
        }

        Integer id = null;
        String nombre = null;

        id = permisos.getId();
        nombre = permisos.getNombre();

        PermisosDTO permisosDTO = new PermisosDTO(
                id,
                nombre
        );

        return permisosDTO;
    }

    protected List<PermisosDTO> permisosSetToPermisosDTOList(Set<Permisos> set) {
        if ( set == null ) {
            return null;
        }

        // The list is presized to the set's size and follows the set's iteration order, which
        // depends on the Set implementation the entity returns. A null element in the set becomes
        // a null entry in the list.
        List<PermisosDTO> list = new ArrayList<PermisosDTO>( set.size() );
        for ( Permisos permisos : set ) {
            list.add( permisosToPermisosDTO( permisos ) );
        }

        return list;
    }
}
