/*
 * Interface projection of a user summary row. Profile and branch are given as names, and the
 * branch id is an Integer.
 */
package com.solnero.datatronic.app.user.usuario.projection;

public interface UsuarioProjection {
   Integer getId();
   String getUsuario();
   String getNombres();
   String getTipoDocumento();
   String getNumeroDocumento();
   String getPerfil();
   String getSucursal();
   Integer getIdSucursal();
}
