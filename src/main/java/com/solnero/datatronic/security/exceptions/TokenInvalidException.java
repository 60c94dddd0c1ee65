/*
 * Unchecked exception whose text is set after super() and read back through the overridden
 * getMessage.
 */
package com.solnero.datatronic.security.exceptions;

public class TokenInvalidException extends RuntimeException {

	private final String message;

	@Override
	public String getMessage() {
		return message;
	}

	public TokenInvalidException(final String message) {
		super();
		this.message = message;
	}


}
