/*
 * Immutable carrier for the client data returned by the service, including the client's branch as
 * a nested SucursalesDTO.
 */
package com.solnero.datatronic.app.clientes.dto;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;

/**
 * Components are positional: representanteLegal and urlweb come before celularesContacto here, so
 * any canonical-constructor call must follow this order, because every field but id and sucursal
 * is a String and a swap would still compile.
 */
public record ClientesDTO(Integer id,
                          String nombre,
                          String apellido,
                          String tipoDocumento,
                          String numeroDocumento,
                          String direccionLegal,
                          String telefonosContacto,
                          String representanteLegal,
                          String urlweb,
                          String celularesContacto,
                          String correoElectronico,
                          String rutaFotoCliente,
                          String departamento,
                          String provincia,
                          String distrito,
                          SucursalesDTO sucursal
) {
}
