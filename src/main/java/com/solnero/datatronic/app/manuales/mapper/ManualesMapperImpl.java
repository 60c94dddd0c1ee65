/*
 * Spring bean implementing ManualesMapper, in the form MapStruct generates. toEntity and
 * updateEntity copy only the brand, model, type and year from a request. The id, distributor, JSON
 * detail and status are left for callers to set. toDto reads every entity field. It parses the
 * JSON detail with JsonTransformService and maps the distributor with DistribuidorDtoMapper.
 */
package com.solnero.datatronic.app.manuales.mapper;

import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.manuales.dto.ManualDTO;
import com.solnero.datatronic.app.manuales.dto.ManualDetailedDTO;
import com.solnero.datatronic.app.manuales.model.Manuales;
import com.solnero.datatronic.app.manuales.request.ManualesRequest;
import com.solnero.datatronic.app.manuales.utils.mapping.JsonTransformService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ManualesMapperImpl implements ManualesMapper {

    @Autowired
    private DistribuidorDtoMapper distribuidorDtoMapper;

    @Autowired
    private JsonTransformService jsonTransformService;

    @Override
    public Manuales toEntity(ManualesRequest request) {
        if ( request == null ) {
            return null;
        }

        // The builder receives only four fields, so id, distribuidor and detalleManuales stay null
        // and status takes its builder default of true.
        Manuales.ManualesBuilder manuales = Manuales.builder();

        manuales.marcaEquipo( request.marcaEquipo() );
        manuales.modeloEquipo( request.modeloEquipo() );
        manuales.tipoEquipo( request.tipoEquipo() );
        manuales.anioFabricacion( request.anioFabricacion() );

        return manuales.build();
    }

    @Override
    public ManualDTO toDto(Manuales entity) {
        if ( entity == null ) {
            return null;
        }

        ManualDetailedDTO manuales = null;
        Integer id = null;
        String marcaEquipo = null;
        String modeloEquipo = null;
        String tipoEquipo = null;
        Integer anioFabricacion = null;
        DistribuidoresDTO distribuidor = null;

        // The stored JSON string is converted into a ManualDetailedDTO. The entity keeps only the
        // raw text.
        manuales = jsonTransformService.fromJson( entity.getDetalleManuales() );
        id = entity.getId();
        marcaEquipo = entity.getMarcaEquipo();
        modeloEquipo = entity.getModeloEquipo();
        tipoEquipo = entity.getTipoEquipo();
        anioFabricacion = entity.getAnioFabricacion();
        // The distributor is converted by the injected distributor mapper, not copied as an
        // entity.
        distribuidor = distribuidorDtoMapper.distribuidorToDto( entity.getDistribuidor() );

        ManualDTO manualDTO = new ManualDTO( id, marcaEquipo, modeloEquipo, tipoEquipo, anioFabricacion, distribuidor, manuales );

        return manualDTO;
    }

    @Override
    public Manuales updateEntity(ManualesRequest request, Manuales entity) {
        // A null request leaves the entity untouched and returns it as given.
        if ( request == null ) {
            return entity;
        }

        // Every field is copied even when null, so a request that omits a field clears that value
        // on the entity.
        entity.setMarcaEquipo( request.marcaEquipo() );
        entity.setModeloEquipo( request.modeloEquipo() );
        entity.setTipoEquipo( request.tipoEquipo() );
        entity.setAnioFabricacion( request.anioFabricacion() );

        return entity;
    }
}
