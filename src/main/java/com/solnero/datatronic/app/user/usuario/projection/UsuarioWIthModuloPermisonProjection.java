/*
 * Interface projection of one permission-module pair, filled from the aliases idPermiso,
 * nombrePermiso, idModulo and nombreModulo.
 */
package com.solnero.datatronic.app.user.usuario.projection;

public interface UsuarioWIthModuloPermisonProjection {
    Integer getIdPermiso();
    String getNombrePermiso();
    Integer getIdModulo();
    String getNombreModulo();
}
