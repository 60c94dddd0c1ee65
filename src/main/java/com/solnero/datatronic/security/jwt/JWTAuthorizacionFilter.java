/*
 * Servlet filter that authenticates each request carrying a Bearer token. It reads the token's
 * subject, loads that user, verifies the token against the user and stores an authenticated
 * principal in Spring Security's context. A request without the header, or whose token fails any
 * step, still continues down the chain unauthenticated, and later security rules decide access.
 */
package com.solnero.datatronic.security.jwt;

import com.solnero.datatronic.security.JWTService;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.filter.OncePerRequestFilter;

public class JWTAuthorizacionFilter extends OncePerRequestFilter {

  private static final Logger log = LoggerFactory.getLogger(JWTAuthorizacionFilter.class);
  private static final String PREFIJO = "Bearer ";

  private final JWTService jwtService;
  private final UserDetailsService userDetailsService;

  @Override
  protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
      throws ServletException, IOException {
    String header = request.getHeader(HttpHeaders.AUTHORIZATION);
    // The prefix check is case-sensitive and includes the trailing space, so "bearer x" or a bare
    // token is ignored.
    if (header != null && header.startsWith(PREFIJO)) {
      String token = header.substring(PREFIJO.length());
      try {
        UserDetails usuario = userDetailsService.loadUserByUsername(jwtService.nombredelSubject(token));
        jwtService.verificarToken(token, usuario);
        // Credentials are null because the verified token stands in for them. The user's
        // authorities become the granted roles.
        SecurityContextHolder.getContext().setAuthentication(
            new UsernamePasswordAuthenticationToken(usuario, null, usuario.getAuthorities()));
      } catch (Exception e) {
        log.error("Token no valido: {}", e.getMessage());
        // Any failure, including an unknown user, leaves the context empty for this request.
        SecurityContextHolder.clearContext();
      }
    }
    filterChain.doFilter(request, response);
  }

  public JWTAuthorizacionFilter(final JWTService jwtService, final UserDetailsService userDetailsService) {
    this.jwtService = jwtService;
    this.userDetailsService = userDetailsService;
  }
}
