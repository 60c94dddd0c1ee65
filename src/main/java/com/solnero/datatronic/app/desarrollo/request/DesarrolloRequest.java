/*
 * Mutable holder for the input used to create or update a development record: a description, the
 * id of the Seguimiento to link, and the uploaded files. The no-argument constructor together with
 * the setters allows the fields to be filled one by one.
 */
package com.solnero.datatronic.app.desarrollo.request;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class DesarrolloRequest {

    private String descripcion;
    private Integer seguimientoId;
    /**
     * Has no access modifier, so it is visible across this package, while the other two fields are
     * reachable only through accessors.
     */
    List<MultipartFile> media;

    public String getDescripcion() {
        return descripcion;
    }

    public Integer getSeguimientoId() {
        return seguimientoId;
    }

    public List<MultipartFile> getMedia() {
        return media;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public void setSeguimientoId(final Integer seguimientoId) {
        this.seguimientoId = seguimientoId;
    }

    public void setMedia(final List<MultipartFile> media) {
        this.media = media;
    }

    public DesarrolloRequest(final String descripcion, final Integer seguimientoId, final List<MultipartFile> media) {
        this.descripcion = descripcion;
        this.seguimientoId = seguimientoId;
        this.media = media;
    }

    public DesarrolloRequest() {
    }
}
