/*
 * Exposes branch (sucursal) records over REST under /sucursales. Every handler passes the call
 * straight to SucursalesService and wraps the result in a 200 response. Reads return DTOs. Create,
 * update and delete return a one-entry map whose "message" holds a fixed Spanish confirmation, so
 * the saved data is not echoed back. Each handler is tagged with a CheckPermission key of the form
 * sucursales:action.
 */
package com.solnero.datatronic.app.sucursales.controller;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.request.SucursalesRequest;
import com.solnero.datatronic.app.sucursales.services.SucursalesService;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sucursales")
@AllArgsConstructor
public class SucursalesController {

    /**
     * Injected through the Lombok all-args constructor; all lookup, validation and persistence
     * happen in this service, not in the controller.
     */
    private final SucursalesService sucursalesService;

    @GetMapping
    @CheckPermission(permiso = "sucursales:read")
    public ResponseEntity<List<SucursalesDTO>> findAll() {
        // Delegates to finAll, which returns only branches with status true, highest id first.
        return ResponseEntity.ok(sucursalesService.finAll());
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "sucursales:read")
    public ResponseEntity<SucursalesDTO> findById(@PathVariable Integer id) {

        // A missing or inactive id makes the service throw SucursalNotFoundException, so ok is
        // reached only for an active branch.
        return ResponseEntity.ok(sucursalesService.finbyid(id));
    }

    @PostMapping
    @CheckPermission(permiso = "sucursales:create")
    public ResponseEntity<Map<String, String>> saveSucursal(@RequestBody SucursalesRequest sucursalesRequest) {

        // Exceptions from the service, such as a duplicate active name, propagate out of this
        // method, so the confirmation below is built only when save returns normally.
        sucursalesService.save(sucursalesRequest);

        return ResponseEntity.ok(Map.of("message", "Sucursal guardada correctamente"));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "sucursales:update")
    public ResponseEntity<Map<String, String>> updateSucursal(@RequestBody SucursalesRequest sucursalesRequest, @PathVariable Integer id) {

        // The path id selects the branch and the body supplies the new values; the service is
        // called with the body first and the id second.
        sucursalesService.update(sucursalesRequest, id);

        return ResponseEntity.ok(Map.of("message", "Sucursal actualizada correctamente"));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "sucursales:delete")
    public ResponseEntity<Map<String, String>> deleteSucursal(@PathVariable Integer id) {

        // The service performs a soft delete: the row stays stored with status false and drops out
        // of the read endpoints.
        sucursalesService.delete(id);

        return ResponseEntity.ok(Map.of("message", "Sucursal eliminada correctamente"));

    }
}
