/*
 * Login request body holding the username and password; the no-argument constructor and setters
 * let JSON be bound into it, and the getters supply the credentials for authentication.
 */
package com.solnero.datatronic.auth;

import lombok.Getter;

public class LoginRequest {

  // Getter & Setter
  @Getter
  String usuario;
  @Getter
  String contrasena;

  public void setUsuario(final String usuario) {
    this.usuario = usuario;
  }

  public void setContrasena(final String contrasena) {
    this.contrasena = contrasena;
  }

  public LoginRequest(final String usuario, final String contrasena) {
    this.usuario = usuario;
    this.contrasena = contrasena;
  }

  public LoginRequest() {
  }
}
