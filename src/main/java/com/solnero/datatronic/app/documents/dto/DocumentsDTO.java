/*
 * Record holding just a document's id and its stored path.
 */
package com.solnero.datatronic.app.documents.dto;

public record DocumentsDTO(
        Integer id,
        String rutaDocumento
) {
}
