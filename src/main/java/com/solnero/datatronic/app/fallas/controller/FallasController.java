/*
 * Exposes create, read, update and delete for fault records over HTTP under /fallas, handing every
 * operation to ServicioFallas and answering with 200 responses. Reads return FallasDTO values as a
 * full list, a page or a single record. Writes take a FallasRequest body and answer with a
 * one-entry map holding a confirmation message. Each endpoint carries its own permission key in
 * CheckPermission.
 */
package com.solnero.datatronic.app.fallas.controller;

import com.solnero.datatronic.app.fallas.dto.FallasDTO;
import com.solnero.datatronic.app.fallas.request.FallasRequest;
import com.solnero.datatronic.app.fallas.service.ServicioFallas;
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
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/fallas")
public class FallasController {

    private final ServicioFallas servicioFallas;

    /**
     * Returns every active fault unpaged; the paged overload below has the same Java name and the
     * same permission key.
     */
    @CheckPermission(permiso = "fallas:read")
    @GetMapping("/all")
    public ResponseEntity<List<FallasDTO>> getFallos() {
        return ResponseEntity.ok(servicioFallas.obtenerFallas());
    }

    /**
     * When the client sends no paging parameters, Spring supplies page 0 with 10 rows sorted by id
     * descending, so the highest ids come first.
     */
    @CheckPermission(permiso = "fallas:read")
    @GetMapping
    public ResponseEntity<Page<FallasDTO>> getFallos(
            @PageableDefault(
                    page = 0,
                    size = 10,
                    sort = "id",
                    direction = Sort.Direction.DESC
            ) Pageable pageable,
            @RequestParam(required = false) String keyword
    ) {

        // A null, empty or whitespace-only keyword such as "  " falls through to the unfiltered
        // page; any other keyword is passed on untrimmed.
        if (keyword != null && !keyword.trim().isEmpty()) {
            return ResponseEntity.ok(servicioFallas.obtenerFallasPorKeyword(keyword, pageable));
        }

        return ResponseEntity.ok(servicioFallas.obtenerFallas(pageable));
    }

    /**
     * A missing or deleted id surfaces as FallosNotFoundException from the service rather than an
     * empty body.
     */
    @CheckPermission(permiso = "fallas:readbyid")
    @GetMapping("/{id}")
    public ResponseEntity<FallasDTO> getFalloById(@PathVariable Integer id) {

        return ResponseEntity.ok(servicioFallas.obtenerFallaPorId(id));

    }

    @CheckPermission(permiso = "fallas:create")
    @PostMapping
    public ResponseEntity<Map<String, String>> saveFallo(@RequestBody FallasRequest fallasRequest) {

        servicioFallas.guardarFalla(fallasRequest);

        return ResponseEntity.ok(Map.of("message", "Falla guardada correctamente"));
    }

    /**
     * The id comes from the path, not the body; the service rejects it when no active record has
     * that id.
     */
    @CheckPermission(permiso = "fallas:update")
    @PutMapping("/{id}")
    public ResponseEntity<Map<String, String>> updateFallo(
            @PathVariable Integer id,
            @RequestBody FallasRequest fallasRequest
    ) {

        servicioFallas.actualizarFalla(fallasRequest, id);

        return ResponseEntity.ok(Map.of("message", "Falla actualizada correctamente"));
    }

    /**
     * The service marks the row inactive instead of removing it.
     */
    @CheckPermission(permiso = "fallas:delete")
    @DeleteMapping("/{id}")
    public ResponseEntity<Map<String, String>> deleteFallo(@PathVariable Integer id) {

        servicioFallas.eliminarFalla(id);

            return ResponseEntity.ok(Map.of("message", "Falla eliminada correctamente"));
    }

}
