/*
 * Issues and checks RS256-signed JSON Web Tokens using an RSA key pair that the constructor reads
 * once from PEM resources. generarJWT signs the claims with the private key, and verificarToken
 * checks signature, expiry and subject with the public key. nombredelSubject and getAuthorities
 * only parse the token and read a claim, and neither checks the signature or expiry.
 */
package com.solnero.datatronic.security.implementations;

import com.solnero.datatronic.security.JWTService;
import com.solnero.datatronic.security.exceptions.TokenInvalidException;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

@Service
public class JWTServiceImpl implements JWTService {

  private static final Logger log = LoggerFactory.getLogger(JWTServiceImpl.class);
  /**
   * Tokens live eight hours: one issued at 09:00 expires at 17:00 the same day.
   */
  private static final Duration DURACION_TOKEN = Duration.ofHours(8);
  /**
   * Shared by generarJWT and getAuthorities, so the claim written and the claim read always have
   * the same name.
   */
  private static final String CLAIM_ROLES = "roles";

  private final PrivateKey llavePrivada;
  private final RSAPublicKey llavePublica;

  /**
   * Claims written: subject is the user name, id is the given id, and roles is the list of
   * authority strings, for example ["ROLE_ADMIN"] for one SimpleGrantedAuthority. Issue and expiry
   * times come from a single Instant, so they differ by exactly DURACION_TOKEN.
   */
  @Override
  public String generarJWT(Integer id, String usuario, Collection<? extends GrantedAuthority> roles, UserDetails userDetails)
      throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, JOSEException {
    Instant ahora = Instant.now();
    JWTClaimsSet claims = new JWTClaimsSet.Builder()
        .subject(usuario)
        .claim("id", id)
        .claim(CLAIM_ROLES, roles.stream().map(GrantedAuthority::getAuthority).toList())
        .issueTime(Date.from(ahora))
        .expirationTime(Date.from(ahora.plus(DURACION_TOKEN)))
        .build();
    SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.RS256), claims);
    jwt.sign(new RSASSASigner(llavePrivada));
    log.info("Token generado para el usuario: {}", usuario);
    return jwt.serialize();
  }

  @Override
  public JWTClaimsSet verificarToken(String jwtToken, UserDetails userDetails)
      throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, ParseException, JOSEException {
    // A malformed string fails here with ParseException before any check runs.
    SignedJWT jwt = SignedJWT.parse(jwtToken);
    // The signature is checked first, so expiry and subject are read only from claims the public
    // key vouches for.
    if (!jwt.verify(new RSASSAVerifier(llavePublica))) {
      throw new TokenInvalidException("La firma del token no es valida");
    }
    JWTClaimsSet claims = jwt.getJWTClaimsSet();
    // A token without an expiration time is rejected just like an expired one.
    if (claims.getExpirationTime() == null || claims.getExpirationTime().before(new Date())) {
      throw new TokenInvalidException("El token ha expirado");
    }
    // equals is called on the username, so a token with no subject compares false and is rejected
    // instead of throwing.
    if (!userDetails.getUsername().equals(claims.getSubject())) {
      throw new TokenInvalidException("El token no pertenece al usuario");
    }
    return claims;
  }

  @Override
  public String nombredelSubject(String jwtToken) throws ParseException {
    return SignedJWT.parse(jwtToken).getJWTClaimsSet().getSubject();
  }

  @Override
  public Collection<? extends GrantedAuthority> getAuthorities(String jwt) throws ParseException {
    List<String> roles = SignedJWT.parse(jwt).getJWTClaimsSet().getStringListClaim(CLAIM_ROLES);
    // A token without a roles claim yields an empty list rather than null.
    return roles == null ? List.of() : roles.stream().map(SimpleGrantedAuthority::new).toList();
  }

  // contenido en base64 de un archivo PEM, sin las lineas BEGIN/END
  private static byte[] leerPem(Resource archivo) throws IOException {
    String pem = archivo.getContentAsString(StandardCharsets.US_ASCII);
    // The regex strips marker lines such as BEGIN PUBLIC KEY or BEGIN RSA PRIVATE KEY, and the
    // MIME decoder skips the remaining line breaks.
    return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
  }

  // las llaves se leen una vez, al arrancar
  public JWTServiceImpl(@Value("${jwt.llave-privada}") final Resource llavePrivada,
      @Value("${jwt.llave-publica}") final Resource llavePublica)
      throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
    // The private file must hold PKCS#8 and the public file X.509 SubjectPublicKeyInfo. Any other
    // encoding, such as a PKCS#1 RSA PRIVATE KEY file, fails with InvalidKeySpecException, so the
    // bean cannot be created.
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    this.llavePrivada = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(leerPem(llavePrivada)));
    this.llavePublica = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(leerPem(llavePublica)));
  }
}
