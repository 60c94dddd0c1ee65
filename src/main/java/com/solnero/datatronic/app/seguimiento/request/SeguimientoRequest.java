/*
 * Holds the form data for creating or updating a Seguimiento: the ids of the caso and etapa to
 * attach, the descriptive fields, the date and time ranges, and the uploaded PDFs. The service
 * copies every scalar field onto the entity as it is, so on an update a null field here clears the
 * stored value. idCaso and idEtapa are resolved to active entities, and a request that names a
 * missing one fails before any field is written.
 */
package com.solnero.datatronic.app.seguimiento.request;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class SeguimientoRequest {
    /**
     * Id of the caso; on create it is checked together with idEtapa for an existing caso–etapa
     * link before anything is saved.
     */
    private Integer idCaso;
    /**
     * Id of the etapa; it must match an active etapa or the service throws
     * EtapasNotFoundExceptions.
     */
    private Integer idEtapa;
    private String nroCasoMarca;
    private String descripcion;
    private Integer llegadaDiasRepuesto;
    private String observacion;
    private String repuestos;
    private Integer calificacion;
    private String conformidadDeServicio;
    /**
     * Start and end dates and times are kept in separate fields and passed to the entity
     * unchanged, without being combined.
     */
    private LocalDate fechaInicio;
    private LocalDate fechaFin;
    private LocalTime horaInicio;
    private LocalTime horaFin;
    /**
     * Uploaded files. Null or an empty list means no documents are added, and on update new files
     * are appended to the existing ones rather than replacing them.
     */
    private List<MultipartFile> pdf;
    /**
     * Copied straight to the entity's estadoSeguimiento; it is separate from the status flag the
     * service uses for soft deletion.
     */
    private String estadoSeguimiento;

    public Integer getIdCaso() {
        return this.idCaso;
    }

    public Integer getIdEtapa() {
        return this.idEtapa;
    }

    public String getNroCasoMarca() {
        return this.nroCasoMarca;
    }

    public String getDescripcion() {
        return this.descripcion;
    }

    public Integer getLlegadaDiasRepuesto() {
        return this.llegadaDiasRepuesto;
    }

    public String getObservacion() {
        return this.observacion;
    }

    public String getRepuestos() {
        return this.repuestos;
    }

    public Integer getCalificacion() {
        return this.calificacion;
    }

    public String getConformidadDeServicio() {
        return this.conformidadDeServicio;
    }

    public LocalDate getFechaInicio() {
        return this.fechaInicio;
    }

    public LocalDate getFechaFin() {
        return this.fechaFin;
    }

    public LocalTime getHoraInicio() {
        return this.horaInicio;
    }

    public LocalTime getHoraFin() {
        return this.horaFin;
    }

    public List<MultipartFile> getPdf() {
        return this.pdf;
    }

    public String getEstadoSeguimiento() {
        return this.estadoSeguimiento;
    }

    public void setIdCaso(Integer idCaso) {
        this.idCaso = idCaso;
    }

    public void setIdEtapa(Integer idEtapa) {
        this.idEtapa = idEtapa;
    }

    public void setNroCasoMarca(String nroCasoMarca) {
        this.nroCasoMarca = nroCasoMarca;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setLlegadaDiasRepuesto(Integer llegadaDiasRepuesto) {
        this.llegadaDiasRepuesto = llegadaDiasRepuesto;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setRepuestos(String repuestos) {
        this.repuestos = repuestos;
    }

    public void setCalificacion(Integer calificacion) {
        this.calificacion = calificacion;
    }

    public void setConformidadDeServicio(String conformidadDeServicio) {
        this.conformidadDeServicio = conformidadDeServicio;
    }

    public void setFechaInicio(LocalDate fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaFin(LocalDate fechaFin) {
        this.fechaFin = fechaFin;
    }

    public void setHoraInicio(LocalTime horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setHoraFin(LocalTime horaFin) {
        this.horaFin = horaFin;
    }

    public void setPdf(List<MultipartFile> pdf) {
        this.pdf = pdf;
    }

    public void setEstadoSeguimiento(String estadoSeguimiento) {
        this.estadoSeguimiento = estadoSeguimiento;
    }

    /**
     * Arguments follow the field order. Several neighbours share a type (String, Integer,
     * LocalDate, LocalTime), so a swapped pair still compiles and lands in the wrong field.
     */
    public SeguimientoRequest(Integer idCaso, Integer idEtapa, String nroCasoMarca, String descripcion, Integer llegadaDiasRepuesto, String observacion, String repuestos, Integer calificacion, String conformidadDeServicio, LocalDate fechaInicio, LocalDate fechaFin, LocalTime horaInicio, LocalTime horaFin, List<MultipartFile> pdf, String estadoSeguimiento) {
        this.idCaso = idCaso;
        this.idEtapa = idEtapa;
        this.nroCasoMarca = nroCasoMarca;
        this.descripcion = descripcion;
        this.llegadaDiasRepuesto = llegadaDiasRepuesto;
        this.observacion = observacion;
        this.repuestos = repuestos;
        this.calificacion = calificacion;
        this.conformidadDeServicio = conformidadDeServicio;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.horaInicio = horaInicio;
        this.horaFin = horaFin;
        this.pdf = pdf;
        this.estadoSeguimiento = estadoSeguimiento;
    }

    /**
     * Lets a data binder create an empty instance and fill it through the setters.
     */
    public SeguimientoRequest() {
    }
}
