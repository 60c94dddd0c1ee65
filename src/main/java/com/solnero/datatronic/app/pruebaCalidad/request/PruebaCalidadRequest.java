/*
 * Plain holder for a multipart request: two text fields, a seguimiento id, and lists of uploaded
 * PDF and media files.
 */
package com.solnero.datatronic.app.pruebaCalidad.request;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class PruebaCalidadRequest {
    private String descripcion;
    private Integer seguimientoId;
    private String observaciones;
    private List<MultipartFile> pdf;
    /**
     * Package-private unlike the other fields, but still read and written through getMedia and
     * setMedia.
     */
    List<MultipartFile> media;

    public String getDescripcion() {
        return descripcion;
    }

    public Integer getSeguimientoId() {
        return seguimientoId;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public List<MultipartFile> getPdf() {
        return pdf;
    }

    public List<MultipartFile> getMedia() {
        return media;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setSeguimientoId(Integer seguimientoId) {
        this.seguimientoId = seguimientoId;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setPdf(List<MultipartFile> pdf) {
        this.pdf = pdf;
    }

    public void setMedia(List<MultipartFile> media) {
        this.media = media;
    }

    /**
     * Stores every argument as given; nulls and empty lists are kept without checks.
     */
    public PruebaCalidadRequest(String descripcion, Integer seguimientoId, String observaciones, List<MultipartFile> pdf, List<MultipartFile> media) {
        this.descripcion = descripcion;
        this.seguimientoId = seguimientoId;
        this.observaciones = observaciones;
        this.pdf = pdf;
        this.media = media;
    }

    /**
     * The empty constructor leaves all fields null until the setters run, which lets Spring bind
     * form fields by name.
     */
    public PruebaCalidadRequest() {
    }
}
