/*
 * Implements SucursalesMapper field by field. Entities become DTOs through the record constructor,
 * requests become new entities through the entity builder, and requests are copied onto existing
 * entities through setters. A null entity or request yields null, or no change in update.
 */
package com.solnero.datatronic.app.sucursales.mapper;

import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.sucursales.request.SucursalesRequest;

import org.springframework.stereotype.Component;

@Component
public class SucursalesMapperImpl implements SucursalesMapper {

    @Override
    public SucursalesDTO toDTO(Sucursales sucursales) {
        if ( sucursales == null ) {
            return null;
        }

        Integer id = null;
        String nombre = null;
        String direccion = null;
        String telefono = null;
        String descripcion = null;

        id = sucursales.getId();
        nombre = sucursales.getNombre();
        direccion = sucursales.getDireccion();
        telefono = sucursales.getTelefono();
        descripcion = sucursales.getDescripcion();

        SucursalesDTO sucursalesDTO = new SucursalesDTO( id, nombre, direccion, telefono, descripcion );

        return sucursalesDTO;
    }

    @Override
    public Sucursales toEntity(SucursalesRequest sucursalesRequest) {
        if ( sucursalesRequest == null ) {
            return null;
        }

        // The request carries no id or status, so neither is set here; both keep whatever the
        // builder leaves until the repository saves the entity.
        Sucursales.SucursalesBuilder sucursales = Sucursales.builder();

        sucursales.nombre( sucursalesRequest.nombre() );
        sucursales.direccion( sucursalesRequest.direccion() );
        sucursales.telefono( sucursalesRequest.telefono() );
        sucursales.descripcion( sucursalesRequest.descripcion() );

        return sucursales.build();
    }

    @Override
    public void update(SucursalesRequest sucursalesRequest, Sucursales sucursales) {
        // Only the request is checked for null; the target entity is required to be non-null,
        // since the setters below are called on it directly.
        if ( sucursalesRequest == null ) {
            return;
        }

        // Every field is copied without a null check, so a request with nombre null sets the
        // stored nombre to null.
        sucursales.setNombre( sucursalesRequest.nombre() );
        sucursales.setDireccion( sucursalesRequest.direccion() );
        sucursales.setTelefono( sucursalesRequest.telefono() );
        sucursales.setDescripcion( sucursalesRequest.descripcion() );
    }
}
