/*
 * Maps a user entity to its DTO. Scalar fields are copied straight across, the distributor and
 * branch go to the injected mappers, and each profile is converted in a helper. The DTO is then
 * built with its all-arguments constructor. A null user gives a null DTO, and a null profile set
 * gives a null set rather than an empty one.
 */
package com.solnero.datatronic.app.user.usuario.mapper;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.mapper.PerfilesToUpdateDTOMapper;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UsuariosDTOMapperImpl implements UsuariosDTOMapper {

    @Autowired
    private DistribuidorDtoMapper distribuidorDtoMapper;

    @Autowired
    private PerfilesToUpdateDTOMapper perfilesToUpdateDTOMapper;

    @Autowired
    private SucursalesMapper sucursalesMapper;

    @Override
    public UsuariosDTO usuarioToUsuarioDTO(Usuarios usuario) {
        // A null source returns null before any getter or delegate mapper is called.
        if (usuario == null) {
            return null;
        }

        Integer id = null;
        String nombreUsuario = null;
        String nombres = null;
        String tipoDocumento = null;
        String numeroDocumento = null;
        String direccion = null;
        String email = null;
        String celulares = null;
        String telefonos = null;
        DistribuidoresDTO distribuidor = null;
        Set<PerfilesToUpdateDTO> perfiles = null;
        SucursalesDTO sucursal = null;

        id = usuario.getId();
        nombreUsuario = usuario.getUsuario();
        nombres = usuario.getNombres();
        tipoDocumento = usuario.getTipoDocumento();
        numeroDocumento = usuario.getNumeroDocumento();
        direccion = usuario.getDireccion();
        email = usuario.getEmail();
        celulares = usuario.getCelulares();
        telefonos = usuario.getTelefonos();
        // Nested entities are handed over exactly as read, so each delegate mapper decides what a
        // null distributor or branch becomes in the DTO.
        distribuidor = distribuidorDtoMapper.distribuidorToDto(usuario.getDistribuidores());
        perfiles = perfilesSetToPerfilesToUpdateDTOSet(usuario.getPerfiles());
        sucursal = sucursalesMapper.toDTO(usuario.getSucursal());

        // Arguments follow the DTO constructor's order, where sucursal comes before perfiles. This
        // differs from the order in which the locals are declared.
        UsuariosDTO usuariosDTO = new UsuariosDTO(id, nombreUsuario, nombres, tipoDocumento, numeroDocumento, direccion, email, celulares, telefonos, distribuidor, sucursal, perfiles);

        return usuariosDTO;
    }

    /**
     * Converts each profile through the injected profile mapper, keeping the source set's
     * iteration order.
     */
    protected Set<PerfilesToUpdateDTO> perfilesSetToPerfilesToUpdateDTOSet(Set<Perfiles> perfilesSet) {
        if (perfilesSet == null) {
            return null;
        }

        // Capacity is sized so the set will not rehash at the default 0.75 load factor. For 3
        // profiles, max((int)(3/0.75)+1, 16) is max(5, 16), which is 16. For 24 profiles it is 33.
        // Converted DTOs that are equal to each other collapse into one entry.
        Set<PerfilesToUpdateDTO> set_1 = new LinkedHashSet<>(Math.max((int) (perfilesSet.size() / .75f) + 1, 16));
        for (Perfiles perfiles : perfilesSet) {
            set_1.add(perfilesToUpdateDTOMapper.perfilesToPerfilesToUpdateDTO(perfiles));
        }

        return set_1;
    }
}
