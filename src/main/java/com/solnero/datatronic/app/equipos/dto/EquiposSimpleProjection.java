/*
 * Narrow read view that exposes only the model string of an equipment.
 */
package com.solnero.datatronic.app.equipos.dto;

public interface EquiposSimpleProjection {
     String getModelo();
}
