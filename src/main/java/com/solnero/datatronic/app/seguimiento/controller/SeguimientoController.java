/*
 * Exposes REST endpoints under /seguimiento to list Seguimiento records, fetch one by id, create
 * one and update one, handing each call to ServicioSeguimiento and wrapping the result in a 200
 * response. Each handler carries its own CheckPermission string. Create returns the new id under
 * "seguimientoId", and update returns a fixed confirmation message.
 */
package com.solnero.datatronic.app.seguimiento.controller;

import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.request.SeguimientoRequest;
import com.solnero.datatronic.app.seguimiento.service.ServicioSeguimiento;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/seguimiento")
public class SeguimientoController {
    /**
     * Set once through the explicit constructor at the end of the class. The controller keeps no
     * other state.
     */
    private final ServicioSeguimiento servicioSeguimiento;

    @GetMapping
    @CheckPermission(permiso = "seguimiento:read")
    public ResponseEntity<List<SeguimientoDTO>> obtenerSeguimientos() {
        return ResponseEntity.ok(servicioSeguimiento.obtenerSeguimientos());
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "seguimiento:readbyid")
    public ResponseEntity<SeguimientoDTO> obtenerSeguimientosPorID(@PathVariable Integer id) {
        return ResponseEntity.ok(servicioSeguimiento.obtenerSeguimientosPorID(id));
    }

    @PostMapping
    @CheckPermission(permiso = "seguimiento:write")
    public ResponseEntity<Map<String, Integer>> guardarSeguimiento(@ModelAttribute SeguimientoRequest seguimientoRequest) {
        return ResponseEntity.ok(Map.of("seguimientoId", servicioSeguimiento.guardarSeguimiento(seguimientoRequest)));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "seguimiento:update")
    public ResponseEntity<Map<String, String>> actualizarSeguimiento(
            @PathVariable Integer id,
            @ModelAttribute SeguimientoRequest seguimientoRequest
    ) {
        // The request comes first and the path id second, which is the order the service method
        // expects.
        servicioSeguimiento.actualizarSeguimiento(seguimientoRequest, id);
        return ResponseEntity.ok(Map.of("message", "Seguimiento actualizada correctamente"));
    }

    public SeguimientoController(final ServicioSeguimiento servicioSeguimiento) {
        this.servicioSeguimiento = servicioSeguimiento;
    }
}
