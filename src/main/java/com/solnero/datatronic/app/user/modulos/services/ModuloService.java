/*
 * Contract for listing active modules as id-and-name projections.
 */
package com.solnero.datatronic.app.user.modulos.services;

import com.solnero.datatronic.app.user.modulos.projection.ModulosProjection;

import java.util.List;

public interface ModuloService {
    List<ModulosProjection> getAllModulos();
}
