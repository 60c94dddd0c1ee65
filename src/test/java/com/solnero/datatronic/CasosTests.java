/*
 * Integration tests for the case endpoints, run as admin. A case is created through a multipart
 * form built by formularioCaso. The POST body is never read, so each test recovers the new id by
 * searching for the case number. Later requests check the stored media, listing filters, the last
 * number, updates, deletion and rejection messages. The datos field is reassigned by datosCaso
 * before every test, so each test gets its own set of related ids.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

class CasosTests extends ApiTest {

    /**
     * Holds the ids from datosCaso that formularioCaso puts into the form and that the assertions
     * compare against: cliente, equipo, sucursal, and the distribuidor used elsewhere.
     */
    private DatosCaso datos;

    @BeforeEach
    void prepararDatos() throws Exception {
        datos = datosCaso();
    }

    @Test
    void unCasoConFotoSeLeeConSuMediaYLaFotoSeDescarga() throws Exception {
        String numero = unico("CASO");
        MockMultipartFile foto = foto("media");
        // Sends one image and one four-byte part typed video/mp4 under the same media field, so
        // the stored case should hold one entry of each kind. The check below expects exactly one
        // video.
        admin(formularioCaso(multipart("/casos"), datos, numero, "Abierto").file(foto)
                .file(new MockMultipartFile("media", "video.mp4", "video/mp4", new byte[] {0, 0, 0, 24}))).andExpect(status().isOk());
        // The id is found by listing with the generated number as keyword and matching numeroCaso
        // in $.content.
        Integer id = idEn("/casos?keyword=" + numero, "$.content", "numeroCaso", numero);

        // Takes the stored path of the first image from the server's response rather than the
        // uploaded filename, so that the file can be downloaded again.
        String ruta = leer(admin(get("/casos/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.cliente.id").value(datos.idCliente()))
                .andExpect(jsonPath("$.equipo.id").value(datos.idEquipo()))
                .andExpect(jsonPath("$.sucursal.id").value(datos.idSucursal()))
                .andExpect(jsonPath("$.media.videos.length()").value(1)), "$.media.imagenes[0].rutaFoto");
        // The download must return exactly the uploaded bytes with an image/png type.
        admin(get("/media/" + ruta)).andExpect(status().isOk()).andExpect(content().contentType("image/png"))
                .andExpect(content().bytes(foto.getBytes()));
        // Creating a case also creates a seguimiento row for it. Because contains needs a list
        // with exactly one item, this case must have one such row, at the stage named Registro.
        admin(get("/seguimiento")).andExpect(jsonPath("$[?(@.idCaso.id == " + id + ")].idEtapa.nombre", contains("Registro")));
    }

    @Test
    void losListadosFiltranPorPalabraSucursalYSoporte() throws Exception {
        String numero = unico("LIST");
        Integer id = crearCaso(datos, numero, "Abierto");
        // This second case, built from a separate datosCaso set, is noise. Every filter below uses
        // contains, which passes only when the result holds this test's id and nothing else.
        crearCaso(datosCaso(), unico("OTRO"), "Abierto");

        admin(get("/casos").param("keyword", numero)).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/casos").param("idSucursal", datos.idSucursal().toString())).andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/casos/sucursal/" + datos.idSucursal())).andExpect(jsonPath("$.content[*].id", contains(id)));
        // Under soporte 1 the keyword made of SN- plus the number must find the case. Under
        // soporte 2 the same sucursal must give an empty page.
        admin(get("/casos/soporte/1/sucursal/" + datos.idSucursal()).param("keyword", "SN-" + numero))
                .andExpect(jsonPath("$.content[*].id", contains(id)));
        admin(get("/casos/soporte/2/sucursal/" + datos.idSucursal())).andExpect(jsonPath("$.totalElements").value(0));
    }

    @Test
    void elUltimoNumeroEsElDelCasoMasReciente() throws Exception {
        String numero = unico("ULT");
        crearCaso(datos, numero, "Abierto");
        // Expects the number just created, so no other case may be created between this call and
        // the one above.
        admin(get("/casos/last-number")).andExpect(status().isOk()).andExpect(jsonPath("$.numeroCaso").value(numero));
    }

    @Test
    void alActualizarSoloQuedaLaMediaDeMediaUrlsYUnCasoEliminadoYaNoSeEncuentra() throws Exception {
        String numero = unico("ACT");
        // Two images are uploaded so that the update below can keep one and drop the other.
        admin(formularioCaso(multipart("/casos"), datos, numero, "Abierto").file(foto("media")).file(foto("media")))
                .andExpect(status().isOk());
        Integer id = idEn("/casos?keyword=" + numero, "$.content", "numeroCaso", numero);
        String conservada = leer(admin(get("/casos/" + id)), "$.media.imagenes[0].rutaFoto");

        // mediaUrls lists only one stored path. The check below expects exactly that path
        // afterwards, so media not listed is gone after the update.
        admin(formularioCaso(multipart(HttpMethod.PUT, "/casos/" + id), datos, numero, "Finalizado")
                .param("mediaUrls", conservada)).andExpect(status().isOk());
        admin(get("/casos/" + id)).andExpect(jsonPath("$.estadoCaso").value("Finalizado"))
                .andExpect(jsonPath("$.media.imagenes[*].rutaFoto", contains(conservada)));

        admin(delete("/casos/" + id)).andExpect(status().isOk());
        // Once deleted, the same id answers 404 with the not-found message.
        admin(get("/casos/" + id)).andExpect(status().isNotFound()).andExpect(jsonPath("$.message").value("Caso no encontrado"));
    }

    @Test
    void unNumeroDeCasoRepetidoSeRechaza() throws Exception {
        String numero = unico("DUP");
        crearCaso(datos, numero, "Abierto");
        // Reusing the number of an existing case fails with 409 and the duplicate message.
        admin(formularioCaso(multipart("/casos"), datos, numero, "Abierto")).andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("El caso ya existe"));
    }

    @Test
    void sinAceptarLosTerminosNoSeGuarda() throws Exception {
        String numero = unico("TER");
        // Replaces whatever aceptoTerminos value the form carries, so that only this field makes
        // the request invalid.
        admin(formularioCaso(multipart("/casos"), datos, numero, "Abierto").with(peticion -> {
                    peticion.setParameter("aceptoTerminos", "false");
                    return peticion;
                }))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.message").value("Debe aceptar los terminos"));
        // A total of zero shows that the rejected request stored no case.
        admin(get("/casos").param("keyword", numero)).andExpect(jsonPath("$.totalElements").value(0));
    }

    @Test
    void unArchivoQueNoEsImagenNiVideoSeRechaza() throws Exception {
        // A text/plain part under media is refused with 400 because of its type.
        admin(formularioCaso(multipart("/casos"), datos, unico("TXT"), "Abierto")
                .file(new MockMultipartFile("media", "notas.txt", "text/plain", "hola".getBytes())))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.message").value("Tipo de archivo no soportado"));
    }
}
