/*
 * Interface projection exposing a module's id and name as read-only getters.
 */
package com.solnero.datatronic.app.user.usuario.projection;

public interface ModulosOfUsuarioProjection {
   Integer getId();
   String getNombre();
}
