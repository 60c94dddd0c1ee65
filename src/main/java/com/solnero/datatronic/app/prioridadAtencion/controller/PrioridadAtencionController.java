/*
 * REST endpoints under /prioridad-atencion that list, read, create, update and delete attention
 * priorities, handing each call to ServicioPrioridadAtencion. Each handler carries a
 * CheckPermission annotation with its own permission string. The list endpoint is paged and
 * switches to a keyword search when a non-blank keyword is given. Writes answer with a fixed
 * confirmation message in a map, not the stored data, and errors from the service are not caught
 * here.
 */
package com.solnero.datatronic.app.prioridadAtencion.controller;

import com.solnero.datatronic.app.prioridadAtencion.dto.PrioridadAtencionDTO;
import com.solnero.datatronic.app.prioridadAtencion.request.PrioridadAtencionRequest;
import com.solnero.datatronic.app.prioridadAtencion.service.ServicioPrioridadAtencion;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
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
@RequestMapping("/prioridad-atencion")
public class PrioridadAtencionController {

    private final ServicioPrioridadAtencion servicioPrioridadAtencion;

    /**
     * Defaults are page 0, size 10, highest id first; keyword has no annotation, so it binds from
     * the optional query parameter of the same name.
     */
    @GetMapping
    @CheckPermission(permiso = "prioridad-atencion:read")
    public ResponseEntity<Page<PrioridadAtencionDTO>> obtenerPrioridadAtencion(@PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC) Pageable pageable, String keyword) {

        // A keyword of only spaces counts as absent, so "  " lists every priority instead of
        // searching; a non-blank keyword is passed on untrimmed.
        if (keyword != null && !keyword.trim().isEmpty()) {
            return ResponseEntity.ok(servicioPrioridadAtencion.obtenerPrioridadesByKeyword(keyword, pageable));
        }

        return ResponseEntity.ok(servicioPrioridadAtencion.obtenerPrioridadesAtencion(pageable));
    }

    /**
     * Answers 200 with the DTO; what an unknown or inactive id produces is left to the service.
     */
    @CheckPermission(permiso = "prioridad-atencion:readbyid")
    @GetMapping("/{id}")
    public ResponseEntity<PrioridadAtencionDTO> obtenerPrioridadAtencionPorId(@PathVariable Integer id) {
        return ResponseEntity.ok(servicioPrioridadAtencion.obtenerPrioridadAtencionPorId(id));
    }

    @PostMapping
    @CheckPermission(permiso = "prioridad-atencion:write")
    public ResponseEntity<Map<String, String>> guardarPrioridadAtencion(@RequestBody PrioridadAtencionRequest prioridadAtencionRequest) {
        // The body is the same message whatever was saved; only an exception from the service
        // changes the response.
        servicioPrioridadAtencion.guardarPrioridadAtencion(prioridadAtencionRequest);
        return ResponseEntity.ok(Map.of("message", "Prioridad de atención guardada correctamente"));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "prioridad-atencion:update")
    public ResponseEntity<Map<String, String>> actualizarPrioridadAtencion(@PathVariable Integer id, @RequestBody PrioridadAtencionRequest prioridadAtencionRequest) {
        // The service takes the request first and the id second, the reverse of this handler's
        // parameters.
        servicioPrioridadAtencion.actualizarPrioridadAtencion(prioridadAtencionRequest , id);
        return ResponseEntity.ok(Map.of("message", "Prioridad de atención actualizada correctamente"));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "prioridad-atencion:delete")
    public ResponseEntity<Map<String, String>> eliminarPrioridadAtencion(@PathVariable Integer id) {
        // Deletion answers 200 with a message body, not 204 No Content.
        servicioPrioridadAtencion.eliminarPrioridadAtencion(id);
        return ResponseEntity.ok(Map.of("message", "Prioridad de atención eliminada correctamente"));
    }

    /**
     * Constructor injection: Spring supplies the service bean, and the field stays final.
     */
    public PrioridadAtencionController(final ServicioPrioridadAtencion servicioPrioridadAtencion) {
        this.servicioPrioridadAtencion = servicioPrioridadAtencion;
    }

}
