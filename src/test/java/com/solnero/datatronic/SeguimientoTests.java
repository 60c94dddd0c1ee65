/*
 * Exercises the follow-up endpoints through MockMvc. Each test starts from a case created just
 * before it with status "Abierto". Tests attach follow-ups to that case, sometimes with a PDF,
 * then read, update and list them, download the stored file, and search the case's full history by
 * its number. The case number and id are the only state shared between the setup and a test, so
 * each test works on its own case.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

class SeguimientoTests extends ApiTest {

    /**
     * Kept because the read and history-search assertions compare against the case number, not the
     * id.
     */
    private String numeroCaso;
    private Integer idCaso;

    /**
     * Runs before every test, so the stage-uniqueness rule checked below never meets follow-ups
     * left on a case by another test.
     */
    @BeforeEach
    void crearCaso() throws Exception {
        numeroCaso = unico("SEG");
        idCaso = crearCaso(datosCaso(), numeroCaso, "Abierto");
    }

    @Test
    void unSeguimientoConPdfSeLeeSeActualizaYSuPdfSeDescarga() throws Exception {
        MockMultipartFile pdf = pdf("pdf");
        // The returned id drives every later request in this test; stage 2 is the one read back as
        // "Diagnostico".
        Integer id = crearSeguimiento(idCaso, 2, pdf);

        // The stored path of the first attached PDF is pulled from the JSON and reused as the
        // download path segment, so the downloaded bytes must equal the uploaded ones exactly.
        String ruta = leer(admin(get("/seguimiento/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.idCaso.numeroCaso").value(numeroCaso))
                .andExpect(jsonPath("$.idEtapa.nombre").value("Diagnostico")), "$.rutasPdf[0].rutaDocumento");
        admin(get("/download-pdf/" + ruta)).andExpect(status().isOk()).andExpect(content().contentType("application/pdf"))
                .andExpect(content().bytes(pdf.getBytes()));

        // The update is a multipart PUT so a second PDF can travel with the form fields; the time
        // is sent without seconds.
        admin(multipart(HttpMethod.PUT, "/seguimiento/" + id).file(pdf("pdf")).param("idCaso", idCaso.toString())
                .param("idEtapa", "2").param("descripcion", "Revisado").param("estadoSeguimiento", "Completado")
                .param("horaInicio", "09:30")).andExpect(status().isOk());
        // The time returns with seconds ("09:30" becomes "09:30:00"), and two PDF entries show the
        // update added the new file instead of replacing the first.
        admin(get("/seguimiento/" + id)).andExpect(jsonPath("$.estadoSeguimiento").value("Completado"))
                .andExpect(jsonPath("$.horaInicio").value("09:30:00")).andExpect(jsonPath("$.rutasPdf.length()").value(2));
        // The full list can hold follow-ups from other cases, so only membership of this id is
        // checked.
        admin(get("/seguimiento")).andExpect(jsonPath("$[*].id", hasItem(id)));
    }

    @Test
    void unCasoNoPasaDosVecesPorLaMismaEtapa() throws Exception {
        crearSeguimiento(idCaso, 3);
        // A second follow-up for stage 3 on the same case must be refused with 409 and this exact
        // message.
        admin(multipart("/seguimiento").param("idCaso", idCaso.toString()).param("idEtapa", "3"))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("Ya existe una etapa en el caso asignado al seguimiento"));
    }

    @Test
    void laBusquedaPorNumeroDeCasoDevuelveTodoSuHistorial() throws Exception {
        Integer idSeguimiento = crearSeguimiento(idCaso, 2);
        Integer idTipo = crearTipoMantenimiento(unico("Preventivo"));
        // The diagnosis, development and quality-test records all point at the same follow-up id;
        // the diagnosis also needs a new fault and maintenance type.
        admin(multipart("/diagnostico").param("seguimientoId", idSeguimiento.toString())
                .param("fallasId", crearFalla(unico("F")).toString())
                .param("tipoMantenimientoId", idTipo.toString()).param("descripcion", "Cabezal obstruido")).andExpect(status().isOk());
        admin(multipart("/desarrollo").param("seguimientoId", idSeguimiento.toString()).param("descripcion", "Limpieza de cabezal"))
                .andExpect(status().isOk());
        admin(multipart("/prueba-calidad").param("seguimientoId", idSeguimiento.toString()).param("descripcion", "Imprime bien"))
                .andExpect(status().isOk());

        // containsInAnyOrder demands exactly "Registro" and "Diagnostico", so the history must
        // hold one follow-up besides the stage-2 one created here.
        adminJson(post("/search-seguimiento-client"), Map.of("nrCaso", numeroCaso)).andExpect(status().isOk())
                .andExpect(jsonPath("$.caso.numeroCaso").value(numeroCaso))
                .andExpect(jsonPath("$.seguimientos[*].etapa.nombre", containsInAnyOrder("Registro", "Diagnostico")))
                .andExpect(jsonPath("$.diagnostico.descripcion").value("Cabezal obstruido"))
                .andExpect(jsonPath("$.desarrollo.descripcion").value("Limpieza de cabezal"))
                .andExpect(jsonPath("$.pruebaCalidad.descripcion").value("Imprime bien"));
    }
}
