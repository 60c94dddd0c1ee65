/*
 * Request body holding a single int id; because the field is primitive, an absent value reads as
 * 0.
 */
package com.solnero.datatronic.app.distribuidores.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class CasosDistribuidorRequest {
    private int idUsuarioDistribuidor;
}
