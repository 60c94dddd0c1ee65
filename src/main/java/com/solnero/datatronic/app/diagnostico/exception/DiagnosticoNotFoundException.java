/*
 * Unchecked exception whose getMessage returns the text passed at construction, stored in a
 * separate final field.
 */
package com.solnero.datatronic.app.diagnostico.exception;

public class DiagnosticoNotFoundException extends RuntimeException{

  private final String message;

  @Override
  public String getMessage() {
    return message;
  }

  public DiagnosticoNotFoundException(final String message) {
    this.message = message;
  }

}
