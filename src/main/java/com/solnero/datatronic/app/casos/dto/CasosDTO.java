/*
 * Carries a case to API clients as an immutable record. Related client, equipment, assigned user,
 * media and branch appear as nested DTOs, while priority is flattened into an id plus a text
 * value.
 */
package com.solnero.datatronic.app.casos.dto;

import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;

import java.time.LocalDate;

/**
 * Components are positional, so every constructor call must pass all 25 values in this order;
 * aceptoTerminos is a primitive and can never be null, unlike the Integer fields.
 */
public record CasosDTO(
        Integer id,
        String tipoServicio,
        String descripcion,
        String numeroCaso,
        String numeroSerie,
        boolean aceptoTerminos,
        Integer calificacion,
        String etapa,
        String estadoCaso,
        String ordenServicio,
        ClientesDTO cliente,
        EquiposDTO equipo,
        UsuariosDTO usuarioAsignado,
        Integer idPrioridad,
        String prioridad,
        LocalDate fechaRegistro,
        MediaDTO media,
        String garantia,
        LocalDate proximoMantenimiento,
        String observaciones,
        String sede,
        Integer periodoGarantiaMeses,
        String areaPerteneciente,
        String usuarioRegistro,
        SucursalesDTO sucursal
) {
}
