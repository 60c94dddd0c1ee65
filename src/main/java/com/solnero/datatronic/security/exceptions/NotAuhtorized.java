/*
 * Unchecked exception; super() gets no message, so only the overridden getMessage returns the
 * stored text.
 */
package com.solnero.datatronic.security.exceptions;

public class NotAuhtorized extends RuntimeException {

	private final String message;

	@Override
	public String getMessage() {
		return message;
	}

	public NotAuhtorized(final String message) {
		super();
		this.message = message;
	}

	
	
}
