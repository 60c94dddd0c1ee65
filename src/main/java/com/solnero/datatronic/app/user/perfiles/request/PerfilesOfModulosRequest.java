/*
 * Carries the module ids that the service makes the profile's complete module list; as a Set it
 * drops repeated ids.
 */
package com.solnero.datatronic.app.user.perfiles.request;

import java.util.Set;

import lombok.Getter;
import lombok.Setter;

public class PerfilesOfModulosRequest {

  @Getter
  @Setter
  Set<Integer> idmodulos;

  public PerfilesOfModulosRequest(final Set<Integer> idmodulos) {
    this.idmodulos = idmodulos;
  }

  public PerfilesOfModulosRequest() {
  }
}
