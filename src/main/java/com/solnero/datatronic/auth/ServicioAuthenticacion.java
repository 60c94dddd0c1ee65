/*
 * Contract for exchanging login credentials for a JWT response, with the type-level @Transactional
 * applying to its methods.
 */
package com.solnero.datatronic.auth;

import com.solnero.datatronic.security.jwt.JwtResponseDTO;

import jakarta.transaction.Transactional;

@Transactional
public interface ServicioAuthenticacion {

  JwtResponseDTO authenticate(LoginRequest loginRequest);
}
