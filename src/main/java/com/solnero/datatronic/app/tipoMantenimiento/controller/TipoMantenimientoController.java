/*
 * Exposes maintenance types over REST under /tipoMantenimiento, with the same layout as the branch
 * controller. Each handler forwards to ServicioTipoMantenimiento and wraps the outcome in a 200
 * response. Listing and single lookup return DTOs, while create, update and delete return a map
 * whose "message" holds fixed Spanish text. Permission keys follow tipoMantenimiento:action, with
 * a separate readbyid key for the single lookup instead of reusing read.
 */
package com.solnero.datatronic.app.tipoMantenimiento.controller;

import com.solnero.datatronic.app.tipoMantenimiento.dto.TipoMantenimientoDTO;
import com.solnero.datatronic.app.tipoMantenimiento.request.TipoMantenimientoRequest;
import com.solnero.datatronic.app.tipoMantenimiento.service.ServicioTipoMantenimiento;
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
@RequestMapping("/tipoMantenimiento")
@AllArgsConstructor
public class TipoMantenimientoController {

    /**
     * This service is the controller's only dependency and is injected through the Lombok all-args
     * constructor; the controller keeps no state of its own.
     */
    private final ServicioTipoMantenimiento servicioTipoMantenimiento;

    @GetMapping
    @CheckPermission(permiso = "tipoMantenimiento:read")
    public ResponseEntity<List<TipoMantenimientoDTO>> obtenerTiposMantenimiento() {
        return ResponseEntity.ok(servicioTipoMantenimiento.obtenerTiposMantenimiento());
    }

    /**
     * Tagged with its own readbyid key, which differs from the read key on the list endpoint
     * above.
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "tipoMantenimiento:readbyid")
    public ResponseEntity<TipoMantenimientoDTO> obtenerTipoMantenimientoPorId(@PathVariable Integer id) {
        return ResponseEntity.ok(servicioTipoMantenimiento.obtenerTipoMantenimientoPorId(id));
    }

    @PostMapping
    @CheckPermission(permiso = "tipoMantenimiento:create")
    public ResponseEntity<Map<String, String>> guardarTipoMantenimiento(@RequestBody TipoMantenimientoRequest tipoMantenimientoRequest) {
        // The confirmation is built only after the service call returns; any exception it throws
        // ends the request before the response is created.
        servicioTipoMantenimiento.guardarTipoMantenimiento(tipoMantenimientoRequest);
        return ResponseEntity.ok(Map.of("message", "Tipo de mantenimiento guardado correctamente"));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "tipoMantenimiento:update")
    public ResponseEntity<Map<String, String>> actualizarTipoMantenimiento(@RequestBody TipoMantenimientoRequest tipoMantenimientoRequest, @PathVariable Integer id) {
        // The id comes from the path and the values from the JSON body; the service receives them
        // body first, then id.
        servicioTipoMantenimiento.actualizarTipoMantenimiento(tipoMantenimientoRequest, id);
        return ResponseEntity.ok(Map.of("message", "Tipo de mantenimiento actualizado"));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "tipoMantenimiento:delete")
    public ResponseEntity<Map<String, String>> eliminarTipoMantenimiento(@PathVariable Integer id) {
        // The service decides how removal is carried out; the response text is the same fixed
        // message whenever the call returns.
        servicioTipoMantenimiento.eliminarTipoMantenimiento(id);
        return ResponseEntity.ok(Map.of("message", "Tipo de mantenimiento eliminado"));
    }
}
