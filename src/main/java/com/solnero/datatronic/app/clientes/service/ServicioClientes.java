/*
 * Service contract for clients: listing active clients in full, by page with an optional keyword,
 * or by branch, reading one client or its photo bytes, and creating, updating and deleting clients
 * from a ClientesRequest.
 */
package com.solnero.datatronic.app.clientes.service;

import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.clientes.request.ClientesRequest;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServicioClientes {
    List<ClientesDTO> obtenerClientes();
    Page<ClientesDTO> obtenerClientesPaginados(Pageable pageable, String keyword);

    ClientesDTO obtenerClientePorId(Integer id);
    byte[] obtenerFotoCliente(Integer id);
    void guardarCliente(ClientesRequest clientesRequest);
    void actualizarCliente(ClientesRequest clientesRequest, Integer id);
    void eliminarCliente(Integer id);

    /**
     * The pageable comes first here and the keyword last, unlike obtenerClientesPaginados.
     */
    Page<ClientesDTO> obtenerClientesbySucursal(Pageable pageable ,Integer idSucursal,String keyword);

    /**
     * Unpaged variant of the branch listing, with no keyword filter.
     */
    List<ClientesDTO> obtenerClientesBySycursal(Integer idSucursal);

}
