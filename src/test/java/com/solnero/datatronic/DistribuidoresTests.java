/*
 * Covers distribuidores beyond plain CRUD: RUC uniqueness, the cases a distribuidor user can see,
 * password-reset limits for that user, equipos tied to a distribuidor, and the report endpoints.
 * Distribuidor users are made with crearUsuario, given perfil 2 and an idDistribuidor. The case
 * queries receive the user's id, not the distribuidor's. One test gets a token for such a user and
 * sends requests through como, so that user's own rights apply instead of admin's. The report
 * ranges are built from LocalDate.now, so cases created during the test fall between yesterday and
 * today.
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

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

// Distribuidores, sus equipos y casos, y los reportes
class DistribuidoresTests extends ApiTest {

    @Test
    void unDistribuidorSeCreaBuscaActualizaYElimina() throws Exception {
        String nombre = unico("Distribuidor");
        Integer id = crearDistribuidor(nombre);
        // Searching with RUC- plus the name finds the distribuidor, and the conflict test below
        // depends on that same RUC value.
        admin(get("/distribuidor").param("keyword", "RUC-" + nombre)).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/distribuidor").param("size", "1000")).andExpect(jsonPath("$.content[*].id", hasItem(id)));

        // All three fields are replaced. ruc and horarioAtencion are read back below.
        adminJson(put("/distribuidor/" + id), Map.of("nombre", nombre, "ruc", "20123", "horarioAtencion", "9 a 18"))
                .andExpect(status().isOk());
        admin(get("/distribuidor/" + id)).andExpect(jsonPath("$.ruc").value("20123"))
                .andExpect(jsonPath("$.horarioAtencion").value("9 a 18"));

        admin(delete("/distribuidor/" + id)).andExpect(status().isOk());
        // After deletion, a lookup by id answers 404.
        admin(get("/distribuidor/" + id)).andExpect(status().isNotFound());
    }

    @Test
    void unRucEnUsoPorOtroDistribuidorSeRechaza() throws Exception {
        String nombre = unico("Distribuidor");
        crearDistribuidor(nombre);
        Integer otro = crearDistribuidor(unico("Distribuidor"));
        // Gives this second distribuidor the RUC that the first one holds, RUC- plus its name. The
        // request must fail with 409 and the RUC message.
        adminJson(put("/distribuidor/" + otro), Map.of("nombre", unico("Distribuidor"), "ruc", "RUC-" + nombre))
                .andExpect(status().isConflict()).andExpect(jsonPath("$.message").value("El RUC del distribuidor ya existe"));
    }

    @Test
    void losCasosDelDistribuidorSonLosDeSusEquipos() throws Exception {
        DatosCaso datos = datosCaso();
        String numero = unico("DIS");
        Integer idCaso = crearCaso(datos, numero, "Abierto");
        // This case comes from a separate datosCaso set and must not appear for the distribuidor
        // of datos.
        crearCaso(datosCaso(), unico("DIS"), "Abierto");
        // The user gets perfil 2 and the distribuidor from datos. The requests below identify that
        // distribuidor only through this user's id.
        Integer idUsuario = crearUsuario(unico("distribuidor"), Map.of("perfiles", new int[] {2}, "idDistribuidor", datos.idDistribuidor()));

        // The paged listing, with and without a keyword, and the distribuidor report must each
        // hold exactly the first case.
        adminJson(post("/distribuidor/casos"), Map.of("idUsuarioDistribuidor", idUsuario)).andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].id", contains(idCaso)));
        adminJson(post("/distribuidor/casos").param("keyword", numero), Map.of("idUsuarioDistribuidor", idUsuario))
                .andExpect(jsonPath("$.content[*].id", contains(idCaso)));
        adminJson(post("/reportes/casos/distribuidor"), Map.of("idUsuario", idUsuario)).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(idCaso)));
    }

    @Test
    void unDistribuidorRestableceSuContrasenaPeroNoLaDeOtro() throws Exception {
        Integer idDistribuidor = crearDistribuidor(unico("Distribuidor"));
        String usuario = unico("distribuidor");
        Integer idUsuario = crearUsuario(usuario, Map.of("perfiles", new int[] {2}, "idDistribuidor", idDistribuidor));
        // After this permission is granted, a token is taken for the user with the password set at
        // creation.
        asignarPermiso(idUsuario, "distribuidores:readcasosdistribuidor");
        String token = token(usuario, "Clave123");

        // Asking to reset the password of user id 1 is refused with 404 and the permission
        // message, even though the user holds the permission above.
        como(token, put("/distribuidor/restablecer-contrasena/1").contentType(MediaType.APPLICATION_JSON)
                .content(json(Map.of("password", "Robada1")))).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("No tienes permisos para realizar esta acción"));
        // Resetting its own password with its own id succeeds.
        como(token, put("/distribuidor/restablecer-contrasena/" + idUsuario).contentType(MediaType.APPLICATION_JSON)
                .content(json(Map.of("password", "Nueva456")))).andExpect(status().isOk());

        // The old password now fails and the new one works. The admin account still logs in
        // afterwards, so neither request changed it.
        login(usuario, "Clave123").andExpect(status().isUnauthorized());
        login(usuario, "Nueva456").andExpect(status().isOk());
        login("admin", "Admin123*").andExpect(status().isOk());
    }

    @Test
    void unEquipoSeCreaBuscaActualizaYElimina() throws Exception {
        Integer idDistribuidor = crearDistribuidor(unico("Distribuidor"));
        String modelo = unico("L3250");
        Integer id = crearEquipo(modelo, idDistribuidor);
        admin(get("/equipos").param("keyword", modelo)).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/equipos").param("size", "1000")).andExpect(jsonPath("$.content[*].id", hasItem(id)));

        // The update changes marca and keeps the same modelo and distribuidor. Both are read back
        // below.
        adminJson(put("/equipos/" + id), Map.of("modelo", modelo, "marca", "Canon", "idDistribuidor", idDistribuidor))
                .andExpect(status().isOk());
        admin(get("/equipos/" + id)).andExpect(jsonPath("$.marca").value("Canon"))
                .andExpect(jsonPath("$.distribudor.id").value(idDistribuidor));

        admin(delete("/equipos/" + id)).andExpect(status().isOk());
        // The deletion is confirmed by absence from /equipos/all.
        admin(get("/equipos/all")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
    }

    @Test
    void losReportesMuestranLosCasosFinalizadosLosEquiposYLosDiagnosticos() throws Exception {
        DatosCaso datos = datosCaso();
        Integer finalizado = crearCaso(datos, unico("REP"), "Finalizado");
        Integer abierto = crearCaso(datos, unico("REP"), "Abierto");
        LocalDate hoy = LocalDate.now();

        // A range from yesterday to today covers cases made just now. Only the Finalizado case may
        // appear, never the Abierto one.
        adminJson(post("/reportes/casos"), Map.of("fechaInicio", hoy.minusDays(1).toString(), "fechaFin", hoy.toString()))
                .andExpect(status().isOk()).andExpect(jsonPath("$[*].id", hasItem(finalizado)))
                .andExpect(jsonPath("$[*].id", not(hasItem(abierto))));
        // A range lying wholly in the future must leave out the finished case, so the report
        // filters by a date within the range.
        adminJson(post("/reportes/casos"), Map.of("fechaInicio", hoy.plusDays(1).toString(), "fechaFin", hoy.plusDays(9).toString()))
                .andExpect(jsonPath("$[*].id", not(hasItem(finalizado))));
        // The unfiltered report also lists the finished case and leaves out the open one.
        admin(get("/reportes/casos/all")).andExpect(jsonPath("$[*].id", hasItem(finalizado)))
                .andExpect(jsonPath("$[*].id", not(hasItem(abierto))));
        admin(get("/reportes/equipos")).andExpect(jsonPath("$[*].id", hasItem(datos.idEquipo())));
        // Creates a seguimiento for the open case, then a diagnostico on it with a new tipo and a
        // new falla. The diagnostico report must then include it.
        Integer idDiagnostico = crearDiagnostico(crearSeguimiento(abierto, 2), crearTipoMantenimiento(unico("Tipo")), crearFalla(unico("F")));
        admin(get("/reportes/diagnosticos")).andExpect(jsonPath("$[*].id", hasItem(idDiagnostico)));
    }
}
