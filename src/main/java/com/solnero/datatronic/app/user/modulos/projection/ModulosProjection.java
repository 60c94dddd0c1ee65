/*
 * Read-only view exposing only a module's id and name.
 */
package com.solnero.datatronic.app.user.modulos.projection;

public interface ModulosProjection {
    Integer getId();

    String getNombre();
}
