/*
 * Mutable form object carrying the data to create or update a client: text fields, an optional
 * uploaded image and the id of the branch. The service reads it through the getters and copies the
 * values into a Clientes entity, renaming several fields on the way. Either constructor works,
 * since every field also has a setter.
 */
package com.solnero.datatronic.app.clientes.request;

import org.springframework.web.multipart.MultipartFile;

public class ClientesRequest {
    private String nombre;
    private String apellido;
    /**
     * Copied to the entity's tipoDocumento.
     */
    private String tipodoc;
    /**
     * Copied to numeroDocumento and used by the service as the key that must be unique among
     * active clients, both on create and on update.
     */
    private String numerodoc;
    /**
     * Copied to the entity's direccionLegal.
     */
    private String direccionlegal;
    private String telefonoscontacto;
    private String celularescontacto;
    private String cuentafb;
    private String representanteLegal;
    private String urlweb;
    private String cuentaig;
    /**
     * Copied to the entity's correoElectronico.
     */
    private String correo;
    /**
     * Optional; on create the service uploads it only when it is non-null and non-empty and stores
     * the returned path as rutaFotoCliente, otherwise that path is null. The update path does not
     * read it.
     */
    private MultipartFile img;
    /**
     * The service calls toUpperCase on departamento, provincia and distrito, using the default
     * locale, so a null value makes both save and update throw a NullPointerException.
     */
    private String departamento;
    private String provincia;
    private String distrito;
    /**
     * Must be the id of a branch with status true, otherwise save and update fail with
     * SucursalNotFoundException before anything is persisted.
     */
    private Integer idSucursal;


    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getTipodoc() {
        return tipodoc;
    }

    public String getNumerodoc() {
        return numerodoc;
    }

    public String getDireccionlegal() {
        return direccionlegal;
    }

    public String getTelefonoscontacto() {
        return telefonoscontacto;
    }

    public String getCelularescontacto() {
        return celularescontacto;
    }

    public String getCuentafb() {
        return cuentafb;
    }

    public String getRepresentanteLegal() {
        return representanteLegal;
    }

    public String getUrlweb() {
        return urlweb;
    }

    public String getCuentaig() {
        return cuentaig;
    }

    public String getCorreo() {
        return correo;
    }

    public MultipartFile getImg() {
        return img;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getDistrito() {
        return distrito;
    }

    public Integer getIdSucursal() {
        return idSucursal;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public void setTipodoc(String tipodoc) {
        this.tipodoc = tipodoc;
    }

    public void setNumerodoc(String numerodoc) {
        this.numerodoc = numerodoc;
    }

    public void setDireccionlegal(String direccionlegal) {
        this.direccionlegal = direccionlegal;
    }

    public void setTelefonoscontacto(String telefonoscontacto) {
        this.telefonoscontacto = telefonoscontacto;
    }

    public void setCelularescontacto(String celularescontacto) {
        this.celularescontacto = celularescontacto;
    }

    public void setCuentafb(String cuentafb) {
        this.cuentafb = cuentafb;
    }

    public void setRepresentanteLegal(String representanteLegal) {
        this.representanteLegal = representanteLegal;
    }

    public void setUrlweb(String urlweb) {
        this.urlweb = urlweb;
    }

    public void setCuentaig(String cuentaig) {
        this.cuentaig = cuentaig;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setImg(MultipartFile img) {
        this.img = img;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setDistrito(String distrito) {
        this.distrito = distrito;
    }

    public void setIdSucursal(Integer idSucursal) {
        this.idSucursal = idSucursal;
    }

    /**
     * Parameters follow the field declaration order, which is also the order the getters are
     * declared in.
     */
    public ClientesRequest(String nombre, String apellido, String tipodoc, String numerodoc, String direccionlegal, String telefonoscontacto, String celularescontacto, String cuentafb, String representanteLegal, String urlweb, String cuentaig, String correo, MultipartFile img, String departamento, String provincia, String distrito, Integer idSucursal) {
        this.nombre = nombre;
        this.apellido = apellido;
        this.tipodoc = tipodoc;
        this.numerodoc = numerodoc;
        this.direccionlegal = direccionlegal;
        this.telefonoscontacto = telefonoscontacto;
        this.celularescontacto = celularescontacto;
        this.cuentafb = cuentafb;
        this.representanteLegal = representanteLegal;
        this.urlweb = urlweb;
        this.cuentaig = cuentaig;
        this.correo = correo;
        this.img = img;
        this.departamento = departamento;
        this.provincia = provincia;
        this.distrito = distrito;
        this.idSucursal = idSucursal;
    }

    /**
     * With the no-argument constructor every field starts as null and is filled one property at a
     * time through the setters.
     */
    public ClientesRequest() {
    }
}
