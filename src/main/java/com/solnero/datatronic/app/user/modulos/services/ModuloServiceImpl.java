/*
 * Service that logs each call and hands module listing straight to the repository's JPQL query.
 * The result holds only modules whose status is true, in the projection shape.
 */
package com.solnero.datatronic.app.user.modulos.services;

import com.solnero.datatronic.app.user.modulos.projection.ModulosProjection;
import com.solnero.datatronic.app.user.modulos.repository.ModuloRepository;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ModuloServiceImpl implements ModuloService {
    private static final Logger log = LoggerFactory.getLogger(ModuloServiceImpl.class);
    private final ModuloRepository moduloRepository;

    /**
     *
     * @return listado de todos los modulos
     */
    @Override
    public List<ModulosProjection> getAllModulos() {
        // Logged at info level on every call, before the query runs.
        log.info("Obteniendo todos los modulos");
        return moduloRepository.getAllModulos();
    }
}
