/*
 * Read-only view that exposes only a permission's id and name to query results.
 */
package com.solnero.datatronic.app.user.permisos.projections;

public interface PermisoProjection {
    Integer getId();
    String getNombre();
}
