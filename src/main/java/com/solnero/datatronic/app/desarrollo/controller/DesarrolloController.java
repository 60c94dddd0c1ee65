/*
 * Offers paged listing, lookup by id, creation and update of Desarrollo records over /desarrollo.
 * Each handler declares its own permission key through @CheckPermission and forwards to
 * DesarrollloService. Writes bind form fields through @ModelAttribute rather than a JSON body, and
 * reply with a fixed message map.
 */
package com.solnero.datatronic.app.desarrollo.controller;

import com.solnero.datatronic.app.desarrollo.dto.DesarrolloDTO;
import com.solnero.datatronic.app.desarrollo.request.DesarrolloRequest;
import com.solnero.datatronic.app.desarrollo.services.DesarrollloService;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.Map;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/desarrollo")
@AllArgsConstructor
public class DesarrolloController {

    private final DesarrollloService servicioDesarrollo;

    /**
     * Without paging parameters the request defaults to page 0, size 10, newest id first; keyword
     * is accepted as optional.
     */
    @GetMapping
    @CheckPermission(permiso = "desarollo:read")
    public ResponseEntity<Page<DesarrolloDTO>> obtenerDiagnostico(@PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC) Pageable pageable, @RequestParam(required = false) String keyword) {

        // The Pageable built from the request is passed on together with the literal 10.
        return ResponseEntity.ok(servicioDesarrollo.finAllDesarrollo(pageable, 10));
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "desarollo:readbyid")
    public ResponseEntity<DesarrolloDTO> obtenerDiagnosticoPorId(@PathVariable Integer id) {

        return ResponseEntity.ok(servicioDesarrollo.findById(id));
    }

    @PostMapping
    @CheckPermission(permiso = "desarollo:write")
    public ResponseEntity<Map<String, String>> guardarDiagnostico(@ModelAttribute DesarrolloRequest desarrolloRequest) {

        servicioDesarrollo.save(desarrolloRequest);

        return ResponseEntity.ok(Map.of("message", "Desarrollo guardado correctamente"));
    }

    /**
     * The record to change is identified only by the path id; the request object supplies the new
     * values.
     */
    @PutMapping("/{id}")
    @CheckPermission(permiso = "desarollo:update")
    public ResponseEntity<Map<String, String>> actualizarDiagnostico(@ModelAttribute DesarrolloRequest desarrolloRequest, @PathVariable Integer id) {

        servicioDesarrollo.update(desarrolloRequest, id);
        return ResponseEntity.ok(Map.of("message", "Desarrollo actualizado correctamente"));
    }

}
