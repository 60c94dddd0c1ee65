/*
 * Unchecked exception whose getMessage returns the text given to its constructor, kept in its own
 * field.
 */
package com.solnero.datatronic.app.diagnostico.exception;

public class DiagnosticoAlredyExist extends RuntimeException{

  private final String message;

  @Override
  public String getMessage() {
    return message;
  }

  public DiagnosticoAlredyExist(final String message) {
    this.message = message;
  }

}
