/*
 * Immutable id and name of a module, built by ModulosToupdatePefilesDTOMapperImpl.
 */
package com.solnero.datatronic.app.user.modulos.dto;

public record ModulosToUpdatePerfilesDTO (
        Integer id,
        String nombre
){
}
