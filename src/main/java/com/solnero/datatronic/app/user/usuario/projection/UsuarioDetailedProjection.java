/*
 * Interface projection of a user's contact fields and branch, exposed through getters only.
 */
package com.solnero.datatronic.app.user.usuario.projection;

public interface UsuarioDetailedProjection {
   String getDireccion();
   String getEmail();
   String getLinkRedSocial();
   String getCelulares();
   String getTelefonos();
   String getSucursal();
}
