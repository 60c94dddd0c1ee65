/*
 * Carries the body for assigning permissions to a user: one user id and a list of permission ids.
 * Its two values match the parameters of asignarPermisos in the service, which replaces every
 * existing permission link of that user with the given ones.
 */
package com.solnero.datatronic.app.user.usuario.request;

import java.util.List;

public class UsuarioPermisosRequest {
    private List<Integer> idpermisos;
    private Integer idusuario;

    public List<Integer> getIdpermisos() {
        return idpermisos;
    }

    public Integer getIdusuario() {
        return idusuario;
    }

    public void setIdpermisos(final List<Integer> idpermisos) {
        this.idpermisos = idpermisos;
    }

    public void setIdusuario(final Integer idusuario) {
        this.idusuario = idusuario;
    }

    public UsuarioPermisosRequest(final List<Integer> idpermisos, final Integer idusuario) {
        this.idpermisos = idpermisos;
        this.idusuario = idusuario;
    }
}
