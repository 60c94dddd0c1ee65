/*
 * Immutable record of a distributor's contact data, returned by the distributor read endpoints.
 */
package com.solnero.datatronic.app.distribuidores.dto;

public record DistribuidoresDTO(
    Integer id,
    String nombre,
    String ruc,
    String representanteLegal,
    String direccionLegal,
    String numTelefonos,
    String numCelulares,
    String horarioAtencion) {}
