package com.solnero.datatronic;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;
import java.util.Set;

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
        adminJson(post("/usuarios"), Map.of("usuario", usuario, "contrasena", "Clave123", "nombres", "Tecnico",
                "perfiles", Set.of(1))).andExpect(status().isOk());
        String token = token(usuario, "Clave123");
        como(token, get("/etapas")).andExpect(status().isForbidden())
                .andExpect(jsonPath("$.message").value("No tienes permiso para realizar esta acción : etapas:read"));

        Integer idUsuario = idEn("/usuarios", "$", "usuario", usuario);
        List<Integer> idsEtapasRead = leer(adminJson(post("/perfiles/modulos-permissions"), Map.of("idusuario", 1)),
                "$.modulos[*].permisos[?(@.nombre == 'etapas:read')].id");
        adminJson(post("/usuarios/asignarpermisos"), Map.of("idusuario", idUsuario, "idpermisos", idsEtapasRead))
                .andExpect(status().isOk());

        como(token, get("/etapas")).andExpect(status().isOk()).andExpect(jsonPath("$[*].nombre", hasItem("Registro")));
    }

    @Test
    void sinTokenOConUnTokenFalsoSeRechaza() throws Exception {
        mvc.perform(get("/casos")).andExpect(status().isUnauthorized());
        como("eyJhbGciOiJSUzI1NiJ9.eyJzdWIiOiJhZG1pbiJ9.firma", get("/casos")).andExpect(status().isUnauthorized());
    }
}
