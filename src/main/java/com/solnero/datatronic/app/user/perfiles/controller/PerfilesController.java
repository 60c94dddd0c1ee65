/*
 * REST endpoints under /perfiles list, read, create, update and delete profiles and assign modules
 * to a profile. Each handler carries @CheckPermission with its own permission string. It passes
 * its path variables and body unchanged to ServicioPerfiles and wraps the result in a 200
 * response. Write operations return a fixed Spanish confirmation in a single-entry map rather than
 * the saved data.
 */
package com.solnero.datatronic.app.user.perfiles.controller;

import com.solnero.datatronic.app.user.perfiles.dto.PerfilWithModulosWithPermissionDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.projection.PerfilProjection;
import com.solnero.datatronic.app.user.perfiles.repository.PerfilRepositorio;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesOfModulosRequest;
import com.solnero.datatronic.app.user.perfiles.request.PerfilesRequest;
import com.solnero.datatronic.app.user.perfiles.services.ServicioPerfiles;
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
@RequestMapping("/perfiles")
@AllArgsConstructor
public class PerfilesController {

    private final ServicioPerfiles servicioPerfiles;
    private final PerfilRepositorio perfilRepositorio;

    @GetMapping
    @CheckPermission(permiso = "perfiles:read")
    public ResponseEntity<List<PerfilProjection>> obtenerPerfiles() {
        return ResponseEntity.ok(servicioPerfiles.obtenerPerfiles());
    }

    /**
     * Uses POST with a JSON body such as {"idusuario": 5}, reading the id from the map's idusuario
     * key. A body without that key passes null to the service. This endpoint shares the
     * perfiles:read permission with the plain listing.
     */
    @PostMapping("/modulos-permissions")
    @CheckPermission(permiso = "perfiles:read")
    public ResponseEntity<PerfilWithModulosWithPermissionDTO> obtenerPerfilesConModulosYPermisos(@RequestBody Map<String, Integer> idusuario) {
        return ResponseEntity.ok(servicioPerfiles.obtenerPerfilesWithModulosWithPermissions(idusuario.get("idusuario")));
    }

    /**
     * The path id selects the profile and the request body carries the modules to store for it;
     * the service receives both.
     */
    @PostMapping("/{idPerfil}/modulos")
    @CheckPermission(permiso = "perfiles:write-modules")
    public ResponseEntity<Map<String, String>> guardarModulosPorPerfil(
            @PathVariable Integer idPerfil,
            @RequestBody PerfilesOfModulosRequest perfilesOfModulosRequest) {
        servicioPerfiles.guardarModulosPorPerfil(idPerfil, perfilesOfModulosRequest);
        return ResponseEntity.ok(Map.of("message", "Modulos guardados correctamente"));
    }

    /**
     * Returns the profile's id, name and modules in the PerfilesToUpdateDTO shape.
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "perfiles:readbyid")
    public ResponseEntity<PerfilesToUpdateDTO> obtenerPerfilConModulosPorIdPerfil(@PathVariable Integer id) {
        return ResponseEntity.ok(servicioPerfiles.perfilesWithModulosbyidPefil(id));
    }

    @PostMapping
    @CheckPermission(permiso = "perfiles:write")
    public ResponseEntity<Map<String, String>> guardarPerfil(@RequestBody PerfilesRequest perfilesRequest) {
        servicioPerfiles.guardarPerfil(perfilesRequest);
        return ResponseEntity.ok(Map.of("message", "Perfil guardado correctamente"));
    }

    /**
     * The service takes the body first and the path id second, the reverse of this handler's
     * parameter order.
     */
    @PutMapping("/{id}")
    @CheckPermission(permiso = "perfiles:update")
    public ResponseEntity<Map<String, String>> actualizarPerfil(@PathVariable Integer id, @RequestBody PerfilesRequest perfilesRequest) {
        servicioPerfiles.actualizarPerfil(perfilesRequest, id);
        return ResponseEntity.ok(Map.of("message", "Perfil actualizado correctamente"));
    }

    /**
     * Responds with the success message once the service call returns without throwing.
     */
    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "perfiles:delete")
    public ResponseEntity<Map<String, String>> eliminarPerfil(@PathVariable Integer id) {
        servicioPerfiles.eliminarPerfil(id);
        return ResponseEntity.ok(Map.of("message", "Perfil eliminado correctamente"));
    }
}
