/*
 * REST endpoints under /manuales that list, fetch, create, update and delete equipment manuals,
 * each tagged with a CheckPermission permission name. Every handler hands its work to
 * ManualesService and wraps the result in a 200 response. Create and update bind their input with
 * @ModelAttribute, so the request fields come from query or form parameters rather than a JSON
 * body. Any JsonProcessingException raised by the service's save or update passes straight out of
 * the handler.
 */
package com.solnero.datatronic.app.manuales.controller;

import com.solnero.datatronic.app.manuales.dto.ManualDTO;
import com.solnero.datatronic.app.manuales.request.ManualesRequest;
import com.solnero.datatronic.app.manuales.services.ManualesService;
import com.solnero.datatronic.security.custom.CheckPermission;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Map;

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
@RequestMapping("/manuales")
public class ManualesController {
    
    private final ManualesService manualesService;

    @GetMapping
    @CheckPermission(permiso = "manuales:read")
    public ResponseEntity<Page<ManualDTO>> getManuales(
        @PageableDefault(page = 0, size = 10, sort = "id", direction = Sort.Direction.DESC) 
        Pageable pageable,
        @RequestParam(required = false) String keyword) {
        // When the client sends no paging parameters, it gets page 0 with 10 items sorted by id
        // descending. For example, ?page=1 returns items 11 to 20 of that order. The keyword is
        // optional and reaches the service as null when absent.
        return ResponseEntity.ok(manualesService.findAll(pageable, keyword));
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "manuales:readbyid")
    public ResponseEntity<ManualDTO> getManualesById(@PathVariable Integer id) {
        return ResponseEntity.ok(manualesService.findById(id));
    }

    @PostMapping
    @CheckPermission(permiso = "manuales:write")
    public ResponseEntity<ManualDTO> saveManuales(@ModelAttribute ManualesRequest manualesRequest) throws JsonProcessingException{
        return ResponseEntity.ok(manualesService.save(manualesRequest));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "manuales:update")
    public ResponseEntity<ManualDTO> updateManuales(@PathVariable Integer id,@ModelAttribute ManualesRequest manualesRequest) throws JsonProcessingException{
        // The service takes the request first and the id second, the reverse of this handler's
        // parameter order.
        return ResponseEntity.ok(manualesService.update(manualesRequest, id));
    }

    @DeleteMapping("/{id}")
    @CheckPermission(permiso ="manuales:delete")
    public ResponseEntity<Map<String, String>> deleteManuales(@PathVariable Integer id) {
        manualesService.delete(id);
        // The body is a fixed immutable one-entry map, returned after the service's delete
        // finishes without throwing.
        return ResponseEntity.ok(Map.of("message", "Manual eliminado exitosamente"));
    }
    
    /**
     * This is the only constructor, so Spring injects the service through it.
     */
    public ManualesController(final ManualesService manualesService) {
        this.manualesService = manualesService;
    }
}
