/*
 * Spring Data interface projection whose getters bind to the id, nombre and descripcion aliases of
 * a JPQL select.
 */
package com.solnero.datatronic.app.user.perfiles.projection;

public interface PerfilProjection {
  Integer getId();
  String getNombre();
  String getDescripcion();
}
