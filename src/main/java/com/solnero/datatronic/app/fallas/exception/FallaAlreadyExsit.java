/*
 * Unchecked error raised when an active fault already holds the requested code.
 */
package com.solnero.datatronic.app.fallas.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class FallaAlreadyExsit extends RuntimeException {

    private final String message;

}
