/*
 * Spring bean implementing the client mapper by copying each entity property into a new
 * ClientesDTO. The branch is not copied directly but converted through the injected
 * SucursalesMapper, so each call also depends on that bean.
 */
package com.solnero.datatronic.app.clientes.mapper;

import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClientesDTOMapperImpl implements ClientesDTOMapper {
    /**
     * Field injection, so this stays null when the class is built with new or through
     * Mappers.getMapper instead of by Spring.
     */
    @Autowired
    private SucursalesMapper sucursalesMapper;

    @Override
    public ClientesDTO clienteToDto(Clientes clientes) {
        // A null entity yields a null DTO rather than an exception.
        if (clientes == null) {
            return null;
        } else {
            // Locals start as null and are then filled from the getters, so any entity property
            // left unset reaches the DTO as null.
            Integer id = null;
            String nombre = null;
            String apellido = null;
            String tipoDocumento = null;
            String numeroDocumento = null;
            String direccionLegal = null;
            String telefonosContacto = null;
            String celularesContacto = null;
            String representanteLegal = null;
            String urlweb = null;
            String rutaFotoCliente = null;
            String correoElectronico = null;
            String departamento = null;
            String provincia = null;
            String distrito = null;
            SucursalesDTO sucursal = null;
            id = clientes.getId();
            nombre = clientes.getNombre();
            apellido = clientes.getApellido();
            tipoDocumento = clientes.getTipoDocumento();
            numeroDocumento = clientes.getNumeroDocumento();
            direccionLegal = clientes.getDireccionLegal();
            telefonosContacto = clientes.getTelefonosContacto();
            celularesContacto = clientes.getCelularesContacto();
            representanteLegal = clientes.getRepresentanteLegal();
            urlweb = clientes.getUrlweb();
            rutaFotoCliente = clientes.getRutaFotoCliente();
            correoElectronico = clientes.getCorreoElectronico();
            departamento = clientes.getDepartamento();
            provincia = clientes.getProvincia();
            distrito = clientes.getDistrito();
            // The entity's branch goes through sucursalesMapper.toDTO; what that returns for a
            // client without a branch is up to that mapper.
            sucursal = sucursalesMapper.toDTO(clientes.getSucursal());


            // Arguments follow the record's declaration order, in which representanteLegal and
            // urlweb come before celularesContacto, not the assignment order above.
            ClientesDTO clientesDTO = new ClientesDTO(id, nombre, apellido, tipoDocumento, numeroDocumento, direccionLegal, telefonosContacto, representanteLegal, urlweb, celularesContacto, correoElectronico, rutaFotoCliente, departamento, provincia, distrito, sucursal);
            return clientesDTO;
        }
    }
}
