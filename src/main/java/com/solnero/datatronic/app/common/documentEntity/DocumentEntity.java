/*
 * Contract for entities that can take attached Documentos records.
 */
package com.solnero.datatronic.app.common.documentEntity;

import com.solnero.datatronic.app.documents.entity.Documentos;

public interface DocumentEntity {
    void addDocumento(Documentos documentos);
}
