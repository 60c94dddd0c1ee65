/*
 * Exposes REST endpoints under /casos for listing, reading, creating, updating and deleting cases.
 * Each handler carries a @CheckPermission permission string and then delegates straight to
 * ServicioCasos. List endpoints take a Pageable that defaults to page 0, 10 rows, sorted by id
 * descending, so the newest ids come first. Writes bind a CasosRequest from request parameters or
 * form fields and answer with a fixed message map rather than the stored case.
 */
package com.solnero.datatronic.app.casos.controller;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.request.CasosRequest;
import com.solnero.datatronic.app.casos.service.ServicioCasos;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.Map;

import lombok.RequiredArgsConstructor;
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
@RequestMapping("/casos")
@RequiredArgsConstructor
public class CasosController {
    private final ServicioCasos servicioCasos;

    /**
     * keyword and idSucursal are optional and reach the service as null when absent, so any
     * filtering on them is decided there; for example GET /casos?page=1 returns rows 11 to 20 by
     * descending id.
     */
    @GetMapping
    @CheckPermission(permiso = "casos:read")
    public ResponseEntity<Page<CasosDTO>> getAllCasos(@PageableDefault(
            page = 0,
            size = 10,
            sort = "id",
            direction = Sort.Direction.DESC
    ) Pageable pageable, @RequestParam(required = false) String keyword, @RequestParam(required = false) Integer idSucursal
    ) {
        return ResponseEntity.ok(servicioCasos.obtenerAllCasos(pageable, keyword, idSucursal));
    }

    @GetMapping("sucursal/{id}")
    @CheckPermission(permiso = "casos:read")
    public ResponseEntity<Page<CasosDTO>> getCasosBySucursal(@PageableDefault(
            page = 0,
            size = 10,
            sort = "id",
            direction = Sort.Direction.DESC
    ) Pageable pageable, @PathVariable Integer id, @RequestParam(required = false) String keyword) {
        // The branch comes from the path, so only keyword stays optional here.
        return ResponseEntity.ok(servicioCasos.obtenerCasosbySucursal(pageable, id, keyword));
    }

    @GetMapping("falla/{id}")
    @CheckPermission(permiso = "casos:read")
    public ResponseEntity<Page<CasosDTO>> getCasosByFalla(@PageableDefault(
            page = 0,
            size = 10,
            sort = "id",
            direction = Sort.Direction.DESC
    ) Pageable pageable, @PathVariable Integer id, @RequestParam(required = false) String keyword) {
        // ServicioCasos takes the id before the pageable here, unlike the branch lookup, so keep
        // that order when changing either side.
        return ResponseEntity.ok(servicioCasos.obtenerCasosPorFallas(id, pageable, keyword));
    }

    @GetMapping("soporte/{id}/sucursal/{idSucursal}")
    @CheckPermission(permiso = "casos:readbysoporte")
    public ResponseEntity<Page<CasosDTO>> getCasosBySoporte(@PageableDefault(
            page = 0,
            size = 10,
            sort = "id",
            direction = Sort.Direction.DESC
    ) Pageable pageable, @PathVariable Integer id, @PathVariable Integer idSucursal, @RequestParam(required = false) String keyword) {
        // Needs the separate casos:readbysoporte permission rather than casos:read, and both the
        // support id and the branch id must be present in the path.
        return ResponseEntity.ok(servicioCasos.obtenerCasosPorSoporte(id, pageable, idSucursal, keyword));
    }

    /**
     * The id must convert to Integer; a non-numeric segment fails binding before the service is
     * called.
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "casos:readbyid")
    public ResponseEntity<CasosDTO> getCasoById(@PathVariable Integer id) {
        return ResponseEntity.ok(servicioCasos.obtenerCasoPorId(id));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "casos:update")
    public ResponseEntity<Map<String, String>> updateCaso(@ModelAttribute CasosRequest casosRequest, @PathVariable Integer id) {
        servicioCasos.actualizarCaso(casosRequest, id);
        return ResponseEntity.ok(Map.of("message", "Caso actualizado correctamente"));
    }

    @PostMapping
    @CheckPermission(permiso = "casos:write")
    public ResponseEntity<Map<String, String>> createCaso(@ModelAttribute CasosRequest casosRequest) {
        servicioCasos.guardarCaso(casosRequest);
        return ResponseEntity.ok(Map.of("message", "Caso guardado correctamente"));
    }

    /**
     * The literal /last-number path takes precedence over the /{id} pattern, so it is not treated
     * as an id; it is guarded by casos:write because it serves the creation flow.
     */
    @GetMapping("/last-number")
    @CheckPermission(permiso = "casos:write")
    public ResponseEntity<Map<String, String>> getLastCaso() {
        // Map.of accepts no null values, so a null from obtenerUltimoCaso raises an exception
        // instead of returning an empty numeroCaso.
        return ResponseEntity.ok(Map.of("numeroCaso", servicioCasos.obtenerUltimoCaso()));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "casos:delete")
    public ResponseEntity<Map<String, String>> deleteCaso(@PathVariable Integer id) {
        servicioCasos.eliminarCaso(id);
        return ResponseEntity.ok(Map.of("message", "Caso eliminado correctamente"));
    }

}
