/*
 * Declares a MapStruct mapping from a profile entity to a DTO with its id, name and modules with
 * permissions. The abstract method copies id and nombre directly and sends the perfilesModulos
 * join set through the named default helper. That helper turns each join row into its module and
 * converts it with the module mapper's static INSTANCE, not an injected bean.
 */
package com.solnero.datatronic.app.user.perfiles.mapper;

import com.solnero.datatronic.app.user.modulos.dto.ModulosWithPermissionsDTO;
import com.solnero.datatronic.app.user.modulos.mapper.ModulosWithPermissionDTOMapper;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilWithModulosWithPermissionDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.entity.PerfilesModulos;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = {ModulosWithPermissionDTOMapper.class})
public interface PerfilWithModulosWithPermissionDTOMapper {

  @Mappings({
      @Mapping(target = "nombre_perfil", source = "nombre"),
      @Mapping(target = "id_perfil", source = "id"),
      @Mapping(target = "modulos", source = "perfilesModulos", qualifiedByName = "mapPerfilesModulosToModulosDTO")
  })
  PerfilWithModulosWithPermissionDTO perfilWithModulosWithPermissionDTO(Perfiles perfiles);

  @Named("mapPerfilesModulosToModulosDTO")
  default List<ModulosWithPermissionsDTO> mapPerfilesModulosToModulosDTO(Set<PerfilesModulos> perfilesModulos) {
    // A profile with no join rows loaded gives an empty list instead of null, so the DTO's modulos
    // can be iterated safely.
    if (perfilesModulos == null) {
      return Collections.emptyList();
    }
    // List order follows the set's iteration order, so module order is not fixed; Stream.toList
    // returns an unmodifiable list.
    return perfilesModulos.stream()
        .map(PerfilesModulos::getModulos)
        .map(ModulosWithPermissionDTOMapper.INSTANCE::modulosToModulosWithPermissionsDTO)
        .toList();
  }
}
