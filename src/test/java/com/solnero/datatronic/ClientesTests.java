/*
 * Tests the client endpoints, which take multipart form parameters instead of JSON and accept an
 * optional image part named img. Each test first creates a sucursal and ties its clients to it
 * through idSucursal. Clients are then read back by id, keyword search, full list or sucursal
 * listing. The checks also fix how location text is stored: departamento and distrito come back
 * upper case.
 */
package com.solnero.datatronic;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

class ClientesTests extends ApiTest {

    @Test
    void unClienteSeCreaBuscaActualizaYElimina() throws Exception {
        Integer idSucursal = crearSucursal(unico("Sucursal"));
        String documento = unico("DNI");
        Integer id = crearCliente(documento, idSucursal);
        // The distrito is expected in upper case as MIRAFLORES, and the sucursal link is read back
        // by id.
        admin(get("/clientes/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.distrito").value("MIRAFLORES"))
                .andExpect(jsonPath("$.sucursal.id").value(idSucursal));
        // The keyword search must return exactly this client. The large unfiltered page only needs
        // to include it.
        admin(get("/clientes/paginados").param("keyword", documento)).andExpect(jsonPath("$.content[*].id", containsInAnyOrder(id)));
        admin(get("/clientes/paginados").param("size", "1000")).andExpect(jsonPath("$.content[*].id", hasItem(id)));

        // The update is a multipart PUT that sends every field again. departamento Cusco is then
        // read back as CUSCO.
        admin(multipart(HttpMethod.PUT, "/clientes/" + id).param("nombre", "Lucia").param("apellido", "Rojas")
                .param("numerodoc", documento).param("departamento", "Cusco").param("provincia", "Cusco")
                .param("distrito", "Wanchaq").param("idSucursal", idSucursal.toString())).andExpect(status().isOk());
        admin(get("/clientes/" + id)).andExpect(jsonPath("$.nombre").value("Lucia")).andExpect(jsonPath("$.departamento").value("CUSCO"));

        admin(delete("/clientes/" + id)).andExpect(status().isOk());
        // The deletion is confirmed by absence from the unpaged /clientes list.
        admin(get("/clientes")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
    }

    @Test
    void laFotoDelClienteSeGuardaYUnaSinExtensionSeRechaza() throws Exception {
        Integer idSucursal = crearSucursal(unico("Sucursal"));
        String documento = unico("DNI");
        MockMultipartFile img = foto("img");
        // Creates the client directly with an img part, so that the stored path can be downloaded
        // and compared byte for byte.
        admin(multipart("/clientes").file(img).param("numerodoc", documento).param("departamento", "Lima")
                .param("provincia", "Lima").param("distrito", "Miraflores").param("idSucursal", idSucursal.toString()))
                .andExpect(status().isOk());
        // The create response is not read, so the id is found in the unpaged list by matching
        // numeroDocumento.
        String ruta = leer(admin(get("/clientes/" + idEn("/clientes", "$", "numeroDocumento", documento))), "$.rutaFotoCliente");
        admin(get("/media/" + ruta)).andExpect(status().isOk()).andExpect(content().bytes(img.getBytes()));

        // Uses the same image bytes under a filename with no extension. The upload is refused with
        // 400 and the no-extension message.
        admin(multipart("/clientes").file(new MockMultipartFile("img", "foto", "image/png", img.getBytes()))
                .param("numerodoc", unico("DNI")).param("idSucursal", idSucursal.toString()))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.message").value("El archivo no tiene extensión"));
    }

    @Test
    void unDocumentoRepetidoSeRechaza() throws Exception {
        Integer idSucursal = crearSucursal(unico("Sucursal"));
        String documento = unico("DNI");
        crearCliente(documento, idSucursal);
        // Only numerodoc and idSucursal are sent, and the repeated document number is enough for a
        // 409 with the duplicate message.
        admin(multipart("/clientes").param("numerodoc", documento).param("idSucursal", idSucursal.toString()))
                .andExpect(status().isConflict()).andExpect(jsonPath("$.message").value("El numero de documento ya existe"));
    }

    @Test
    void losClientesDeUnaSucursalSonLosSuyosYSePaginanConSuTotal() throws Exception {
        Integer idSucursal = crearSucursal(unico("Sucursal"));
        Integer uno = crearCliente(unico("DNI"), idSucursal);
        Integer dos = crearCliente(unico("DNI"), idSucursal);
        // This client belongs to a second sucursal and must appear in neither listing below.
        crearCliente(unico("DNI"), crearSucursal(unico("Sucursal")));

        // The unpaged listing must hold exactly uno and dos in any order, and every item's
        // sucursal id must equal idSucursal.
        admin(get("/clientes/sucursal/" + idSucursal)).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", containsInAnyOrder(uno, dos)))
                .andExpect(jsonPath("$[*].sucursal.id", everyItem(is(idSucursal))));
        // With page 1 and size 1, the page must hold exactly uno while totalElements still counts
        // both clients.
        admin(get("/clientes/sucursal/datatable/" + idSucursal).param("size", "1").param("page", "1"))
                .andExpect(jsonPath("$.content[*].id", containsInAnyOrder(uno))).andExpect(jsonPath("$.totalElements").value(2));
        // The keyword Luis must still match both clients of the sucursal.
        admin(get("/clientes/sucursal/datatable/" + idSucursal).param("keyword", "Luis"))
                .andExpect(jsonPath("$.totalElements").value(2));
    }
}
