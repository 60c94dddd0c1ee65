/*
 * Immutable record for one case row of a distributor. It holds case identifiers, state and stage,
 * assignment ids and dates, plus arrival and departure readings for the counter and four ink
 * levels. Accessors keep the snake_case names, for example caso_id(). Boolean components are
 * primitives and cannot be null.
 */
package com.solnero.datatronic.app.distribuidores.dto;

import java.util.Date;

public record CasosPorDistribuidorDTO(
    Integer caso_id,
    String descripcion,
    String numero_caso,
    String orden_servicio,
    boolean status,
    String tipo_servicio,
    Integer clientes_id,
    Integer equipo_id,
    Integer prioridad_atencion_id,
    Integer usuario_asignado_id,
    Date fecha_registro,
    String numero_serie,
    Integer calificacion,
    boolean acepto_terminos,
    String estado_caso,
    String etapa,
    Integer contometrollegada, Integer contometro_salida,
        Integer nivel_tinta_amarillallegada,
        Integer nivel_tinta_amarilla_salida,
    Integer nivel_tinta_cianllegada,
        Integer nivel_tinta_cian_salida,
    Integer nivel_tinta_magentalllegada,
        Integer nivel_tinta_magenta_salida,
    Integer nivel_tinta_negrallegada,
        Integer nivel_tinta_negra_salida,
    Date proximo_mantenimiento
) {}
