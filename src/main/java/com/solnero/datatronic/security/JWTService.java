/*
 * Contract for creating and reading JWTs. generarJWT builds a token for a user and their roles,
 * verificarToken checks a token against a user and returns its claims, and the other two methods
 * read the subject and the authorities from a token string. The checked exceptions expose key
 * loading, key spec, signing and parsing failures to callers.
 */
package com.solnero.datatronic.security;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jwt.JWTClaimsSet;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public interface JWTService {

  String generarJWT(Integer id, String usuario, Collection<? extends GrantedAuthority> roles, UserDetails userDetails) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, JOSEException;

  // Obtener la información del JWT
  JWTClaimsSet verificarToken(String jwtToken, UserDetails
          userDetails) throws IOException, NoSuchAlgorithmException,
          InvalidKeySpecException, ParseException,
          JOSEException;

  String nombredelSubject(String jwtToken) throws ParseException;

  Collection<? extends GrantedAuthority> getAuthorities(String jwt) throws ParseException;
}
