/*
 * A flat view of a case with getters only, where the client is reduced to a single String and
 * shown next to a document type.
 */
package com.solnero.datatronic.app.casos.dto;

import java.time.LocalDate;

public interface CasosSimpleProjection {
    Integer getId();
    String getNumeroCaso();
    LocalDate getFechaRegistro();
    String getOrdenServicio();
    String getEstadoCaso();
    String getCliente();
    String getTipoDocumento();
}
