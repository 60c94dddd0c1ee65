/*
 * Unchecked exception for a missing or inactive profile; its Lombok getMessage overrides
 * Throwable's, so callers read the stored message field.
 */
package com.solnero.datatronic.app.user.perfiles.exception;

import lombok.Getter;

public class PerfilNotFoundException extends  RuntimeException{

  @Getter
  private final String message;


  public PerfilNotFoundException(final String message) {
    this.message = message;
  }
}
