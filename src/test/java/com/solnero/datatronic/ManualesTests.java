/*
 * Tests manuals for an equipo model. They are sent as multipart forms that carry PDF parts under
 * manualesDeServicio and manualesDePartes. The create response is read directly for the id and the
 * stored file names, which are then used to download, search, update and delete. On update,
 * service files named in manualesExistentesServicio stay, and newly uploaded part files are
 * stored.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

class ManualesTests extends ApiTest {

    @Test
    void unManualConPdfsDeServicioYPartesSeBuscaActualizaYElimina() throws Exception {
        Integer idDistribuidor = crearDistribuidor(unico("Distribuidor"));
        String modelo = unico("EcoTank");
        MockMultipartFile servicio = pdf("manualesDeServicio");
        // Stored service files are expected to get names starting with informe-, and stored part
        // files names starting with partes-.
        var creado = admin(multipart("/manuales").file(servicio).file(pdf("manualesDePartes")).param("marcaEquipo", "Epson")
                .param("modeloEquipo", modelo).param("tipoEquipo", "Impresora").param("anioFabricacion", "2021")
                .param("idDistribuidor", idDistribuidor.toString())).andExpect(status().isOk())
                .andExpect(jsonPath("$.distribuidor.id").value(idDistribuidor))
                .andExpect(jsonPath("$.manuales.servicios[0].url", startsWith("informe-")))
                .andExpect(jsonPath("$.manuales.partes.length()").value(1));
        // The id comes straight from the create response rather than from a search.
        Integer id = leer(creado, "$.id");
        String urlServicio = leer(creado, "$.manuales.servicios[0].url");
        // Downloading by the returned name must give back exactly the uploaded bytes.
        admin(get("/download-pdf/" + urlServicio)).andExpect(content().bytes(servicio.getBytes()));
        admin(get("/manuales").param("keyword", modelo)).andExpect(jsonPath("$.content[*].id", contains(id)));

        // This parts PDF has no extension in its filename, yet the update below still answers 200.
        MockMultipartFile partesSinExtension = new MockMultipartFile("manualesDePartes", "partes", "application/pdf", pdf("x").getBytes());
        // Only the service file is listed as kept. Afterwards partes holds one entry starting with
        // partes-: the old part file is gone and the new one was added.
        admin(multipart(HttpMethod.PUT, "/manuales/" + id).file(partesSinExtension).param("marcaEquipo", "Epson")
                .param("modeloEquipo", modelo).param("tipoEquipo", "Multifuncional").param("idDistribuidor", idDistribuidor.toString())
                .param("manualesExistentesServicio", urlServicio)).andExpect(status().isOk());
        admin(get("/manuales/" + id)).andExpect(jsonPath("$.tipoEquipo").value("Multifuncional"))
                .andExpect(jsonPath("$.manuales.servicios[*].url", contains(urlServicio)))
                .andExpect(jsonPath("$.manuales.partes.length()").value(1))
                .andExpect(jsonPath("$.manuales.partes[0].url", startsWith("partes-")));

        admin(delete("/manuales/" + id)).andExpect(status().isOk());
        admin(get("/manuales/" + id)).andExpect(status().isNotFound()).andExpect(jsonPath("$.message").value("Manual no encontrado"));
    }

    @Test
    void unManualQueNoEsPdfSeRechaza() throws Exception {
        // An image sent as a service manual is refused with 400 and the not-PDF message.
        admin(multipart("/manuales").file(foto("manualesDeServicio")).param("modeloEquipo", unico("X"))
                .param("idDistribuidor", crearDistribuidor(unico("Distribuidor")).toString()))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.message").value("El archivo no es un Pdf"));
    }
}
