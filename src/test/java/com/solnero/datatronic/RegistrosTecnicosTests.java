/*
 * Tests the three technical records attached to a seguimiento: diagnostico, desarrollo and prueba
 * de calidad. Each is sent as a multipart form with optional images and PDFs. Before each test, a
 * new case is created, a seguimiento is made for it and a tipo de mantenimiento is created, and
 * the three fields keep these values. The file counts after each update show that new uploads are
 * added to those already stored. The diagnostico test also shows that its fallas are replaced. One
 * test checks the case listing by falla, including its paging total, its 404 and a 403.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

// Diagnostico, desarrollo y prueba de calidad de un seguimiento
class RegistrosTecnicosTests extends ApiTest {

    /**
     * Case number later used as nrCaso to find the case through the client search.
     */
    private String numeroCaso;
    /**
     * Every record in a test is attached to this seguimiento. Lists are filtered on seguimiento.id
     * to find those records again.
     */
    private Integer idSeguimiento;
    private Integer idTipo;

    /**
     * Shares its name with the two-argument crearSeguimiento it calls. The overloads are told
     * apart by their arguments.
     */
    @BeforeEach
    void crearSeguimiento() throws Exception {
        numeroCaso = unico("REG");
        idSeguimiento = crearSeguimiento(crearCaso(datosCaso(), numeroCaso, "Abierto"), 2);
        idTipo = crearTipoMantenimiento(unico("Correctivo"));
    }

    @Test
    void unDiagnosticoSeGuardaConFallasYPdfYAlActualizarSeAgreganFotos() throws Exception {
        Integer fallaEliminada = crearFalla(unico("F"));
        // Deletes the falla before use, so the diagnostico create that follows must fail with 404
        // for that fallasId.
        admin(delete("/fallas/" + fallaEliminada)).andExpect(status().isOk());
        admin(multipart("/diagnostico").param("seguimientoId", idSeguimiento.toString()).param("tipoMantenimientoId", idTipo.toString())
                .param("fallasId", fallaEliminada.toString())).andExpect(status().isNotFound());

        String codigo = unico("F");
        Integer id = crearDiagnostico(idSeguimiento, idTipo, crearFalla(codigo));
        // The saved diagnostico must list exactly this falla code and the tipo id, with
        // estadoGarantia true and one stored PDF.
        admin(get("/diagnostico/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.fallas[*].codigoFalla", contains(codigo)))
                .andExpect(jsonPath("$.tipoMantenimientoId").value(idTipo))
                .andExpect(jsonPath("$.estadoGarantia").value(true))
                .andExpect(jsonPath("$.rutasPdf.length()").value(1));

        String otroCodigo = unico("F");
        // This PDF's filename has no extension, yet the update accepts it.
        MockMultipartFile pdfSinExtension = new MockMultipartFile("pdf", "informe", "application/pdf", pdf("pdf").getBytes());
        // The update sends only a new falla. Afterwards the old code is gone, so fallas are
        // replaced, while PDFs grow from one to two.
        admin(multipart(HttpMethod.PUT, "/diagnostico/" + id).file(foto("media")).file(pdfSinExtension).param("seguimientoId", idSeguimiento.toString())
                .param("tipoMantenimientoId", idTipo.toString()).param("fallasId", crearFalla(otroCodigo).toString())
                .param("descripcion", "Rodillo cambiado")).andExpect(status().isOk());
        admin(get("/diagnostico/" + id)).andExpect(jsonPath("$.descripcion").value("Rodillo cambiado"))
                .andExpect(jsonPath("$.fallas[*].codigoFalla", contains(otroCodigo))).andExpect(jsonPath("$.rutasPdf.length()").value(2));
        // Two images are expected although this update sent one, so the other was stored when
        // crearDiagnostico made the record.
        adminJson(post("/search-seguimiento-client"), Map.of("nrCaso", numeroCaso))
                .andExpect(jsonPath("$.diagnostico.media.imagenes.length()").value(2));
    }

    @Test
    void losCasosDeUnaFallaSePaginanConSuTotal() throws Exception {
        Integer idFalla = crearFalla(unico("F"));
        crearDiagnostico(idSeguimiento, idTipo, idFalla);
        // A second case and seguimiento get a diagnostico with the same falla, so the falla's case
        // list has two entries.
        crearDiagnostico(crearSeguimiento(crearCaso(datosCaso(), unico("REG"), "Abierto"), 2), idTipo, idFalla);

        // With size 1 the page holds one case, while totalElements reports both.
        admin(get("/casos/falla/" + idFalla).param("size", "1").param("page", "1")).andExpect(status().isOk())
                .andExpect(jsonPath("$.content.length()").value(1)).andExpect(jsonPath("$.totalElements").value(2));
        // REG is the prefix given to unico for both case numbers, so the keyword still counts two.
        admin(get("/casos/falla/" + idFalla).param("keyword", "REG").param("size", "1").param("page", "1"))
                .andExpect(jsonPath("$.content.length()").value(1)).andExpect(jsonPath("$.totalElements").value(2));
        // A falla that no diagnostico uses answers 404, not an empty page.
        admin(get("/casos/falla/" + crearFalla(unico("F")))).andExpect(status().isNotFound());
        String usuario = unico("tecnico");
        // A user created with an empty map of extra fields gets 403 on the same listing.
        crearUsuario(usuario, Map.of());
        como(token(usuario, "Clave123"), get("/casos/falla/" + idFalla)).andExpect(status().isForbidden());
    }

    @Test
    void unDesarrolloSeGuardaConSuMediaYSeActualiza() throws Exception {
        admin(multipart("/desarrollo").file(foto("media")).param("seguimientoId", idSeguimiento.toString())
                .param("descripcion", "Cambio de placa")).andExpect(status().isOk());
        // The create response is not read, so the id comes from listing rows whose seguimiento
        // matches. A size of 100 widens the page that is searched.
        List<Integer> ids = leer(admin(get("/desarrollo").param("size", "100")),
                "$.content[?(@.seguimiento.id == " + idSeguimiento + ")].id");
        Integer id = ids.get(0);

        // Images accumulate: one from the create plus one from this update gives two.
        admin(multipart(HttpMethod.PUT, "/desarrollo/" + id).file(foto("media")).param("seguimientoId", idSeguimiento.toString())
                .param("descripcion", "Placa cambiada")).andExpect(status().isOk());
        admin(get("/desarrollo/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.descripcion").value("Placa cambiada"))
                .andExpect(jsonPath("$.media.imagenes.length()").value(2));
    }

    @Test
    void unaPruebaDeCalidadSeGuardaConPdfYMediaYSeActualiza() throws Exception {
        admin(multipart("/prueba-calidad").file(pdf("pdf")).file(foto("media")).param("seguimientoId", idSeguimiento.toString())
                .param("descripcion", "Prueba de impresion").param("observaciones", "Sin manchas")).andExpect(status().isOk());
        // The unpaged list is filtered by seguimiento id to recover the new record.
        List<Integer> ids = leer(admin(get("/prueba-calidad")), "$[?(@.seguimiento.id == " + idSeguimiento + ")].id");
        Integer id = ids.get(0);
        admin(get("/prueba-calidad/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.rutasPdf.length()").value(1))
                .andExpect(jsonPath("$.media.imagenes.length()").value(1));

        // Another PDF and image are uploaded, so both counts must rise from one to two.
        admin(multipart(HttpMethod.PUT, "/prueba-calidad/" + id).file(pdf("pdf")).file(foto("media"))
                .param("seguimientoId", idSeguimiento.toString())
                .param("descripcion", "Prueba repetida").param("observaciones", "Aprobada")).andExpect(status().isOk());
        // The new observaciones must also show up in the unpaged list.
        admin(get("/prueba-calidad")).andExpect(jsonPath("$[?(@.id == " + id + ")].observaciones", hasItem("Aprobada")));
        admin(get("/prueba-calidad/" + id)).andExpect(jsonPath("$.rutasPdf.length()").value(2))
                .andExpect(jsonPath("$.media.imagenes.length()").value(2));
    }
}
