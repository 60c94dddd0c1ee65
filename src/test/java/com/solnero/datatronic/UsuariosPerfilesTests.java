/*
 * Covers user and profile administration through the API. This includes creating, filtering,
 * reading, updating and deleting users, and refusing a repeated username. It also covers creating,
 * editing and deleting profiles, replacing their module lists, and how dropping a module from a
 * profile removes the matching permissions from its users. Users come from crearUsuario, which
 * returns the new id and takes extra fields as a map. Profiles are posted and then found by name
 * with idEn. Fixed ids such as profiles 1 and 2 and modules 1 and 2 are expected to resolve to the
 * names asserted.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class UsuariosPerfilesTests extends ApiTest {

    @Test
    void unUsuarioSeCreaConsultaActualizaYElimina() throws Exception {
        String nombreSucursal = unico("Sucursal");
        Integer idSucursal = crearSucursal(nombreSucursal);
        String usuario = unico("soporte");
        Integer id = crearUsuario(usuario, Map.of("idSucursal", idSucursal, "email", usuario + "@datatronic.pe"));

        // The branch was just created, so exactly one user, this one, must be listed for it.
        admin(get("/usuarios/sucursal/" + idSucursal)).andExpect(jsonPath("$.content[*].usuario", contains(usuario)));
        // Branch id 0 is paired with a keyword of the username plus "@", which matches the email
        // built above; exactly one id is expected.
        admin(get("/usuarios/sucursal/0").param("keyword", usuario + "@")).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/usuarios/detailed/" + id)).andExpect(jsonPath("$.sucursal").value(nombreSucursal));
        // The branch id is compared as a string, although it was sent as a number.
        admin(get("/usuarios/full/" + id)).andExpect(jsonPath("$.nombrePerfil").value("ROLE_ADMINISTRADOR"))
                .andExpect(jsonPath("$.idSucursal").value(idSucursal.toString()));

        asignarPermiso(id, "casos:read");
        // Permissions come back grouped by module; after granting only casos:read, the first group
        // must be "Casos" holding exactly that permission.
        adminJson(post("/usuarios/permisos"), Map.of("idusuario", id)).andExpect(jsonPath("$[0].nombre_modulo").value("Casos"))
                .andExpect(jsonPath("$[0].permisos[*].nombre", contains("casos:read")));
        // Sent with plain mvc.perform instead of the admin helper, yet still expected to answer
        // 200 with the user's modules.
        mvc.perform(post("/usuarios/modulos").contentType(MediaType.APPLICATION_JSON).content(json(Map.of("idusuario", id))))
                .andExpect(status().isOk()).andExpect(jsonPath("$[*].nombre", contains("Casos")));

        // The body omits the password, and perfiles {2} replaces the profile, read back as
        // ROLE_DISTRIBUIDOR. The later login shows "Clave123" still works after the update.
        adminJson(put("/usuarios/" + id), Map.of("usuario", usuario, "nombres", "Maria Soto", "perfiles", Set.of(2)))
                .andExpect(status().isOk());
        admin(get("/usuarios/full/" + id)).andExpect(jsonPath("$.nombres").value("Maria Soto"))
                .andExpect(jsonPath("$.nombrePerfil").value("ROLE_DISTRIBUIDOR"));
        login(usuario, "Clave123").andExpect(status().isOk());

        admin(delete("/usuarios/" + id)).andExpect(status().isOk());
        // After deletion, the id must be absent from the full user list.
        admin(get("/usuarios")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
    }

    @Test
    void unNombreDeUsuarioRepetidoSeRechaza() throws Exception {
        String usuario = unico("soporte");
        crearUsuario(usuario, Map.of());
        // A repeated username must give 409 with "Usuario ya existe" even when the rest of the
        // body is minimal.
        adminJson(post("/usuarios"), Map.of("usuario", usuario, "contrasena", "x", "perfiles", Set.of(1)))
                .andExpect(status().isConflict()).andExpect(jsonPath("$.message").value("Usuario ya existe"));
    }

    @Test
    void unPerfilSeCreaActualizaRecibeModulosYSeElimina() throws Exception {
        String nombre = unico("ROLE_TECNICO");
        adminJson(post("/perfiles"), Map.of("nombre", nombre, "descripcion", "Tecnico de campo")).andExpect(status().isOk());
        // The POST response is not used for the id; the id is found in the profile list by
        // matching the name.
        Integer id = idEn("/perfiles", "$", "nombre", nombre);

        adminJson(put("/perfiles/" + id), Map.of("nombre", nombre, "descripcion", "Tecnico de taller")).andExpect(status().isOk());
        // The JSONPath filter selects the profile by id and yields a list, hence contains instead
        // of value.
        admin(get("/perfiles")).andExpect(jsonPath("$[?(@.id == " + id + ")].descripcion", contains("Tecnico de taller")));

        // Module assignment replaces the set: first {1, 2} gives Casos and Clientes, then {2}
        // leaves only Clientes.
        adminJson(post("/perfiles/" + id + "/modulos"), Map.of("idmodulos", Set.of(1, 2))).andExpect(status().isOk());
        admin(get("/perfiles/" + id)).andExpect(jsonPath("$.modulos[*].nombre", containsInAnyOrder("Casos", "Clientes")));
        adminJson(post("/perfiles/" + id + "/modulos"), Map.of("idmodulos", Set.of(2))).andExpect(status().isOk());
        admin(get("/perfiles/" + id)).andExpect(jsonPath("$.modulos[*].nombre", contains("Clientes")));

        admin(delete("/perfiles/" + id)).andExpect(status().isOk());
        // After deletion, the same profile must answer 404.
        admin(get("/perfiles/" + id)).andExpect(status().isNotFound());
    }

    @Test
    void unPerfilDesconocidoNoSeActualiza() throws Exception {
        // An unknown id must give 404 with "Perfil no encontrado" instead of creating the profile.
        adminJson(put("/perfiles/9999"), Map.of("nombre", "X")).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("Perfil no encontrado"));
    }

    @Test
    void quitarUnModuloDelPerfilQuitaSusPermisosASusUsuarios() throws Exception {
        String nombre = unico("ROLE_CAJA");
        adminJson(post("/perfiles"), Map.of("nombre", nombre)).andExpect(status().isOk());
        Integer idPerfil = idEn("/perfiles", "$", "nombre", nombre);
        adminJson(post("/perfiles/" + idPerfil + "/modulos"), Map.of("idmodulos", Set.of(1, 2))).andExpect(status().isOk());
        // The user is created already holding the new profile, then given casos:read from the
        // Casos module.
        Integer idUsuario = crearUsuario(unico("cajero"), Map.of("perfiles", Set.of(idPerfil)));
        asignarPermiso(idUsuario, "casos:read");

        adminJson(post("/perfiles/modulos-permissions"), Map.of("idusuario", idUsuario))
                .andExpect(jsonPath("$.nombre_perfil").value(nombre))
                .andExpect(jsonPath("$.modulos[*].nombre_modulo", containsInAnyOrder("Casos", "Clientes")));
        // Reducing the profile to module 2 drops Casos, so the user's permission list must become
        // empty, length 0.
        adminJson(post("/perfiles/" + idPerfil + "/modulos"), Map.of("idmodulos", Set.of(2))).andExpect(status().isOk());
        adminJson(post("/usuarios/permisos"), Map.of("idusuario", idUsuario)).andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void losModulosSeListan() throws Exception {
        // The module list must have exactly 17 entries, so adding or removing one breaks this
        // test.
        admin(get("/modulos/all")).andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(17))
                .andExpect(jsonPath("$[*].nombre", hasItem("Pruebas de calidad")));
    }
}
