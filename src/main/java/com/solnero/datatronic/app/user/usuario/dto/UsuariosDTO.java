/*
 * Response shape for one user in the paginated sucursal listing. It holds identity, document and
 * contact data plus nested distribuidor, sucursal and profile DTOs. It has no password field,
 * unlike the entity.
 */
package com.solnero.datatronic.app.user.usuario.dto;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;

import java.util.Set;

public record UsuariosDTO(
        Integer id,
        String usuario,
        String nombres,
        String tipoDocumento,
        String numeroDocumento,
        String direccion,
        String email,
        String celulares,
        String telefonos,
        DistribuidoresDTO distribuidor,
        SucursalesDTO sucursal,
        Set<PerfilesToUpdateDTO> perfiles
) {
}
