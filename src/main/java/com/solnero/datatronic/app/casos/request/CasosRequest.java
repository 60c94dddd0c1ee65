/*
 * Carries the input values of a case as plain mutable fields with no logic of its own. Each field
 * has a getter and a setter that return or replace it unchanged. The object can be filled field by
 * field after the no-argument constructor, or all at once through the full constructor. No method
 * validates, trims or copies anything, so null, empty or out-of-range values pass through as
 * given, and any checks must happen in the code that reads this object. It keeps no state beyond
 * its fields and needs no particular call order.
 */
package com.solnero.datatronic.app.casos.request;

import java.time.LocalDate;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class CasosRequest {
    private Integer idCliente;
    private String tipoServicio;
    private String numSerie;
    private String descripcion;
    private String numeroCaso;
    private Integer calificacion;
    private String etapa;
    private String estadoCaso;
    /**
     * This is a primitive boolean, so it reads false when never set, whereas every Integer,
     * String, LocalDate and List field here reads null.
     */
    private boolean aceptoTerminos;
    private String ordenServicio;
    private Integer idUsuarioAsignado;
    /**
     * Unlike the other fields, this name starts with a capital letter. The accessors below still
     * use getIdPrioridadAtencion and setIdPrioridadAtencion, so accessor-based binding sees the
     * property as idPrioridadAtencion.
     */
    private Integer IdPrioridadAtencion;
    private Integer idEquipo;
    private Integer idSucursal;
    private String garantia;
    /**
     * Declared without an access modifier, so code in the same package can read or replace this
     * list directly without going through the accessors. It holds Spring MultipartFile parts, kept
     * separate from the plain string list below.
     */
    List<MultipartFile> media; 
    List<String> mediaUrls;

    /**
     * Stored as a LocalDate, so it carries a calendar date with no time of day or time zone.
     */
    private LocalDate proximoMantenimiento;
    private String observaciones;
    private String sede;
    private Integer periodoGarantiaMeses;
    private String areaPerteneciente;
    private String usuarioRegistro;

    public Integer getIdCliente() {
        return idCliente;
    }

    public String getTipoServicio() {
        return tipoServicio;
    }

    public String getNumSerie() {
        return numSerie;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getNumeroCaso() {
        return numeroCaso;
    }

    public Integer getCalificacion() {
        return calificacion;
    }

    public String getEtapa() {
        return etapa;
    }

    public String getEstadoCaso() {
        return estadoCaso;
    }

    public boolean isAceptoTerminos() {
        return aceptoTerminos;
    }

    public String getOrdenServicio() {
        return ordenServicio;
    }

    public Integer getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public Integer getIdPrioridadAtencion() {
        return IdPrioridadAtencion;
    }

    public Integer getIdEquipo() {
        return idEquipo;
    }

    public Integer getIdSucursal() {
        return idSucursal;
    }

    public String getGarantia() {
        return garantia;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this object's contents; it is null when never set.
     */
    public List<MultipartFile> getMedia() {
        return media;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public LocalDate getProximoMantenimiento() {
        return proximoMantenimiento;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getSede() {
        return sede;
    }

    public Integer getPeriodoGarantiaMeses() {
        return periodoGarantiaMeses;
    }

    public String getAreaPerteneciente() {
        return areaPerteneciente;
    }

    public String getUsuarioRegistro() {
        return usuarioRegistro;
    }

    public void setIdCliente(final Integer idCliente) {
        this.idCliente = idCliente;
    }

    public void setTipoServicio(final String tipoServicio) {
        this.tipoServicio = tipoServicio;
    }

    public void setNumSerie(final String numSerie) {
        this.numSerie = numSerie;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public void setNumeroCaso(final String numeroCaso) {
        this.numeroCaso = numeroCaso;
    }

    public void setCalificacion(final Integer calificacion) {
        this.calificacion = calificacion;
    }

    public void setEtapa(final String etapa) {
        this.etapa = etapa;
    }

    public void setEstadoCaso(final String estadoCaso) {
        this.estadoCaso = estadoCaso;
    }

    public void setAceptoTerminos(final boolean aceptoTerminos) {
        this.aceptoTerminos = aceptoTerminos;
    }

    public void setOrdenServicio(final String ordenServicio) {
        this.ordenServicio = ordenServicio;
    }

    public void setIdUsuarioAsignado(final Integer idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public void setIdPrioridadAtencion(final Integer IdPrioridadAtencion) {
        this.IdPrioridadAtencion = IdPrioridadAtencion;
    }

    public void setIdEquipo(final Integer idEquipo) {
        this.idEquipo = idEquipo;
    }

    public void setIdSucursal(final Integer idSucursal) {
        this.idSucursal = idSucursal;
    }

    public void setGarantia(final String garantia) {
        this.garantia = garantia;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here.
     */
    public void setMedia(final List<MultipartFile> media) {
        this.media = media;
    }

    public void setMediaUrls(final List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public void setProximoMantenimiento(final LocalDate proximoMantenimiento) {
        this.proximoMantenimiento = proximoMantenimiento;
    }

    public void setObservaciones(final String observaciones) {
        this.observaciones = observaciones;
    }

    public void setSede(final String sede) {
        this.sede = sede;
    }

    public void setPeriodoGarantiaMeses(final Integer periodoGarantiaMeses) {
        this.periodoGarantiaMeses = periodoGarantiaMeses;
    }

    public void setAreaPerteneciente(final String areaPerteneciente) {
        this.areaPerteneciente = areaPerteneciente;
    }

    public void setUsuarioRegistro(final String usuarioRegistro) {
        this.usuarioRegistro = usuarioRegistro;
    }

    /**
     * Assigns every argument straight to its field with no checks. Many neighbouring parameters
     * share a type, such as several Integer and String values in a row, so swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public CasosRequest(final Integer idCliente, final String tipoServicio, final String numSerie,
                        final String descripcion, final String numeroCaso,
                        final Integer calificacion, final String etapa, final String estadoCaso,
                        final boolean aceptoTerminos, final String ordenServicio,
                        final Integer idUsuarioAsignado, final Integer IdPrioridadAtencion,
                        final Integer idEquipo, final Integer idSucursal,
                        final String garantia, final List<MultipartFile> media,
                        final List<String> mediaUrls, final LocalDate proximoMantenimiento,
                        final String observaciones, final String sede,
                        final Integer periodoGarantiaMeses, final String areaPerteneciente,
                        final String usuarioRegistro) {
        this.idCliente = idCliente;
        this.tipoServicio = tipoServicio;
        this.numSerie = numSerie;
        this.descripcion = descripcion;
        this.numeroCaso = numeroCaso;
        this.calificacion = calificacion;
        this.etapa = etapa;
        this.estadoCaso = estadoCaso;
        this.aceptoTerminos = aceptoTerminos;
        this.ordenServicio = ordenServicio;
        this.idUsuarioAsignado = idUsuarioAsignado;
        this.IdPrioridadAtencion = IdPrioridadAtencion;
        this.idEquipo = idEquipo;
        this.idSucursal = idSucursal;
        this.garantia = garantia;
        this.media = media;
        this.mediaUrls = mediaUrls;
        this.proximoMantenimiento = proximoMantenimiento;
        this.observaciones = observaciones;
        this.sede = sede;
        this.periodoGarantiaMeses = periodoGarantiaMeses;
        this.areaPerteneciente = areaPerteneciente;
        this.usuarioRegistro = usuarioRegistro;
    }

    /**
     * Leaves every field at its default (null, or false for aceptoTerminos) so the object can be
     * filled later through the setters.
     */
    public CasosRequest() {
    }
}
