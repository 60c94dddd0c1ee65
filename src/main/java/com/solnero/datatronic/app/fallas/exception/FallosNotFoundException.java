/*
 * Unchecked error raised when no active fault exists for a requested id.
 */
package com.solnero.datatronic.app.fallas.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class FallosNotFoundException extends RuntimeException {

    private final String message;
}
