package com.solnero.datatronic.app.equipos.service.impl;

import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorNotFoundException;
import com.solnero.datatronic.app.distribuidores.repository.DistribuidoresRepository;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.entity.Equipos;
import com.solnero.datatronic.app.equipos.exception.EquiposNotFoundException;
import com.solnero.datatronic.app.equipos.mapper.EquipoDtoMapper;
import com.solnero.datatronic.app.equipos.repository.EquiposRepository;
import com.solnero.datatronic.app.equipos.request.EquiposRequest;
import com.solnero.datatronic.app.equipos.service.ServicioEquipos;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Service for equipos. Every read, update and delete only sees rows with status true, so a deleted
 * equipo behaves as if it does not exist.
 */
@Service
@AllArgsConstructor
public class ServicioEquiposImpl implements ServicioEquipos {

    private static final Logger log = LoggerFactory.getLogger(ServicioEquiposImpl.class);
    private final EquiposRepository equiposRepository;
    private final DistribuidoresRepository distribuidoresRepository;
    private final EquipoDtoMapper equipoDtoMapper;

    /**
     * Método para obtener todos los equipos de la base de datos.
     * @return Page. - Pagina de equipos. Si no hay equipos en la base de datos, retornará una página vacía.
     */
    @Override
    public Page<EquiposDTO> obtenerEquipos(Pageable pageable) {
        log.info("Obteniendo equipos");
        // Works per page: a page past the end comes back empty instead of failing.
        return equiposRepository.findAllByStatusTrue(pageable)
                .map(equipoDtoMapper::equiposToEquiposDTO);
    }

    /**
     * Unpaged version that loads every active equipo at once. An empty table gives an empty list.
     */
    @Override
    public List<EquiposDTO> obtenerEquipos() {
        return equiposRepository.findAllByStatusTrue()
                .stream()
                .map(equipoDtoMapper::equiposToEquiposDTO)
                .toList();
    }

    /**
     * Obtiene todos los equipos por palabra clave en la base de datos.
     * @param keyword palabra clave para filtrar los equipos.
     * @return Page. - Pagina de equipos. Si no hay equipos en la base de datos, retornará una página vacía.
     */
    @Override
    public Page<EquiposDTO> findByKeyWordAllEquipos(String keyword, Pageable pageable) {
        // The keyword goes to the repository unchanged. Null or blank keyword handling is left to
        // that query.
        return equiposRepository.findAllCasosByKeyWord(keyword, pageable)
                .map(equipoDtoMapper::equiposToEquiposDTO);

    }

    /**
     * Método para obtener un equipo por su id en la base de datos.
     * @param id Integer - id del equipo a buscar.
     * @return EquiposDTO - Equipo encontrado.
     * @throws EquiposNotFoundException - Si no se encuentra el equipo en la base de datos.
     */
    @Override
    public EquiposDTO obtenerEquipoPorId(Integer id) {
        log.info("Obteniendo equipo por id : {} ", id);
        // A soft-deleted id throws the same not-found error as an id that never existed.
        return equipoDtoMapper.equiposToEquiposDTO(
                equiposRepository.findByIdAndStatusTrue(id)
                        .orElseThrow(() -> {
                            log.error("Equipo no encontrado");
                            return new EquiposNotFoundException("Equipo no encontrado");
                        })
        );
    }

    /**
     * Método para actualizar un equipo en la base de datos.
     * @param equiposRequest EquiposRequest - Objeto que contiene los datos del equipo a actualizar.
     * @param id Integer - id del equipo a actualizar.
     * @throws EquiposNotFoundException - Si no se encuentra el equipo en la base de datos.
     * @throws DistribuidorNotFoundException - Si no se encuentra el distribuidor en la base de datos.
     */
    @Override
    public void actualizarEquipo(EquiposRequest equiposRequest, Integer id) {
        log.info("Actualizando equipo con id : {} ", id);
        // Loading through the status filter means a deleted equipo cannot be revived by updating
        // it.
        Equipos equipos = equiposRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Equipo no encontrado");
                    return new EquiposNotFoundException("Equipo no encontrado");
                });
        equipos.setModelo(equiposRequest.getModelo());
        equipos.setMarca(equiposRequest.getMarca());
        equipos.setColor(equiposRequest.getColor());
        equipos.setAnioFabricacion(equiposRequest.getAnioFabricacion());
        equipos.setEspecificaciones(equiposRequest.getEspecificaciones());
        // The distributor must exist and be active. If not, this throws after the fields above
        // were set but before save is called.
        equipos.setDistribuidores(
                distribuidoresRepository.findByIdAndStatusTrue(equiposRequest.getIdDistribuidor())
                        .orElseThrow(() -> {
                            log.error("Distribuidor no encontrado");
                            return new DistribuidorNotFoundException("Distribuidor no encontrado");
                        })
        );
        // Save always runs with a distributor, because the lookup above throws on a missing or
        // inactive one.
        equiposRepository.save(equipos);
        log.info("Equipo con id : {} actualizado con exito", id);
    }

    /**
     * Método para guardar un equipo en la base de datos.
     * @param equiposRequest EquiposRequest - Objeto que contiene los datos del equipo a guardar.
     * @throws DistribuidorNotFoundException - Si no se encuentra el distribuidor en la base de datos.
     */
    @Override
    public void guardarEquipo(EquiposRequest equiposRequest) {
        log.info("Guardando equipo");
        // New equipos always start active. The distributor is looked up before build, so a bad id
        // stops the save.
        Equipos equipos = Equipos.builder()
                .modelo(equiposRequest.getModelo())
                .marca(equiposRequest.getMarca())
                .color(equiposRequest.getColor())
                .anioFabricacion(equiposRequest.getAnioFabricacion())
                .especificaciones(equiposRequest.getEspecificaciones())
                .status(true)
                .distribuidores(
                        distribuidoresRepository.findByIdAndStatusTrue(equiposRequest.getIdDistribuidor())
                                .orElseThrow(() -> {
                                    log.error("Distribuidor no encontrado");
                                    return new DistribuidorNotFoundException("Distribuidor no encontrado");
                                })
                )
                .build();
        equiposRepository.save(equipos);
    }

    /**
     * Método para eliminar un equipo en la base de datos.
     * @param id Integer - id del equipo a eliminar.
     * @throws EquiposNotFoundException - Si no se encuentra el equipo en la base de datos.
     */
    @Override
    public void eliminarEquipo(Integer id) {
        log.info("Eliminando equipo con id : {} ", id);
        // Deleting twice fails: the second call no longer finds the row and throws not found.
        Equipos equipos = equiposRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Equipo no encontrado");
                    return new EquiposNotFoundException("Equipo no encontrado");
                });
        // Soft delete. The row stays in the database with status false.
        equipos.setStatus(false);
        equiposRepository.save(equipos);
        log.info("Equipo con id : {} eliminado con exito", id);
    }


}
