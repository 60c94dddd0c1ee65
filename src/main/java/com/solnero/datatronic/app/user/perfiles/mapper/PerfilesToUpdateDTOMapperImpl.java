/*
 * Spring bean implementing the edit mapping: it builds the module list through the interface
 * helper, reads id and name, and passes them to the DTO constructor in id, name, modules order.
 */
package com.solnero.datatronic.app.user.perfiles.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PerfilesToUpdateDTOMapperImpl implements PerfilesToUpdateDTOMapper {

  @Override
  public PerfilesToUpdateDTO perfilesToPerfilesToUpdateDTO(Perfiles perfiles) {
    // Null input maps to null; the service only calls this with a profile it found, so that path
    // does not arise there.
    if ( perfiles == null ) {
      return null;
    }

    List<ModulosToUpdatePerfilesDTO> modulos = null;
    Integer id = null;
    String nombre = null;

    modulos = mapPerfilesModulosToModulosDTO( perfiles.getPerfilesModulos() );
    id = perfiles.getId();
    nombre = perfiles.getNombre();

    PerfilesToUpdateDTO perfilesToUpdateDTO = new PerfilesToUpdateDTO( id, nombre, modulos );

    return perfilesToUpdateDTO;
  }
}
