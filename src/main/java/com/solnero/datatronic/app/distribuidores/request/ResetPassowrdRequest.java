/*
 * Request body that carries only the new password, with Lombok-generated accessors and both
 * constructors.
 */
package com.solnero.datatronic.app.distribuidores.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ResetPassowrdRequest {

    private String password;

}
