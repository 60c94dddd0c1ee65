/*
 * Unchecked exception whose message is held in its own field and returned by getMessage, not
 * passed to RuntimeException.
 */
package com.solnero.datatronic.security.exceptions;

public class CredencialesIncorrectasException extends RuntimeException {

	private final String message;

	@Override
	public String getMessage() {
		return message;
	}

	public CredencialesIncorrectasException(final String message) {
		this.message = message;
	}
	
	

}
