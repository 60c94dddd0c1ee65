/*
 * Holds the JSON body of the distributor case report, which is a single user id. The no-argument
 * constructor lets the body be deserialized into it.
 */
package com.solnero.datatronic.app.reportes.request;

public class ReportesRequestCasosPorDistrbuidor {

    private Integer idUsuario;

    // Getters y setters

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(final Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public ReportesRequestCasosPorDistrbuidor(final Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public ReportesRequestCasosPorDistrbuidor() {
    }
}
