package com.solnero.datatronic.app.pruebaCalidad.controller;

import com.solnero.datatronic.app.pruebaCalidad.dto.PruebaCalidadDTO;
import com.solnero.datatronic.app.pruebaCalidad.request.PruebaCalidadRequest;
import com.solnero.datatronic.app.pruebaCalidad.service.ServicioPruebaCalidad;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/prueba-calidad")
@AllArgsConstructor
public class PruebaCalidadController {

    private final ServicioPruebaCalidad servicioPruebaCalidad;

    /**
     * La función recupera una lista de DTO de prueba de calidad y los devuelve en una respuesta.
     *
     * @return Está devolviendo una ResponseEntity que contiene una lista de objetos
     * PruebaCalidadDTOs.
     */
    @GetMapping()
    @CheckPermission(permiso = "prueba-calidad:read")
    ResponseEntity<List<PruebaCalidadDTO>> obtenerPruebasCalidad() {
        // Returns every record in one response, with no paging.
        return ResponseEntity.ok().body(servicioPruebaCalidad.obtenerPruebasCalidad());
    }

    /**
     * La función obtiene un objeto PruebaCalidadDTO por su ID y lo devuelve en una ResponseEntity.
     *
     * @param id El parámetro "id" es el identificador de la prueba de calidad que
     *           se está recuperando.
     * @return Está devolviendo una ResponseEntity que contiene un objeto PruebaCalidadDTO.
     */
    @GetMapping("/{id}")
    @CheckPermission(permiso = "prueba-calidad:readbyid")
    ResponseEntity<PruebaCalidadDTO> obtenerPruebaCalidadPorId(@PathVariable Integer id) {
        // This method does no checks of its own; a failed lookup comes from the service.
        return ResponseEntity.ok().body(servicioPruebaCalidad.obtenerPruebaCalidadPorId(id));
    }

    /**
     * La función guarda una solicitud de prueba de calidad y devuelve un mensaje de confirmación.
     *
     * @param pruebaCalidadRequest Es un objeto que contiene los datos de la prueba de calidad que
     *                             se guardará.
     * @return El método devuelve un objeto ResponseEntity que contiene un mapa con un único par
     * clave-valor. El mapa tiene una clave "message" y un valor "Prueba de calidad
     * guardada correctamente".
     */
    @PostMapping()
    @CheckPermission(permiso = "prueba-calidad:write")
    ResponseEntity<Map<String, String>> guardarPruebadeCalidad(@ModelAttribute PruebaCalidadRequest pruebaCalidadRequest) {
        // The request is bound with @ModelAttribute, so it arrives as form or multipart fields,
        // not as a JSON body.
        servicioPruebaCalidad.guardarPruebaCalidad(pruebaCalidadRequest);
        // Map.of builds an immutable single-entry map, which is serialized as {"message": "..."}.
        return ResponseEntity.ok().body(Map.of("message", "Prueba de calidad guardada correctamente"));
    }

    /**
     * La función actualiza una prueba de calidad con la solicitud y la identificación proporcionadas.
     *
     * @param pruebaCalidadRequest Es un objeto que contiene los datos de la prueba de calidad que
     *                             será actualizada.
     * @param id                   El parámetro "id" es el identificador de la prueba de calidad que
     *                             se está actualizando.
     * @return Está devolviendo un objeto ResponseEntity que contiene un mapa con un único par
     * clave "message" y valor "Prueba de calidad actualizada correctamente".
     */
    @PutMapping("/{id}")
    @CheckPermission(permiso = "prueba-calidad:update")
    ResponseEntity<Map<String, String>> actualizarPruebaCalidad(@ModelAttribute PruebaCalidadRequest pruebaCalidadRequest, @PathVariable Integer id) {
        // The path id, not the request, selects the record to update.
        servicioPruebaCalidad.actualizarPruebaCalidad(pruebaCalidadRequest, id);
        return ResponseEntity.ok().body(Map.of("message", "Prueba de calidad actualizada correctamente"));
    }
}
