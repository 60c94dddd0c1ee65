/*
 * Exposes GET /modulos/all and returns the module projections that ModuloService provides. The
 * custom CheckPermission annotation tags the endpoint with the modulos:read permission.
 */
package com.solnero.datatronic.app.user.modulos.controller;

import com.solnero.datatronic.app.user.modulos.projection.ModulosProjection;
import com.solnero.datatronic.app.user.modulos.services.ModuloService;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/modulos")
public class ModuloController {
    private final ModuloService moduloService;

    @GetMapping("/all")
    @CheckPermission(permiso = "modulos:read")
    public List<ModulosProjection> getAllModulos() {
        return moduloService.getAllModulos();
    }

    /**
     * Spring injects the ModuloService bean through this single constructor.
     */
    public ModuloController(final ModuloService moduloService) {
        this.moduloService = moduloService;
    }
}
