/*
 * Immutable pair of a module's id and name.
 */
package com.solnero.datatronic.app.user.modulos.dto;

public record ModuloDTO(Integer id, String nombre) {}
