/*
 * Unchecked exception; Lombok's getMessage overrides Throwable's and returns the text given here.
 */
package com.solnero.datatronic.app.documents.exception;

import lombok.Getter;

@Getter
public class PdfFileSizeException extends RuntimeException {

    private final String message;

    public PdfFileSizeException(String message) {
        this.message = message;
    }
}
