/*
 * Checks authentication and authorization end to end. It covers login with the initial admin
 * account, rejection of a wrong password, and a 403 that becomes a 200 once the missing permission
 * is granted. It also checks that requests with no token or a fabricated one get 401.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SeguridadTests extends ApiTest {

    @Test
    void elUsuarioInicialIngresaYUsaUnaRutaProtegida() throws Exception {
        login("admin", "Admin123*").andExpect(status().isOk()).andExpect(jsonPath("$.message").value("Login exitoso"));
        admin(get("/etapas/1")).andExpect(status().isOk()).andExpect(jsonPath("$.nombre").value("Registro"));
    }

    @Test
    void unaContrasenaIncorrectaSeRechaza() throws Exception {
        login("admin", "otra").andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.message").value("Credenciales incorrectas"));
    }

    @Test
    void sinElPermisoSeRechazaHastaQueSeAsigna() throws Exception {
        String usuario = unico("tecnico");
        Integer idUsuario = crearUsuario(usuario, Map.of());
        // The token is obtained before the permission is granted and reused afterwards, so the
        // second request only passes if the grant is seen at request time.
        String token = token(usuario, "Clave123");
        como(token, get("/etapas")).andExpect(status().isForbidden())
                .andExpect(jsonPath("$.message").value("No tienes permiso para realizar esta acción : etapas:read"));

        asignarPermiso(idUsuario, "etapas:read");
        como(token, get("/etapas")).andExpect(status().isOk()).andExpect(jsonPath("$[*].nombre", hasItem("Registro")));
    }

    @Test
    void sinTokenOConUnTokenFalsoSeRechaza() throws Exception {
        // No helper is used here, so the request carries no credentials at all.
        mvc.perform(get("/casos")).andExpect(status().isUnauthorized());
        // A made-up token string must be rejected with the same 401 as a missing one.
        como("eyJhbGciOiJSUzI1NiJ9.eyJzdWIiOiJhZG1pbiJ9.firma", get("/casos")).andExpect(status().isUnauthorized());
    }
}
