/*
 * Interface projection of a user's full record as one flat row. The distributor and profile appear
 * only as ids plus the profile name. The branch is given both as a name and as an id typed as
 * String.
 */
package com.solnero.datatronic.app.user.usuario.projection;

public interface UsuarioFullProjection {
   Integer getId();
   String getUsuario();
   String getNombres();
   String getTipoDocumento();
   String getNumeroDocumento();
   String getDireccion();
   String getEmail();
   String getLinkRedSocial();
   String getCelulares();
   String getTelefonos();
   Integer getIdDistribuidor();
   Integer getIdPerfil();
   String getNombrePerfil();
   String getSucursal();
   String getIdSucursal();

}
