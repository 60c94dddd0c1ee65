/*
 * Hand-written implementation of the entity-to-DTO mapping, registered as a Spring component so
 * that DistribuidorDtoMapper is injected. It copies each scalar field from the entity, converts
 * the distributor through the injected mapper, and builds the record in one constructor call.
 */
package com.solnero.datatronic.app.equipos.mapper;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.entity.Equipos;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EquipoDtoMapperImpl implements EquipoDtoMapper{
    @Autowired
    private  DistribuidorDtoMapper distribuidorDtoMapper;

    @Override
    public EquiposDTO equiposToEquiposDTO(Equipos equipos) {
        // A null entity yields null, not an empty DTO.
        if (equipos == null) return null;
        Integer id = null;
        String modelo = null;
        String marca = null;
        String color = null;
        Integer anioFabricacion = null;
        String especificaciones = null;
        DistribuidoresDTO distribudor = null;

        id = equipos.getId();
        modelo = equipos.getModelo();
        marca = equipos.getMarca();
        color = equipos.getColor();
        anioFabricacion = equipos.getAnioFabricacion();
        especificaciones = equipos.getEspecificaciones();
        // The delegate's null handling decides what a missing distributor becomes. Status and
        // cases are not copied.
        distribudor = distribuidorDtoMapper.distribuidorToDto(equipos.getDistribuidores());

        EquiposDTO equiposDTO = new EquiposDTO(id, modelo, marca, color, anioFabricacion, especificaciones, distribudor);

        return equiposDTO;
    }
}
