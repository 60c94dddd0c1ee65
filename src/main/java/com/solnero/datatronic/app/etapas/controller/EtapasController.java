package com.solnero.datatronic.app.etapas.controller;

import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.service.ServicioEtapas;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Read-only endpoints. Each route has its own permission string.
 */
@RestController
@RequestMapping("/etapas")
@AllArgsConstructor
public class EtapasController {

    private final ServicioEtapas servicioEtapas;

    /**
     * Obtiene todas las etapas de la base de datos.
     * @return List. - Lista de etapas. Si no hay etapas en la base de datos, retornará una lista vacía.
     */
    @GetMapping()
    @CheckPermission(permiso = "etapas:read")
    public ResponseEntity<List<EtapasDTO>> obtenerEtapas() {
        // Returns 200 with an empty list when there are no active etapas.
        return ResponseEntity.ok(servicioEtapas.obtenerEtapas());
    }

    /**
     * Obtiene una etapa de la base de datos por su id.
     * @param id Integer - Id de la etapa a obtener.
     * @return EtapasDTO - Datos de la etapa encontrada. (Integer id, String nombre)
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "etapas:readbyid")
    public ResponseEntity<EtapasDTO> obtenerEtapaPorId(@PathVariable Integer id) {
        // A missing or deleted id makes the service throw instead of returning an empty body.
        return ResponseEntity.ok(servicioEtapas.obtenerEtapaPorId(id));
    }

}
