/*
 * Unchecked exception storing its own message; the Lombok getter overrides Throwable.getMessage to
 * return it.
 */
package com.solnero.datatronic.app.documents.exception;

import lombok.Getter;

@Getter
public class PdfErrorTypeException extends RuntimeException {

    private final String message;

    public PdfErrorTypeException(String message) {
        this.message = message;
    }
}
