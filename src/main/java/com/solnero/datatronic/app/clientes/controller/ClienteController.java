/*
 * Exposes client operations over HTTP under /clientes, putting a permission check on each endpoint
 * and passing the work straight to ServicioClientes. Reads return DTOs as full lists, as lists
 * filtered by branch id, or as pages with an optional keyword. Writes bind form fields into a
 * request object and reply with a fixed message map once the service call returns. The controller
 * keeps no state beyond the injected service.
 */
package com.solnero.datatronic.app.clientes.controller;

import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.clientes.request.ClientesRequest;
import com.solnero.datatronic.app.clientes.service.ServicioClientes;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/clientes")
@AllArgsConstructor
public class ClienteController {
    /**
     * Supplied through the constructor that Lombok generates for all fields. It is the only
     * collaborator, and every endpoint delegates to it.
     */
    private final ServicioClientes servicioClientes;

    @GetMapping
    @CheckPermission(permiso = "clientes:read")
    public ResponseEntity<List<ClientesDTO>> obtenerClientes() {

        return ResponseEntity.ok(servicioClientes.obtenerClientes());
    }

    @GetMapping("/sucursal/{id}")
    @CheckPermission(permiso = "clientes:read")
    public ResponseEntity<List<ClientesDTO>> obtenerClientesBySycursal(@PathVariable Integer id) {

        return ResponseEntity.ok(servicioClientes.obtenerClientesBySycursal(id));
    }

    /**
     * Spring joins this path to the class prefix even without a leading slash, giving
     * /clientes/sucursal/datatable/{id}.
     */
    @GetMapping("sucursal/datatable/{id}")
    @CheckPermission(permiso = "clientes:read")
    public ResponseEntity<Page<ClientesDTO>> getClientesBySucursal(
            @PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC) Pageable pageable,
            @PathVariable Integer id,
            @RequestParam(required = false) String keyword
    ) {
        return ResponseEntity.ok(servicioClientes.obtenerClientesbySucursal(pageable, id, keyword));
    }

    @GetMapping("/paginados")
    @CheckPermission(permiso = "clientes:read")
    public ResponseEntity<Page<ClientesDTO>> obtenerClientes(
            @PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC) Pageable pageable,
            @RequestParam(required = false) String keyword
    ) {

        return ResponseEntity.ok(servicioClientes.obtenerClientesPaginados(pageable, keyword));
    }

    /**
     * This endpoint uses its own permission, separate from the list endpoints, so a role can be
     * allowed one without the other.
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "clientes:readbyid")
    public ResponseEntity<ClientesDTO> obtenerClientePorId(@PathVariable Integer id) {

        return ResponseEntity.ok(servicioClientes.obtenerClientePorId(id));
    }

    @PostMapping
    @CheckPermission(permiso = "clientes:write")
    public ResponseEntity<Map<String,String>> guardarCliente(@ModelAttribute ClientesRequest clientesRequest) {

         // An exception from the service propagates before the message map is built, so the reply
         // says the client was saved only when the call returned normally.
         servicioClientes.guardarCliente(clientesRequest);
         return ResponseEntity.ok(Map.of("mensaje","Cliente guardado"));
    }


    @PutMapping("/{id}")
    @CheckPermission(permiso = "clientes:update")
    public ResponseEntity<Map<String,String>> actualizarCliente(@ModelAttribute ClientesRequest clientesRequest,@PathVariable Integer id) {
        servicioClientes.actualizarCliente(clientesRequest,id);
        return ResponseEntity.ok(Map.of("mensaje","Cliente actualizado"));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "clientes:delete")
    public ResponseEntity<Map<String,String>> eliminarCliente(@PathVariable Integer id) {
        servicioClientes.eliminarCliente(id);
        // Replies 200 with a message map even though no entity is returned.
        return ResponseEntity.ok(Map.of("mensaje","Cliente eliminado"));
    }
}
