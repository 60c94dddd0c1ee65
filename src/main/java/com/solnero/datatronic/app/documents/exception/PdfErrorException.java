/*
 * Unchecked exception whose Lombok-generated getMessage overrides Throwable's to return the
 * constructor text.
 */
package com.solnero.datatronic.app.documents.exception;

import lombok.Getter;

@Getter
public class PdfErrorException extends RuntimeException {

    private final String message;

    public PdfErrorException(String message) {
        this.message = message;
    }
}
