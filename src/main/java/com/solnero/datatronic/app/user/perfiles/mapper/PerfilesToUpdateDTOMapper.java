/*
 * Declares the MapStruct mapping that turns a profile entity into the DTO used to edit it. Id and
 * nombre copy across, and the perfilesModulos join set becomes a list of module DTOs. The named
 * default helper takes each join row's module and converts it with the module mapper's static
 * INSTANCE.
 */
package com.solnero.datatronic.app.user.perfiles.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;
import com.solnero.datatronic.app.user.modulos.mapper.ModulosToupdatePefilesDTOMapper;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.entity.PerfilesModulos;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring",uses = {ModulosToupdatePefilesDTOMapper.class})
public interface PerfilesToUpdateDTOMapper {

  @Mappings({
      // qualifiedByName selects this interface's own default method below, even though the other
      // profile mapper has a helper with the same name.
      @Mapping(target = "modulos" ,source = "perfilesModulos" , qualifiedByName = "mapPerfilesModulosToModulosDTO"),
      @Mapping(source = "id",target = "id"),
      @Mapping(source = "nombre",target = "nombre")
  })
  PerfilesToUpdateDTO perfilesToPerfilesToUpdateDTO(Perfiles perfiles);

  @Named("mapPerfilesModulosToModulosDTO")
  default List<ModulosToUpdatePerfilesDTO> mapPerfilesModulosToModulosDTO(Set<PerfilesModulos> perfilesModulos) {
    // A null join set gives an empty list, so callers need no null check.
    if (perfilesModulos == null) {
      return Collections.emptyList();
    }
    // Each join row gives one entry, so two rows for the same module would appear twice; order
    // follows the set.
    return perfilesModulos.stream()
        .map(pm -> ModulosToupdatePefilesDTOMapper.INSTANCE.perfilesToPerfilesDTO(pm.getModulos()))
        .toList();
  }

}
