/*
 * Exposes diagnosis records over REST under /diagnostico with four actions: list all, fetch one by
 * id, create, and update by id. Each handler is gated by @CheckPermission with its own permission
 * string and hands the work straight to ServicioDiagnostico, so lookups, validation and
 * persistence happen there. The two writes answer with a fixed confirmation message rather than
 * the saved data.
 */
package com.solnero.datatronic.app.diagnostico.controller;

import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.request.DiagnosticoRequest;
import com.solnero.datatronic.app.diagnostico.services.ServicioDiagnostico;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/diagnostico")
@AllArgsConstructor

public class DiagnosticoController {

    private final ServicioDiagnostico servicioDiagnostico;

    @GetMapping
    @CheckPermission(permiso = "diagnosticos:read")
    public ResponseEntity<List<DiagnosticoDTO>> obtenerDiagnostico(){
        return ResponseEntity.ok(this.servicioDiagnostico.obtenerDiagnosticos());
    }

    @GetMapping("/{id}")
    @CheckPermission(permiso = "diagnosticos:readbyid")
    public ResponseEntity<DiagnosticoDTO> obtenerDiagnosticoPorId(@PathVariable Integer id){
        return ResponseEntity.ok(this.servicioDiagnostico.obtenerDiagnosticoPorId(id));
    }

    @PostMapping
    @CheckPermission(permiso = "diagnosticos:write")
    public ResponseEntity<Map<String, String>> guardarDiagnostico(@ModelAttribute DiagnosticoRequest diagnosticoRequest){
        this.servicioDiagnostico.guardarDiagnostico(diagnosticoRequest);
        // Reached only when the service call returns without throwing; an exception skips this
        // reply.
        return ResponseEntity.ok(Map.of("message", "Diagnostico guardado correctamente"));
    }

    @PutMapping("/{id}")
    @CheckPermission(permiso = "diagnosticos:update")
    public ResponseEntity<Map<String, String>> actualizarDiagnostico(@ModelAttribute DiagnosticoRequest diagnosticoRequest, @PathVariable Integer id){
        this.servicioDiagnostico.actualizarDiagnostico(diagnosticoRequest, id);
        return ResponseEntity.ok(Map.of("message", "Diagnostico actualizado correctamente"));

    }

}
