/*
 * REST endpoints under /equipos that list, fetch, create, update and delete equipos records. Each
 * handler passes its input directly to ServicioEquipos and answers with 200, carrying either the
 * service result or a fixed message map. Each handler also carries its own @CheckPermission
 * string: read for both listings, readbyid for a single record, and write, update and delete for
 * the changes.
 */
package com.solnero.datatronic.app.equipos.controller;

import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.request.EquiposRequest;
import com.solnero.datatronic.app.equipos.service.ServicioEquipos;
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

@AllArgsConstructor
@RestController
@RequestMapping("/equipos")
public class EquiposController {

    /**
     * Injected through the Lombok all-args constructor; the controller holds no other state.
     */
    private final ServicioEquipos servicioEquipos;

    /**
     * Without query parameters Spring supplies page 0, size 10, sorted by id descending; page,
     * size and sort parameters override these defaults.
     */
    @GetMapping
    @CheckPermission(permiso = "equipos:read")
    public ResponseEntity<Page<EquiposDTO>> obtenerEquipos(
            @PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC)
            Pageable pageable,
            @RequestParam(required = false) String keyword
    ) {
        // A null, empty or whitespace-only keyword falls through to the unfiltered page. For
        // example, keyword="  " trims to empty and calls obtenerEquipos(pageable). Otherwise the
        // untrimmed keyword is what reaches the search.
        if (keyword != null && !keyword.trim().isEmpty()) {

            return ResponseEntity.ok(servicioEquipos.findByKeyWordAllEquipos(keyword, pageable));
        }
        return ResponseEntity.ok(servicioEquipos.obtenerEquipos(pageable));
    }

    /**
     * Returns every record as a plain list with no paging, under a path separate from the paged
     * GET.
     */
    @GetMapping("/all")
    @CheckPermission(permiso = "equipos:read")
    public ResponseEntity<List<EquiposDTO>> obtenerEquipos() {
        return ResponseEntity.ok(servicioEquipos.obtenerEquipos());
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "equipos:readbyid")
    public ResponseEntity<EquiposDTO> obtenerEquipoPorId(
            @PathVariable Integer id) {
        return ResponseEntity.ok(servicioEquipos.obtenerEquipoPorId(id));
    }

    @PostMapping
    @CheckPermission(permiso = "equipos:write")
    public ResponseEntity<Map<String, String>> guardarEquipo(
            @RequestBody EquiposRequest equiposRequest) {
        // Any value the service returns is not used; success is reported only through this fixed
        // message.
        servicioEquipos.guardarEquipo(equiposRequest);
        return ResponseEntity.ok(Map.of("message", "Equipo guardado correctamente"));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "equipos:update")
    public ResponseEntity<Map<String, String>> actualizarEquipo(
            @PathVariable Integer id,
            @RequestBody EquiposRequest equiposRequest) {

        // Arguments go in as request first, then id, the reverse of this method's parameter order.
        servicioEquipos.actualizarEquipo(equiposRequest, id);
        return ResponseEntity.ok(Map.of("message", "Equipo actualizado correctamente"));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "equipos:delete")
    public ResponseEntity<Map<String, String>> eliminarEquipo(@PathVariable Integer id) {
        servicioEquipos.eliminarEquipo(id);
        return ResponseEntity.ok(Map.of("message", "Equipo eliminado correctamente"));
    }
}
