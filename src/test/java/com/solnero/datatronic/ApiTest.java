/*
 * Base class for integration tests that drive the HTTP API through MockMvc. Request helpers go
 * through admin or como, which add a bearer token; the admin token is fetched once by logging in
 * and then kept in a static field. The crear helpers create records through the API using names
 * from unico, then find each new id by filtering a listing on that unique value. This means they
 * depend on the listing endpoints as well as the create endpoints. datosCaso chains them in
 * dependency order for case tests.
 */
package com.solnero.datatronic;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

// Arranca la aplicacion completa contra MariaDB (base datatronic_test, recreada en cada ejecucion)
// y llama a la API con MockMvc a traves de la cadena de seguridad real.
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://${DB_HOST:127.0.0.1}:${DB_PORT:3306}/datatronic_test?createDatabaseIfNotExist=true",
        "spring.jpa.hibernate.ddl-auto=create",
        "file.upload.media_path=${user.dir}/target/test-uploads/media/",
        "file.upload.pdf_path=${user.dir}/target/test-uploads/pdf/"})
@AutoConfigureMockMvc
abstract class ApiTest {

    // Static, so it keeps counting across all test classes in the JVM. Names stay unique even when
    // one Spring context and its database are reused between classes.
    private static final AtomicInteger SECUENCIA = new AtomicInteger();
    // Cached admin token, filled by the first admin call and reused by every later one.
    private static String tokenAdmin;

    @Autowired
    protected MockMvc mvc;

    @Autowired
    private ObjectMapper objectMapper;

    // Example: the first call in a run, unico("Sucursal"), returns Sucursal-1, and a following
    // unico("DOC") returns DOC-2, because all prefixes share one counter.
    protected static String unico(String prefijo) {
        return prefijo + "-" + SECUENCIA.incrementAndGet();
    }

    protected ResultActions login(String usuario, String contrasena) throws Exception {
        return mvc.perform(post("/auth/login").contentType(MediaType.APPLICATION_JSON)
                .content(json(Map.of("usuario", usuario, "contrasena", contrasena))));
    }

    protected String token(String usuario, String contrasena) throws Exception {
        // Fails the test unless login answers 200, then reads the token field from the JSON body.
        return leer(login(usuario, contrasena).andExpect(status().isOk()), "$.token");
    }

    protected ResultActions como(String token, MockHttpServletRequestBuilder peticion) throws Exception {
        return mvc.perform(peticion.header("Authorization", "Bearer " + token));
    }

    protected ResultActions admin(MockHttpServletRequestBuilder peticion) throws Exception {
        // Requires a user admin with this password in the freshly created database. Only the first
        // call logs in.
        if (tokenAdmin == null) {
            tokenAdmin = token("admin", "Admin123*");
        }
        return como(tokenAdmin, peticion);
    }

    protected ResultActions adminJson(MockHttpServletRequestBuilder peticion, Object cuerpo) throws Exception {
        return admin(peticion.contentType(MediaType.APPLICATION_JSON).content(json(cuerpo)));
    }

    protected String json(Object cuerpo) throws Exception {
        return objectMapper.writeValueAsString(cuerpo);
    }

    protected static <T> T leer(ResultActions resultado, String ruta) throws Exception {
        // T is inferred from the assignment, so a wrong target type surfaces as a
        // ClassCastException at the caller, not here.
        return JsonPath.read(resultado.andReturn().getResponse().getContentAsString(), ruta);
    }

    // id del elemento cuyo campo tiene el valor dado, en un listado JSON
    protected Integer idEn(String url, String ruta, String campo, String valor) throws Exception {
        // Builds a filter such as $[?(@.nombre == 'Sucursal-1')].id. The value sits inside single
        // quotes, so it must not contain one; unico never produces one.
        List<Integer> ids = leer(admin(get(url)).andExpect(status().isOk()), ruta + "[?(@." + campo + " == '" + valor + "')].id");
        // The first match wins. An empty match list throws IndexOutOfBoundsException and fails the
        // test.
        return ids.get(0);
    }

    protected static MockMultipartFile foto(String campo) {
        return new MockMultipartFile(campo, "foto.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }

    protected static MockMultipartFile pdf(String campo) {
        return new MockMultipartFile(campo, "informe.pdf", "application/pdf", "%PDF-1.4 prueba".getBytes());
    }

    // Creates the record through the JSON endpoint, asserts 200, then looks up the new id by name
    // in the full listing.
    protected Integer crearSucursal(String nombre) throws Exception {
        adminJson(post("/sucursales"), Map.of("nombre", nombre, "direccion", "Av. Lima 123", "telefono", "014455", "descripcion", "Sede"))
                .andExpect(status().isOk());
        return idEn("/sucursales", "$", "nombre", nombre);
    }

    protected Integer crearDistribuidor(String nombre) throws Exception {
        adminJson(post("/distribuidor"), Map.of("nombre", nombre, "ruc", "RUC-" + nombre, "representanteLegal", "Ana Diaz"))
                .andExpect(status().isOk());
        return idEn("/distribuidor/all", "$", "nombre", nombre);
    }

    protected Integer crearEquipo(String modelo, Integer idDistribuidor) throws Exception {
        adminJson(post("/equipos"), Map.of("modelo", modelo, "marca", "Epson", "color", "Negro", "anioFabricacion", 2022,
                "idDistribuidor", idDistribuidor)).andExpect(status().isOk());
        return idEn("/equipos/all", "$", "modelo", modelo);
    }

    // Clients are posted as multipart form fields even though no file is attached, and are found
    // again by numeroDocumento.
    protected Integer crearCliente(String numeroDocumento, Integer idSucursal) throws Exception {
        admin(multipart("/clientes").param("nombre", "Luis").param("apellido", "Rojas").param("tipodoc", "DNI")
                .param("numerodoc", numeroDocumento).param("departamento", "Lima").param("provincia", "Lima")
                .param("distrito", "Miraflores").param("idSucursal", idSucursal.toString())).andExpect(status().isOk());
        return idEn("/clientes", "$", "numeroDocumento", numeroDocumento);
    }

    protected Integer crearPrioridad(String descripcion) throws Exception {
        adminJson(post("/prioridad-atencion"), Map.of("descripcion", descripcion)).andExpect(status().isOk());
        // This listing is paged, so the filter runs over $.content. It relies on the keyword query
        // putting the new row on the returned page.
        return idEn("/prioridad-atencion?keyword=" + descripcion, "$.content", "descripcion", descripcion);
    }

    // Todo lo que un caso necesita: sucursal, cliente, prioridad, distribuidor con su equipo; el soporte es el admin (id 1)
    protected record DatosCaso(Integer idSucursal, Integer idCliente, Integer idPrioridad, Integer idDistribuidor, Integer idEquipo) {
    }

    // Order matters: the client needs the sucursal id and the equipo needs the distribuidor id, so
    // those two are created first.
    protected DatosCaso datosCaso() throws Exception {
        Integer idSucursal = crearSucursal(unico("Sucursal"));
        Integer idDistribuidor = crearDistribuidor(unico("Distribuidor"));
        return new DatosCaso(idSucursal, crearCliente(unico("DOC"), idSucursal), crearPrioridad(unico("Prioridad")),
                idDistribuidor, crearEquipo(unico("Modelo"), idDistribuidor));
    }

    protected MockMultipartHttpServletRequestBuilder formularioCaso(MockMultipartHttpServletRequestBuilder peticion,
            DatosCaso datos, String numeroCaso, String estado) {
        // Adds the case fields to the given builder and returns that same builder.
        // idUsuarioAsignado 1 is the admin, and proximoMantenimiento is six months after today in
        // ISO yyyy-MM-dd form.
        peticion.param("idCliente", datos.idCliente().toString()).param("idPrioridadAtencion", datos.idPrioridad().toString())
                .param("idEquipo", datos.idEquipo().toString()).param("idSucursal", datos.idSucursal().toString())
                .param("idUsuarioAsignado", "1").param("numeroCaso", numeroCaso).param("numSerie", "SN-" + numeroCaso)
                .param("tipoServicio", "Reparacion").param("descripcion", "No imprime").param("estadoCaso", estado)
                .param("aceptoTerminos", "true").param("proximoMantenimiento", LocalDate.now().plusMonths(6).toString());
        return peticion;
    }

    protected Integer crearCaso(DatosCaso datos, String numeroCaso, String estado) throws Exception {
        admin(formularioCaso(multipart("/casos"), datos, numeroCaso, estado)).andExpect(status().isOk());
        return idEn("/casos?keyword=" + numeroCaso, "$.content", "numeroCaso", numeroCaso);
    }

    // Each PDF given is attached as its own part; with none, only form fields are sent. Unlike the
    // other crear helpers, this one takes the id straight from seguimientoId in the create
    // response.
    protected Integer crearSeguimiento(Integer idCaso, int idEtapa, MockMultipartFile... pdfs) throws Exception {
        MockMultipartHttpServletRequestBuilder peticion = multipart("/seguimiento");
        for (MockMultipartFile archivo : pdfs) {
            peticion.file(archivo);
        }
        return leer(admin(peticion.param("idCaso", idCaso.toString()).param("idEtapa", String.valueOf(idEtapa))
                .param("descripcion", "Revision de etapa " + idEtapa).param("estadoSeguimiento", "En proceso")
                .param("fechaInicio", LocalDate.now().toString())).andExpect(status().isOk()), "$.seguimientoId");
    }

    protected Integer crearTipoMantenimiento(String descripcion) throws Exception {
        adminJson(post("/tipoMantenimiento"), Map.of("descripcion", descripcion)).andExpect(status().isOk());
        return idEn("/tipoMantenimiento", "$", "descripcion", descripcion);
    }

    protected Integer crearFalla(String codigo) throws Exception {
        adminJson(post("/fallas"), Map.of("codigoFalla", codigo, "descripcion", "Falla " + codigo)).andExpect(status().isOk());
        return idEn("/fallas/all", "$", "codigoFalla", codigo);
    }

    protected Integer crearUsuario(String usuario, Map<String, Object> datos) throws Exception {
        // Defaults go into a mutable copy because Map.of is immutable. putAll then lets datos
        // override them; for example, a perfiles entry of Set.of(2) replaces profile 1.
        Map<String, Object> cuerpo = new HashMap<>(Map.of("usuario", usuario, "contrasena", "Clave123", "nombres", "Usuario " + usuario,
                "perfiles", Set.of(1)));
        cuerpo.putAll(datos);
        adminJson(post("/usuarios"), cuerpo).andExpect(status().isOk());
        return idEn("/usuarios", "$", "usuario", usuario);
    }

    // los permisos del perfil administrador, leidos por la API
    protected void asignarPermiso(Integer idUsuario, String permiso) throws Exception {
        // Reads the admin's modules and permissions (idusuario 1) and collects the id of every
        // permission with the given name across all modules, so one id can appear more than once.
        // This call has no status check, and a name that is not found gives an empty list, which
        // is still posted.
        List<Integer> ids = leer(adminJson(post("/perfiles/modulos-permissions"), Map.of("idusuario", 1)),
                "$.modulos[*].permisos[?(@.nombre == '" + permiso + "')].id");
        adminJson(post("/usuarios/asignarpermisos"), Map.of("idusuario", idUsuario, "idpermisos", ids)).andExpect(status().isOk());
    }

    protected Integer crearDiagnostico(Integer idSeguimiento, Integer idTipo, Integer idFalla) throws Exception {
        // Sends a PDF part named pdf and an image part named media, along with the given
        // seguimiento, tipoMantenimiento and falla ids.
        admin(multipart("/diagnostico").file(pdf("pdf")).file(foto("media")).param("seguimientoId", idSeguimiento.toString())
                .param("tipoMantenimientoId", idTipo.toString()).param("fallasId", idFalla.toString())
                .param("descripcion", "Rodillo gastado").param("estadoGarantia", "true")).andExpect(status().isOk());
        // The numeric filter on seguimiento.id is unquoted. If the listing holds several
        // diagnostics for that id, the first one listed is returned.
        List<Integer> ids = leer(admin(get("/diagnostico")), "$[?(@.seguimiento.id == " + idSeguimiento + ")].id");
        return ids.get(0);
    }
}
