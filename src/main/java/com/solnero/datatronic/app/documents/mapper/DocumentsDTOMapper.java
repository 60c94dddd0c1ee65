/*
 * MapStruct Spring bean that copies same-named properties of a Documentos entity into a
 * DocumentsDTO, with no custom mappings.
 */
package com.solnero.datatronic.app.documents.mapper;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface DocumentsDTOMapper {

    DocumentsDTO documentosToDocumentsDTO(Documentos documentos);
}
