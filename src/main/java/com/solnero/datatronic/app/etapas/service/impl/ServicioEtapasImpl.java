package com.solnero.datatronic.app.etapas.service.impl;

import com.solnero.datatronic.app.etapas.dto.EtapasDTO;
import com.solnero.datatronic.app.etapas.entity.Etapas;
import com.solnero.datatronic.app.etapas.exception.EtapasNotFoundExceptions;
import com.solnero.datatronic.app.etapas.mapper.EtapasDTOMapper;
import com.solnero.datatronic.app.etapas.repository.EtapasRepository;
import com.solnero.datatronic.app.etapas.request.EtapasRequest;
import com.solnero.datatronic.app.etapas.service.ServicioEtapas;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ServicioEtapasImpl implements ServicioEtapas {

    /**
     * Etapas service. Everything goes through the status filter, so soft-deleted etapas are
     * invisible here.
     */
    private static final Logger log = LoggerFactory.getLogger(ServicioEtapasImpl.class);
    private final EtapasRepository etapasRepository;
    private final EtapasDTOMapper etapasDTOMapper;

    /**
     * Obtiene todas las etapas de la base de datos.
     * @return List. - Lista de etapas. Si no hay etapas en la base de datos, retornará una lista vacía.
     */
    @Override
    public List<EtapasDTO> obtenerEtapas() {
        log.info("Obteniendo etapas");
        // Only active etapas are listed. With none, this returns an empty list.
        return etapasRepository.findAllByStatusTrue()
                .stream()
                .map(etapasDTOMapper::etapasToDto)
                .toList();
    }

    /**
     * Obtiene una etapa de la base de datos por su id.
     * @param id Integer - Id de la etapa a obtener.
     * @return EtapasDTO - Datos de la etapa encontrada. (Integer id, String nombre)
     * @throws EtapasNotFoundExceptions - Si no se encuentra la etapa.
     */
    @Override
    public EtapasDTO obtenerEtapaPorId(Integer id) {
        log.info("Obteniendo etapa por id : {}", id);
        // A deleted id and an unknown id both end in the same not-found exception.
        Etapas etapas = etapasRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Etapa no encontrada");
                    return new EtapasNotFoundExceptions("Etapa no encontrada");
                });

        return etapasDTOMapper.etapasToDto(etapas);
    }

    /**
     * Guarda una etapa en la base de datos.
     * @param etapasRequest EtapasRequest - Etapa a guardar. Request: (String nombre)
     */
    @Override
    public void guardarEtapa(EtapasRequest etapasRequest) {
        log.info("Guardando etapa");
        // New etapas always start active. The name is copied as given.
        Etapas etapas = Etapas.builder()
                .nombre(etapasRequest.getNombre())
                .status(true)
                .build();

        etapasRepository.save(etapas);
        log.info("Etapa guardada");
    }

    /**
     * Actualiza una etapa en la base de datos.
     * @param etapasRequest EtapasRequest - Etapa a actualizar. Request: (String nombre)
     * @param id Integer - Id de la etapa a actualizar.
     * @throws EtapasNotFoundExceptions - Si no se encuentra la etapa.
     */
    @Override
    public void actualizarEtapa(EtapasRequest etapasRequest, Integer id) {
        log.info("Actualizando etapa con id : {}", id);
        // Loading through the status filter means a deleted etapa cannot be renamed or revived.
        Etapas etapas = etapasRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Etapa no encontrada");
                    return new EtapasNotFoundExceptions("Etapa no encontrada");
                });

        // Only the name changes. Status and id are left untouched.
        etapas.setNombre(etapasRequest.getNombre());

        etapasRepository.save(etapas);
        log.info("Etapa con id : {} actualizada", id);
    }

    /**
     * Elimina una etapa de la base de datos.
     * @param id Integer - Id de la etapa a eliminar.
     * @throws EtapasNotFoundExceptions - Si no se encuentra la etapa.
     */
    @Override
    public void eliminarEtapa(Integer id) {
        log.info("Eliminando etapa con id : {}", id);
        // A second delete of the same id throws, since the etapa is no longer active.
        Etapas etapas = etapasRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Etapa no encontrada");
                    return new EtapasNotFoundExceptions("Etapa no encontrada");
                });

        // Soft delete. The row stays stored with status false.
        etapas.setStatus(false);

        etapasRepository.save(etapas);
        log.info("Etapa con id : {} eliminada", id);
    }
}
