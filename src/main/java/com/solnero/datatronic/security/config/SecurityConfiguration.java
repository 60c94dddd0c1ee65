package com.solnero.datatronic.security.config;

import com.solnero.datatronic.security.JWTService;
import com.solnero.datatronic.security.jwt.JWTAuthorizacionFilter;

import jakarta.servlet.http.HttpServletResponse;

import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.CorsConfigurationSource;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;

@Configuration
@EnableMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration {

  private final JWTService jwtService;
  private final UserDetailsService userDetailsService;

  // Configurando los passwords por seguridad
  @Bean
  public PasswordEncoder passwordEncoder() {
    // Stored passwords must be BCrypt hashes, or the DaoAuthenticationProvider comparison never
    // matches.
    return new BCryptPasswordEncoder();
  }

  @Bean
  public JWTAuthorizacionFilter jwtAuthorizacionFilter(){
    // filterChain calls this method directly, and in a @Configuration class that call returns the
    // same singleton bean rather than a second filter.
    return new JWTAuthorizacionFilter(jwtService, userDetailsService);
  }

  // Autenticando al usuario con la base de datos
  @Bean
  public AuthenticationManager authManager(UserDetailsService userDetailsService) {
    // The provider loads the user through userDetailsService and checks the password with
    // passwordEncoder; ServicioAuthenticationImpl receives this manager for login.
    DaoAuthenticationProvider daoProvider = new DaoAuthenticationProvider();
    daoProvider.setUserDetailsService(userDetailsService);
    daoProvider.setPasswordEncoder(passwordEncoder());

    return new ProviderManager(daoProvider);
  }

  // Configuracion de los permisos de CORS
  @Bean
  CorsConfigurationSource corsConfigurationSource() {
    CorsConfiguration configuration = new CorsConfiguration();
    configuration.setAllowedOrigins(List.of("*"));
    configuration.setAllowedMethods(Arrays.asList(
            "GET", "POST", "PUT", "DELETE", "PATCH"));
    configuration.setAllowedHeaders(
            Arrays.asList("authorization", "Content-Type", "x-auth-token","Access-Control-Allow-Origin"));
    // Exposing Content-Disposition lets browser scripts read the file name of a download response.
    configuration.setExposedHeaders(List.of("Content-Disposition"));

    UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
    source.registerCorsConfiguration("/**", configuration);
    return source;
  }

  // Configurando los permisos y añadiendo el filtro personalizado para JWT
  @Bean
  public SecurityFilterChain filterChain(HttpSecurity http, AuthenticationManager authenticationManager) throws Exception {

    http
        .cors(cors -> cors.configurationSource(corsConfigurationSource()))
        .csrf(csrf -> csrf.disable())
        .authorizeHttpRequests((auth) -> {
          auth.requestMatchers("/auth/**").permitAll();
          auth.requestMatchers("/usuarios/modulos").permitAll();
          auth.requestMatchers("/error").permitAll();
          auth.anyRequest().authenticated();
        });

    // No HTTP session holds the security context, so every request outside the public paths must
    // carry its own token.
    http.sessionManagement( (session) -> session
        .sessionCreationPolicy(SessionCreationPolicy.STATELESS) // Se usa JWT, no sesiones
    );

    http.authenticationManager(authenticationManager);
    // Placing the JWT filter before UsernamePasswordAuthenticationFilter sets the token-derived
    // authentication before the authorization rules are checked.
    http
        .addFilterBefore(this.jwtAuthorizacionFilter(),
            UsernamePasswordAuthenticationFilter.class);

    // Replaces the default entry point so that unauthenticated requests get status 401 with the
    // message UNAUTHORIZED instead of a redirect or login page.
    http.exceptionHandling(execptionHandling -> execptionHandling
        .authenticationEntryPoint((request, response, authenticationException) -> response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "UNAUTHORIZED"))
    );

    return http.build();
  }

  public SecurityConfiguration(final JWTService jwtService, final UserDetailsService userDetailsService) {
    this.jwtService = jwtService;
    this.userDetailsService = userDetailsService;
  }
}
