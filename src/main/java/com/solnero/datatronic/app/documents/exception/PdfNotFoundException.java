/*
 * Unchecked exception whose getMessage, generated by Lombok, returns the message passed in.
 */
package com.solnero.datatronic.app.documents.exception;

import lombok.Getter;

@Getter
public class PdfNotFoundException extends RuntimeException {

    private final String message;

    public PdfNotFoundException(String message) {
        this.message = message;
    }
}
