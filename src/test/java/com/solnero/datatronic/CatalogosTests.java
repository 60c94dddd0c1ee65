/*
 * Tests the create, update, read and delete cycle of the small catalogs, plus their duplicate
 * rules. Bodies are sent as JSON through adminJson and read back through admin. Each test builds
 * its own rows from unico values, so each conflict is raised against a row the same test created.
 * A deletion is confirmed either by the item's absence from the full list or by a 404 on lookup.
 * The etapas test is the only one that creates nothing: it expects stages already present, with
 * Registro listed first and id 4 named Prueba de calidad.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.Test;

// Sucursales, fallas, prioridades de atencion, tipos de mantenimiento y etapas
class CatalogosTests extends ApiTest {

    @Test
    void unaSucursalSeCreaActivaSeActualizaYSeElimina() throws Exception {
        Integer id = crearSucursal(unico("Sucursal"));
        String nombre = unico("Sede");
        // The body changes both nombre and direccion, and both are read back below.
        adminJson(put("/sucursales/" + id), Map.of("nombre", nombre, "direccion", "Jr. Cusco 45")).andExpect(status().isOk());
        admin(get("/sucursales/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.nombre").value(nombre))
                .andExpect(jsonPath("$.direccion").value("Jr. Cusco 45"));

        admin(delete("/sucursales/" + id)).andExpect(status().isOk());
        // The deletion is checked only through the full list, using not(hasItem), and not by a
        // lookup on the id.
        admin(get("/sucursales")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
    }

    @Test
    void unaSucursalConNombreRepetidoSeRechaza() throws Exception {
        String nombre = unico("Sucursal");
        crearSucursal(nombre);
        // Posting a name that already exists fails with 409 and the sucursal message.
        adminJson(post("/sucursales"), Map.of("nombre", nombre)).andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("La sucursal ya existe"));
    }

    @Test
    void unaFallaSeCreaBuscaActualizaYElimina() throws Exception {
        String codigo = unico("ERR");
        Integer id = crearFalla(codigo);
        // The keyword search must return exactly this falla. The large unfiltered page below only
        // needs to include it, since other fallas may exist.
        admin(get("/fallas").param("keyword", codigo)).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/fallas").param("size", "1000")).andExpect(jsonPath("$.content[*].id", hasItem(id)));

        // The update keeps the falla's own code and succeeds, so the duplicate-code rule does not
        // count the row being updated.
        adminJson(put("/fallas/" + id), Map.of("codigoFalla", codigo, "descripcion", "Atasco de papel")).andExpect(status().isOk());
        admin(get("/fallas/" + id)).andExpect(jsonPath("$.descripcion").value("Atasco de papel"));

        admin(delete("/fallas/" + id)).andExpect(status().isOk());
        // The not-found message for fallas is expected in this exact lowercase wording.
        admin(get("/fallas/" + id)).andExpect(status().isNotFound()).andExpect(jsonPath("$.message").value("fallo no encontrado"));
    }

    @Test
    void unCodigoDeFallaEnUsoPorOtraSeRechaza() throws Exception {
        String codigo = unico("ERR");
        crearFalla(codigo);
        // Reusing the code is refused both when creating a new falla and when updating a different
        // one. Only the update's message text is checked.
        adminJson(post("/fallas"), Map.of("codigoFalla", codigo)).andExpect(status().isConflict());
        Integer otra = crearFalla(unico("ERR"));
        adminJson(put("/fallas/" + otra), Map.of("codigoFalla", codigo)).andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("La falla con ese codigo ya existe"));
    }

    @Test
    void unaPrioridadSeCreaBuscaActualizaYElimina() throws Exception {
        Integer id = crearPrioridad(unico("Urgente"));
        String descripcion = unico("Alta");
        adminJson(put("/prioridad-atencion/" + id), Map.of("descripcion", descripcion)).andExpect(status().isOk());
        admin(get("/prioridad-atencion/" + id)).andExpect(jsonPath("$.descripcion").value(descripcion));
        // The search runs after the update, so the keyword is the new description.
        admin(get("/prioridad-atencion").param("keyword", descripcion)).andExpect(jsonPath("$.content[*].id", contains(id)));

        admin(delete("/prioridad-atencion/" + id)).andExpect(status().isOk());
        // Only the 404 status is checked for a deleted prioridad, not its message.
        admin(get("/prioridad-atencion/" + id)).andExpect(status().isNotFound());
    }

    @Test
    void unaPrioridadRepetidaSeRechaza() throws Exception {
        String descripcion = unico("Normal");
        crearPrioridad(descripcion);
        // A second prioridad with the same description fails with 409 and its message.
        adminJson(post("/prioridad-atencion"), Map.of("descripcion", descripcion)).andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("La prioridad de atencion ya existe"));
    }

    @Test
    void unTipoDeMantenimientoSeCreaActualizaYElimina() throws Exception {
        Integer id = crearTipoMantenimiento(unico("Preventivo"));
        String descripcion = unico("Predictivo");
        adminJson(put("/tipoMantenimiento/" + id), Map.of("descripcion", descripcion)).andExpect(status().isOk());
        admin(get("/tipoMantenimiento/" + id)).andExpect(jsonPath("$.descripcion").value(descripcion));

        admin(delete("/tipoMantenimiento/" + id)).andExpect(status().isOk());
        // The deletion is confirmed by absence from the unpaged tipoMantenimiento list.
        admin(get("/tipoMantenimiento")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
    }

    @Test
    void lasEtapasSeListanYSeLeenPorId() throws Exception {
        // These checks need the stages to exist before the test runs. Id 99 must be absent and
        // answer 404 with the stage message.
        admin(get("/etapas")).andExpect(status().isOk()).andExpect(jsonPath("$[0].nombre").value("Registro"));
        admin(get("/etapas/4")).andExpect(jsonPath("$.nombre").value("Prueba de calidad"));
        admin(get("/etapas/99")).andExpect(status().isNotFound()).andExpect(jsonPath("$.message").value("Etapa no encontrada"));
    }
}
