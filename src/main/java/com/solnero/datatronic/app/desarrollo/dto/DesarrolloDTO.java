/*
 * Read model of a Desarrollo: id, description, its Seguimiento, and one MediaDTO.
 */
package com.solnero.datatronic.app.desarrollo.dto;

import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.seguimiento.dto.SeguimientoDTO;

public record DesarrolloDTO(Integer id,
                           String descripcion,
                           SeguimientoDTO seguimiento,
                           MediaDTO media) {
}
