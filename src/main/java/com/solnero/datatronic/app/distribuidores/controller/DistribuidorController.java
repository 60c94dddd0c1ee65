/*
 * Exposes the distributor REST endpoints under /distribuidor and passes all work to
 * ServicioDistribuidor. Each endpoint is guarded by @CheckPermission with its own permission
 * string. The controller holds no state besides the service. The paged listing and the case lookup
 * each choose between two service methods: a keyword-filtered one when the keyword is non-blank,
 * and an unfiltered one otherwise. The write endpoints call the service, then return a fixed
 * confirmation message, so a service exception propagates instead of the message being sent.
 */
package com.solnero.datatronic.app.distribuidores.controller;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.request.CasosDistribuidorRequest;
import com.solnero.datatronic.app.distribuidores.request.DistribuidoresRequest;
import com.solnero.datatronic.app.distribuidores.request.ResetPassowrdRequest;
import com.solnero.datatronic.app.distribuidores.service.ServicioDistribuidor;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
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
@RequestMapping("/distribuidor")
@AllArgsConstructor
public class DistribuidorController {

  private final ServicioDistribuidor servicioDistribuidor;

  /**
   * Pageable is resolved by Spring Data web support from the page, size and sort query parameters,
   * and keyword is optional.
   */
  @GetMapping
  @CheckPermission(permiso = "distribuidores:read")
  public ResponseEntity<Page<DistribuidoresDTO>> obtenerDistribuidores(
      Pageable pageable, @RequestParam(required = false) String keyword) {
    // A keyword such as "   " trims to empty, so it takes the unfiltered branch rather than
    // searching for blanks.
    if (keyword != null && !keyword.trim().isEmpty()) {
      return ResponseEntity.ok(servicioDistribuidor.obtenerDistribuidoresPorKeyword(keyword, pageable));
    } else {
      return ResponseEntity.ok(servicioDistribuidor.obtenerDistribuidores(pageable));
    }
  }

  /**
   * Returns every distributor without paging, under the same read permission as the paged listing.
   */
  @GetMapping("/all")
  @CheckPermission(permiso = "distribuidores:read")
  public ResponseEntity<List<DistribuidoresDTO>> obtenerDistribuidores() {
    return ResponseEntity.ok(servicioDistribuidor.obtenerDistribuidores());
  }

  /**
   * A non-numeric id fails conversion to Integer before this method runs, so the service never
   * sees it.
   */
  @GetMapping("/{id}")
  @CheckPermission(permiso = "distribuidores:readbyid")
  public ResponseEntity<DistribuidoresDTO> obtenerDistribuidorPorId(
      @PathVariable Integer id) {
    return ResponseEntity.ok(servicioDistribuidor.obtenerDistribuidorPorId(id));
  }

  /**
   * This is a POST because the distributor user id arrives in the JSON body. Paging defaults to
   * page 0 and size 10 when the client omits them.
   */
  @PostMapping("/casos")
  @CheckPermission(permiso = "distribuidores:readcasosdistribuidor")
  public ResponseEntity<Page<CasosDTO>> obtenerCasosPorDistribuidor(
      @RequestBody CasosDistribuidorRequest casosDistribuidorRequest,
      @PageableDefault(page = 0, size = 10) Pageable pageable,
      @RequestParam(required = false) String keyword) {
    if (keyword != null && !keyword.trim().isEmpty()) {
      // Only getIdUsuarioDistribuidor is read from the body. The keyword comes first in the
      // argument order, then the id, then the page.
      return ResponseEntity.ok(servicioDistribuidor.obtenerCasosPorDistribuidorAndKeyword(keyword, casosDistribuidorRequest.getIdUsuarioDistribuidor(), pageable));
    } else {
      return ResponseEntity.ok(servicioDistribuidor.obtenerCasosPorDistribuidor(casosDistribuidorRequest.getIdUsuarioDistribuidor(),pageable));
    }
  }

  @PostMapping
  @CheckPermission(permiso = "distribuidores:write")
  public ResponseEntity<Map<String, String>> guardarDistribuidor(
      @RequestBody DistribuidoresRequest distribuidoresRequest) {
    servicioDistribuidor.guardarDistribuidor(distribuidoresRequest);
    // Map.of builds a one-entry immutable map, which is serialized as {"message": ...}. This line
    // is reached only if saving did not throw.
    return ResponseEntity.ok(Map.of("message", "Distribuidor guardado correctamente"));
  }

  @PutMapping("/{id}")
  @CheckPermission(permiso = "distribuidores:update")
  public ResponseEntity<Map<String, String>> actualizarDistribuidor(
      @RequestBody DistribuidoresRequest distribuidoresRequest,
      @PathVariable Integer id) {
    // The target id comes from the path and the new values from the body, passed in that order.
    servicioDistribuidor.actualizarDistribuidor(distribuidoresRequest, id);
    return ResponseEntity.ok(Map.of("message", "Distribuidor actualizado correctamente"));
  }

  @PutMapping("/restablecer-contrasena/{id}")
  @CheckPermission(permiso = "distribuidores:readcasosdistribuidor")
  public ResponseEntity<Map<String, String>> restablecerContrasenaDistribuidor(
      @PathVariable Integer id,
      Authentication authentication,
      @RequestBody ResetPassowrdRequest resetPassowrdRequest) {
    // Spring Security supplies the current caller's Authentication, which the service receives
    // along with the target id and the request body.
    servicioDistribuidor.RestablecerContrasenaDistribuidor(authentication, id, resetPassowrdRequest);
    return ResponseEntity.ok(Map.of("message", "Contraseña restablecida correctamente"));
  }

  @DeleteMapping("/{id}")
  @CheckPermission(permiso = "distribuidores:delete")
  public ResponseEntity<Map<String, String>> eliminarDistribuidor(
      @PathVariable Integer id) {
    // The response message is the same whatever the service does, as long as the call returns
    // without throwing.
    servicioDistribuidor.eliminarDistribuidor(id);
    return ResponseEntity.ok(Map.of("message", "Distribuidor eliminado correctamente"));
  }

}
