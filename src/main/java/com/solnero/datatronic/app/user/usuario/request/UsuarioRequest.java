/*
 * Holds the user data sent to create or update a user. ServicioUsuariosImpl reads it in
 * registrarUsuario and actualizarUsuario and copies the plain text fields onto the Usuarios entity
 * unchanged. The reference fields carry ids, not entities: the service looks up idDistribuidor,
 * idSucursal and each id in perfiles, and throws a not-found exception for any it cannot find.
 */
package com.solnero.datatronic.app.user.usuario.request;

import jakarta.validation.constraints.NotBlank;

import java.util.Set;

public class UsuarioRequest {
    @NotBlank
    private String usuario;
    /**
     * Plain text. Registration always encodes it with the PasswordEncoder. An update encodes it
     * and replaces the stored hash only when it is non-null and non-empty, so leaving it blank
     * keeps the old password.
     */
    private String contrasena;
    private String nombres;
    private String tipoDocumento;
    private String numeroDocumento;
    private String linkRedSocial;
    private String direccion;
    private String email;
    private String celulares;
    private String telefonos;
    /**
     * At most one of this field and idSucursal may be set. If both are present the service throws
     * IllegalArgumentException, and if both are null the user is saved with neither link.
     */
    private Integer idDistribuidor;
    /**
     * Must not be null, because the service streams it directly. An empty set gives the user no
     * profiles, and because it is a Set it cannot hold the same id twice.
     */
    private Set<Integer> perfiles;
    private Integer idSucursal;

    public String getUsuario() {
        return usuario;
    }

    public String getContrasena() {
        return contrasena;
    }

    public String getNombres() {
        return nombres;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public String getLinkRedSocial() {
        return linkRedSocial;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getEmail() {
        return email;
    }

    public String getCelulares() {
        return celulares;
    }

    public String getTelefonos() {
        return telefonos;
    }

    public Integer getIdDistribuidor() {
        return idDistribuidor;
    }

    public Set<Integer> getPerfiles() {
        return perfiles;
    }

    public Integer getIdSucursal() {
        return idSucursal;
    }

    public void setUsuario(final String usuario) {
        this.usuario = usuario;
    }

    public void setContrasena(final String contrasena) {
        this.contrasena = contrasena;
    }

    public void setNombres(final String nombres) {
        this.nombres = nombres;
    }

    public void setTipoDocumento(final String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public void setNumeroDocumento(final String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public void setLinkRedSocial(final String linkRedSocial) {
        this.linkRedSocial = linkRedSocial;
    }

    public void setDireccion(final String direccion) {
        this.direccion = direccion;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setCelulares(final String celulares) {
        this.celulares = celulares;
    }

    public void setTelefonos(final String telefonos) {
        this.telefonos = telefonos;
    }

    public void setIdDistribuidor(final Integer idDistribuidor) {
        this.idDistribuidor = idDistribuidor;
    }

    public void setPerfiles(final Set<Integer> perfiles) {
        this.perfiles = perfiles;
    }

    public void setIdSucursal(final Integer idSucursal) {
        this.idSucursal = idSucursal;
    }

    public UsuarioRequest(final String usuario, final String contrasena, final String nombres, final String tipoDocumento, final String numeroDocumento, final String linkRedSocial, final String direccion, final String email, final String celulares, final String telefonos, final Integer idDistribuidor, final Set<Integer> perfiles, final Integer idSucursal) {
        this.usuario = usuario;
        this.contrasena = contrasena;
        this.nombres = nombres;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.linkRedSocial = linkRedSocial;
        this.direccion = direccion;
        this.email = email;
        this.celulares = celulares;
        this.telefonos = telefonos;
        this.idDistribuidor = idDistribuidor;
        this.perfiles = perfiles;
        this.idSucursal = idSucursal;
    }
}
