/*
 * Authenticates a login in three steps. It first requires an active user record, then hands the
 * password check to Spring Security's AuthenticationManager, and then issues a JWT from
 * JWTService. The token is built from the stored user's id and name plus the authorities of the
 * authenticated principal. A wrong password becomes CredencialesIncorrectasException, and any key,
 * signing or I/O failure during token creation becomes TokenGenerationException.
 */
package com.solnero.datatronic.auth;

import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioNotFoundException;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;
import com.solnero.datatronic.security.JWTService;
import com.solnero.datatronic.security.exceptions.CredencialesIncorrectasException;
import com.solnero.datatronic.security.exceptions.TokenGenerationException;
import com.solnero.datatronic.security.jwt.JwtResponseDTO;
import com.nimbusds.jose.JOSEException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

@Service
public class ServicioAuthenticationImpl implements ServicioAuthenticacion {
  private static final Logger log = LoggerFactory.getLogger(ServicioAuthenticationImpl.class);
  private final UsuarioRepositorio usuarioRepositorio;
  private final AuthenticationManager authenticationManager;
  private final JWTService jwtService;

  @Override
  public JwtResponseDTO authenticate(LoginRequest loginRequest) {
    // Autenticar al usuario
    log.info("Authenticando");
    // Only users whose status is true match, so an unknown or inactive user fails with
    // UsuarioNotFoundException before any password check; this lookup sits outside the try, so it
    // is never turned into a credentials error.
    Usuarios user = usuarioRepositorio.findByUsuarioAndStatusTrue(loginRequest.getUsuario())
        .orElseThrow(() -> {
          log.error("El usuario no se encuentra registrado");
          return new UsuarioNotFoundException("El usuario no se encuentra registrado");
        });
    try {
      // The manager is the ProviderManager with DaoAuthenticationProvider and BCrypt from
      // SecurityConfiguration. A wrong password throws BadCredentialsException, while other
      // AuthenticationException types, which are not subclasses of it, pass through uncaught.
      Authentication authentication = authenticationManager.authenticate(
          new UsernamePasswordAuthenticationToken(loginRequest.getUsuario(), loginRequest.getContrasena()
          )
      );
      // DaoAuthenticationProvider puts the loaded UserDetails in the principal, which is why this
      // cast holds.
      final UserDetails userDetails = (UserDetails) authentication.getPrincipal();
      // Id and username come from the repository entity, while authorities come from the principal
      // that Spring Security loaded.
      String token = jwtService.generarJWT(user.getId(), user.getUsuario(), userDetails.getAuthorities(), userDetails);
      return new JwtResponseDTO(token, "Login exitoso");

    } catch (BadCredentialsException e) {
      // Lanzar excepción específica para credenciales incorrectas
      throw new CredencialesIncorrectasException("Credenciales incorrectas");
    } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException | JOSEException e) {
      // Lanzar excepción específica para error al generar el token
      throw new TokenGenerationException("Error al generar el token : " + e.getMessage());
    }
  }

  public ServicioAuthenticationImpl(final UsuarioRepositorio usuarioRepositorio, final AuthenticationManager authenticationManager, final JWTService jwtService) {
    this.usuarioRepositorio = usuarioRepositorio;
    this.authenticationManager = authenticationManager;
    this.jwtService = jwtService;
  }
}
