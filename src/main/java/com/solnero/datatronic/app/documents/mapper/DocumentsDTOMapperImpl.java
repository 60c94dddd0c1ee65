/*
 * Spring component implementing DocumentsDTOMapper by copying a Documentos entity's id and path
 * into a new DocumentsDTO.
 */
package com.solnero.datatronic.app.documents.mapper;

import com.solnero.datatronic.app.documents.dto.DocumentsDTO;
import com.solnero.datatronic.app.documents.entity.Documentos;

import org.springframework.stereotype.Component;

@Component
public class DocumentsDTOMapperImpl implements DocumentsDTOMapper {
    @Override
    public DocumentsDTO documentosToDocumentsDTO(Documentos documentos) {
        // A null entity maps to null rather than throwing.
        if ( documentos == null ) {
            return null;
        }

        Integer id = null;
        String rutaDocumento = null;

        // Only these two fields are copied; tipoEntidad and the three associations are dropped.
        id = documentos.getId();
        rutaDocumento = documentos.getRutaDocumento();

        DocumentsDTO documentsDTO = new DocumentsDTO( id, rutaDocumento );

        return documentsDTO;
    }
}
