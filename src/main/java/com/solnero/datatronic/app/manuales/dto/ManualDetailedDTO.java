/*
 * Parsed form of a manual's JSON detail, holding the service manuals and the parts manuals.
 */
package com.solnero.datatronic.app.manuales.dto;

import com.solnero.datatronic.app.manuales.utils.dto.ManualDePartes;
import com.solnero.datatronic.app.manuales.utils.dto.ManualDeServicio;

import java.util.List;

public record ManualDetailedDTO(
    List<ManualDeServicio> servicios,
    List<ManualDePartes> partes
) {}
