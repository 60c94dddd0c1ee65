/*
 * Interface with a single getter that exposes only a client's name.
 */
package com.solnero.datatronic.app.clientes.dto;

public interface ClienteProjection {
    String getNombre();
}
