/*
 * Turns exceptions thrown while a controller handles a request into JSON error responses. Spring
 * matches the thrown type against the lists on the handler methods, each handler picks one HTTP
 * status, and all of them pass the exception to respuesta, which builds the same one-key body. The
 * class holds no state, so the order of handlers in the file has no effect. When a type matches
 * more than one list through inheritance, Spring takes the handler whose listed type is closest in
 * the hierarchy.
 */
package com.solnero.datatronic.app.common;

import com.solnero.datatronic.app.casos.exception.CasosAlredyExistException;
import com.solnero.datatronic.app.casos.exception.CasosNotFoundException;
import com.solnero.datatronic.app.casos.exception.TerminosNotAceptedException;
import com.solnero.datatronic.app.clientes.exception.ClienteAlreadyExistException;
import com.solnero.datatronic.app.clientes.exception.ClienteNotFounException;
import com.solnero.datatronic.app.desarrollo.exception.DesarrolloNotFoundException;
import com.solnero.datatronic.app.diagnostico.exception.DiagnosticoAlredyExist;
import com.solnero.datatronic.app.diagnostico.exception.DiagnosticoNotFoundException;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorAlredyExistException;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorNotFoundException;
import com.solnero.datatronic.app.documents.exception.PdfErrorException;
import com.solnero.datatronic.app.documents.exception.PdfErrorTypeException;
import com.solnero.datatronic.app.documents.exception.PdfFileSizeException;
import com.solnero.datatronic.app.documents.exception.PdfNotFoundException;
import com.solnero.datatronic.app.equipos.exception.EquiposNotFoundException;
import com.solnero.datatronic.app.etapas.exception.EtapasNotFoundExceptions;
import com.solnero.datatronic.app.fallas.exception.FallaAlreadyExsit;
import com.solnero.datatronic.app.fallas.exception.FallosNotFoundException;
import com.solnero.datatronic.app.manuales.exception.ManualNotFoundException;
import com.solnero.datatronic.app.media.exception.MediaErrorException;
import com.solnero.datatronic.app.media.exception.MediaErrorTypeException;
import com.solnero.datatronic.app.media.exception.MediaFileSizeException;
import com.solnero.datatronic.app.media.exception.MediaNotFoundException;
import com.solnero.datatronic.app.prioridadAtencion.exception.PrioridadAtencionAlreadyExist;
import com.solnero.datatronic.app.prioridadAtencion.exception.PrioridadAtencionNotFoundException;
import com.solnero.datatronic.app.pruebaCalidad.exception.PruebaCalidadNotFoundExceptions;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoEtapaCasosAlreadyExist;
import com.solnero.datatronic.app.seguimiento.exception.SeguimientoNotFoundExceptions;
import com.solnero.datatronic.app.sucursales.exception.SucursalAlreadyExist;
import com.solnero.datatronic.app.sucursales.exception.SucursalNotFoundException;
import com.solnero.datatronic.app.tipoMantenimiento.exception.TipoDeMantenimientoAlreadyExist;
import com.solnero.datatronic.app.tipoMantenimiento.exception.TipoMantenimientoNotFoundException;
import com.solnero.datatronic.app.user.perfiles.exception.PerfilNotFoundException;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioExistException;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioNotFoundException;
import com.solnero.datatronic.security.exceptions.CredencialesIncorrectasException;
import com.solnero.datatronic.security.exceptions.NotAuhtorized;
import com.solnero.datatronic.security.exceptions.TokenGenerationException;

import java.util.Collections;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

// Devuelve al cliente el mensaje de cada excepcion de los servicios, con un estado segun su tipo
@RestControllerAdvice
public class ManejadorExcepciones {

    /**
     * Lookups of a record that isn't there answer 404. The parameter is typed RuntimeException, so
     * Spring can only pass in types that extend it. A checked exception added to any list here
     * would need a wider parameter.
     */
    @ExceptionHandler({CasosNotFoundException.class, ClienteNotFounException.class, DesarrolloNotFoundException.class,
            DiagnosticoNotFoundException.class, DistribuidorNotFoundException.class, PdfNotFoundException.class,
            EquiposNotFoundException.class, EtapasNotFoundExceptions.class, FallosNotFoundException.class,
            ManualNotFoundException.class, MediaNotFoundException.class, PrioridadAtencionNotFoundException.class,
            PruebaCalidadNotFoundExceptions.class, SeguimientoNotFoundExceptions.class, SucursalNotFoundException.class,
            TipoMantenimientoNotFoundException.class, PerfilNotFoundException.class, UsuarioNotFoundException.class})
    public ResponseEntity<Map<String, String>> noEncontrado(RuntimeException e) {
        return respuesta(HttpStatus.NOT_FOUND, e);
    }

    /**
     * The already-exists types answer 409 Conflict. They are kept apart from the 400 group, so a
     * client can tell a duplicate from rejected input.
     */
    @ExceptionHandler({CasosAlredyExistException.class, ClienteAlreadyExistException.class, DiagnosticoAlredyExist.class,
            DistribuidorAlredyExistException.class, FallaAlreadyExsit.class, PrioridadAtencionAlreadyExist.class,
            SeguimientoEtapaCasosAlreadyExist.class, SucursalAlreadyExist.class, TipoDeMantenimientoAlreadyExist.class,
            UsuarioExistException.class})
    public ResponseEntity<Map<String, String>> yaExiste(RuntimeException e) {
        return respuesta(HttpStatus.CONFLICT, e);
    }

    /**
     * NotAuhtorized answers 403 and CredencialesIncorrectasException answers 401. These are the
     * statuses HTTP uses for a caller without rights and for a failed authentication.
     */
    @ExceptionHandler(NotAuhtorized.class)
    public ResponseEntity<Map<String, String>> sinPermiso(RuntimeException e) {
        return respuesta(HttpStatus.FORBIDDEN, e);
    }

    @ExceptionHandler(CredencialesIncorrectasException.class)
    public ResponseEntity<Map<String, String>> credencialesIncorrectas(RuntimeException e) {
        return respuesta(HttpStatus.UNAUTHORIZED, e);
    }

    /**
     * Rejected input answers 400. IllegalArgumentException is caught here wherever it is thrown in
     * the request path, along with subclasses such as NumberFormatException that have no closer
     * handler, and its message reaches the client unchanged.
     */
    @ExceptionHandler({TerminosNotAceptedException.class, MediaErrorTypeException.class, MediaFileSizeException.class,
            PdfErrorTypeException.class, PdfFileSizeException.class, IllegalArgumentException.class})
    public ResponseEntity<Map<String, String>> peticionRechazada(RuntimeException e) {
        return respuesta(HttpStatus.BAD_REQUEST, e);
    }

    /**
     * Upload and token-generation failures answer 500. As in every other handler here, the
     * exception message is still placed in the body.
     */
    @ExceptionHandler({MediaErrorException.class, PdfErrorException.class, TokenGenerationException.class})
    public ResponseEntity<Map<String, String>> errorInterno(RuntimeException e) {
        return respuesta(HttpStatus.INTERNAL_SERVER_ERROR, e);
    }

    /**
     * Builds the body as an immutable one-entry map keyed "message", holding whatever text the
     * exception carried. singletonMap accepts a null value, so an exception without a message
     * yields a map with null under that key instead of failing.
     */
    private static ResponseEntity<Map<String, String>> respuesta(HttpStatus estado, RuntimeException e) {
        return ResponseEntity.status(estado).body(Collections.singletonMap("message", e.getMessage()));
    }
}
