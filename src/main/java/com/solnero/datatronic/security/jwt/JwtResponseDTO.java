/*
 * Immutable pair of a token string and a message.
 */
package com.solnero.datatronic.security.jwt;

public record JwtResponseDTO(String token,String message) {

}
