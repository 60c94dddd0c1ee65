/*
 * Looks up tracking data by case number. A POST to /search-seguimiento-client sends its JSON body
 * as a SearchSeguimientoRequest to ServicioSeguimiento.buscarSeguimientoPorNrCaso. The result
 * comes back as a SearchSeguimientoDTO with status 200, and the controller adds no checks of its
 * own.
 */
package com.solnero.datatronic.app.common;

import com.solnero.datatronic.app.seguimiento.dto.SearchSeguimientoDTO;
import com.solnero.datatronic.app.seguimiento.request.SearchSeguimientoRequest;
import com.solnero.datatronic.app.seguimiento.service.ServicioSeguimiento;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search-seguimiento-client")
@AllArgsConstructor
public class SearchSeguimientoController {

    private final ServicioSeguimiento servicioSeguimiento;

    @PostMapping
    public ResponseEntity<SearchSeguimientoDTO> searchSeguimiento(@RequestBody SearchSeguimientoRequest seguimientoRequest) {

        // Any exception from the service propagates unchanged, so no-match and error handling are
        // entirely the service's.
        SearchSeguimientoDTO searchSeguimientoDTO = servicioSeguimiento.buscarSeguimientoPorNrCaso(seguimientoRequest);

        return ResponseEntity.ok(searchSeguimientoDTO);

    }


}
