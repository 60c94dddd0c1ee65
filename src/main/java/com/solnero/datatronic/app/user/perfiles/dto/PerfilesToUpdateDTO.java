/*
 * Profile id, name and module list returned when one profile is fetched by id.
 */
package com.solnero.datatronic.app.user.perfiles.dto;

import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;

import java.util.List;

public record PerfilesToUpdateDTO(Integer id, String nombre, List<ModulosToUpdatePerfilesDTO> modulos) {
}
