/*
 * Getter-only interface for reading a flat record of ids, texts, flags and dates. Each getter
 * name, underscores included, is the property name that a reader resolves.
 */
package com.solnero.datatronic.app.distribuidores.projections;

import java.util.Date;

public interface DistribuidorProjections {
    Integer getId();
    String getDescripcion();
    String getNumero_caso();
    String getOrden_servicio();
    Boolean getStatus();
    String getTipo_servicio();
    Integer getClientes_id();
    Integer getEquipo_id();
    Integer getPrioridad_atencion_id();
    Integer getUsuario_asignado_id();
    Date getFecha_registro();
    String getNumero_serie();
    Integer getCalificacion();
    Boolean getAcepto_terminos();
    String getEstado_caso();
    String getEtapa();
    String getObservaciones();
    String getSede();
    Integer getPeriodoGarantiaMeses();
    Date getProximo_mantenimiento();
}
