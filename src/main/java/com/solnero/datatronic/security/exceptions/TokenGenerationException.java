/*
 * Unchecked exception whose message lives in its own field, which getMessage returns; the
 * inherited message stays null.
 */
package com.solnero.datatronic.security.exceptions;

public class TokenGenerationException extends RuntimeException {

	private final String message;

	@Override
	public String getMessage() {
		return message;
	}

	public TokenGenerationException(final String message) {
		super();
		this.message = message;
	}

	
}
