/*
 * MapStruct mapper contract that turns a Clientes entity into a ClientesDTO, delegating the nested
 * branch to SucursalesMapper. Only the one-way entity-to-DTO conversion is declared; requests are
 * turned into entities by hand in the service instead.
 */
package com.solnero.datatronic.app.clientes.mapper;

import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * The spring component model makes the implementation an injectable bean, and uses lets the
 * sucursal property be converted by SucursalesMapper.
 */
@Mapper(componentModel = "spring" , uses = SucursalesMapper.class)
public interface ClientesDTOMapper {

    /**
     * Mappers.getMapper instantiates the implementation class by reflection, outside the Spring
     * container.
     */
    ClientesDTOMapper INSTANCE = Mappers.getMapper(ClientesDTOMapper.class);

    @Mappings({
            // Every mapping pairs a property with the same name on both sides; the explicit list
            // records which entity properties reach the DTO, and sucursal is the only one
            // converted by another mapper.
            @Mapping(source = "id", target = "id"),
            @Mapping(source = "nombre", target = "nombre"),
            @Mapping(source = "apellido", target = "apellido"),
            @Mapping(source = "tipoDocumento", target = "tipoDocumento"),
            @Mapping(source = "numeroDocumento", target = "numeroDocumento"),
            @Mapping(source = "direccionLegal", target = "direccionLegal"),
            @Mapping(source = "telefonosContacto", target = "telefonosContacto"),
            @Mapping(source = "celularesContacto", target = "celularesContacto"),
            @Mapping(source = "representanteLegal", target = "representanteLegal"),
            @Mapping(source = "urlweb", target = "urlweb"),
            @Mapping(source = "rutaFotoCliente", target = "rutaFotoCliente"),
            @Mapping(source = "correoElectronico", target = "correoElectronico"),
            @Mapping(source = "departamento", target = "departamento"),
            @Mapping(source = "provincia", target = "provincia"),
            @Mapping(source = "distrito", target = "distrito"),
            @Mapping(source = "sucursal", target = "sucursal"),

    })
    ClientesDTO clienteToDto(Clientes clientes);
}
