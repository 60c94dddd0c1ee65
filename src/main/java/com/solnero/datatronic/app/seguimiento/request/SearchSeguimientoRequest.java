/*
 * Carries the case-number string the service uses to find a caso and its active follow-ups.
 */
package com.solnero.datatronic.app.seguimiento.request;

public class SearchSeguimientoRequest {
    private String nrCaso;

    public String getNrCaso() {
        return this.nrCaso;
    }

    public void setNrCaso(String nrCaso) {
        this.nrCaso = nrCaso;
    }

    public SearchSeguimientoRequest(String nrCaso) {
        this.nrCaso = nrCaso;
    }

    public SearchSeguimientoRequest() {
    }
}
