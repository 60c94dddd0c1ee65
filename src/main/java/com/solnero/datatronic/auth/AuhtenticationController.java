/*
 * Exposes POST /auth/login, which hands the request body to ServicioAuthenticacion and returns its
 * JWT response with status 200; failures reach the client as exceptions thrown by the service.
 */
package com.solnero.datatronic.auth;

import com.solnero.datatronic.app.user.usuario.service.ServicioUsuarios;
import com.solnero.datatronic.security.jwt.JwtResponseDTO;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class AuhtenticationController {

  private final ServicioAuthenticacion servicioAuthenticacion;
  private final ServicioUsuarios servicioUsuarios;
  @PostMapping("/login")
  public ResponseEntity<JwtResponseDTO> login(@RequestBody LoginRequest loginRequest) {
    return ResponseEntity.ok(servicioAuthenticacion.authenticate(loginRequest));
  }

  public AuhtenticationController(final ServicioAuthenticacion servicioAuthenticacion, final ServicioUsuarios servicioUsuarios) {
    this.servicioAuthenticacion = servicioAuthenticacion;
    this.servicioUsuarios = servicioUsuarios;
  }
}
