/*
 * Manages distributor records and the cases linked to a distributor, handing out only active rows
 * through lookups that filter on status true. Reads map entities to DTOs. Case lists are loaded
 * whole from the repository and then cut into a page in memory by convertirYPaginar. Writes build
 * or update an entity from a request and save it. Deleting is a soft delete that sets status to
 * false, so the record drops out of the status-filtered lookups. A password reset checks the
 * logged-in principal and its role before it encodes and saves the new password.
 */
package com.solnero.datatronic.app.distribuidores.service.impl;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.casos.mapper.CasosDTOMapper;
import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorAlredyExistException;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorNotFoundException;
import com.solnero.datatronic.app.distribuidores.mapper.DistribuidorDtoMapper;
import com.solnero.datatronic.app.distribuidores.repository.DistribuidoresRepository;
import com.solnero.datatronic.app.distribuidores.request.DistribuidoresRequest;
import com.solnero.datatronic.app.distribuidores.request.ResetPassowrdRequest;
import com.solnero.datatronic.app.distribuidores.service.ServicioDistribuidor;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ServicioDistribuidorImpl implements ServicioDistribuidor {
    private final static Logger log = LoggerFactory.getLogger(ServicioDistribuidorImpl.class);
    private final UsuarioRepositorio usuarioRepositorio;
    private final DistribuidoresRepository distribuidoresRepository;
    private final DistribuidorDtoMapper distribuidoresMapper;
    private final CasosDTOMapper casosDTOMapper;
    /**
     * Encodes new passwords before they are stored, so the raw value from the request is never
     * saved.
     */
    private final PasswordEncoder passwordEncoder;

    @Override
    public Page<DistribuidoresDTO> obtenerDistribuidores(Pageable pageable) {
        log.info("Obteniendo distribuidores");

        return distribuidoresRepository.findAllByStatusTrue(pageable)
                .map(distribuidoresMapper::distribuidorToDto);
    }

    @Override
    public List<DistribuidoresDTO> obtenerDistribuidores() {
        return distribuidoresRepository.findAllByStatusTrue()
                .stream()
                .map(distribuidoresMapper::distribuidorToDto)
                .toList();

    }

    /**
     * Lets a logged-in distributor reset only their own password. The principal is cast to
     * Usuarios, so any other principal type throws ClassCastException. The checks run in this
     * order: id match, ROLE_DISTRIBUIDOR authority, active user found, non-empty password. Nothing
     * is saved until all four pass.
     */
    @Override
    public void RestablecerContrasenaDistribuidor(Authentication authentication, Integer idusuario, ResetPassowrdRequest resetPassowrdRequest) {
        //Obtener los datos del usuario logueado
        Usuarios usurioLogueado = (Usuarios) authentication.getPrincipal();

        //verifica si pertenece al id del usuario logueado
        if (!usurioLogueado.getId().equals(idusuario)) {
            // Permission failures reuse the not-found exception type, so a handler sees the same
            // class as it does for a missing distributor.
            throw new DistribuidorNotFoundException("No tienes permisos para realizar esta acción");
        }

        //verificar si el distribuido tiene el rol de DISTRIBUIDOR
        authentication.getAuthorities().stream()
                .filter(grantedAuthority -> grantedAuthority.getAuthority().equals("ROLE_DISTRIBUIDOR"))
                .findFirst()
                .orElseThrow(() -> new DistribuidorNotFoundException("No tienes permisos para realizar esta acción"));


        //buscar al distribuidor
        Usuarios usuariDistribuidor = usuarioRepositorio.findByIdAndStatusTrue(idusuario)
                .orElseThrow(() -> new DistribuidorNotFoundException("Distribuidor no encontrado"));

        //validar que la contraseña no esté vacía
        if (resetPassowrdRequest.getPassword().isEmpty()) {
            // An empty string is rejected here; a null password fails earlier, on isEmpty, with a
            // NullPointerException, and in both cases nothing is saved.
            throw new DistribuidorNotFoundException("La contraseña no puede estar vacía");
        }

        //encriptar la contraseña
        usuariDistribuidor.setContrasena(passwordEncoder.encode(resetPassowrdRequest.getPassword()));

        //guardar el usuario
        usuarioRepositorio.save(usuariDistribuidor);
        
    }

    @Override
    public Page<DistribuidoresDTO> obtenerDistribuidoresPorKeyword(String keyword, Pageable pageable) {
        // Keyword matching and the status filter are defined by the repository query; the page
        // comes back already sized from the database.
        return distribuidoresRepository.findAllByKeyWordAndStatus(pageable, keyword)
                .map(distribuidoresMapper::distribuidorToDto);
    }

    @Override
    public Page<CasosDTO> obtenerCasosPorDistribuidorAndKeyword(String keyword,Integer idUsuarioDistribuidor, Pageable pageable) {
        log.info("Obteniendo casos por distribuidor con id {} y keyword {}", idUsuarioDistribuidor, keyword);
        // Every matching case is loaded before paging, so the cost grows with the total number of
        // matches rather than with the page size.
        List<Casos> todosLosCasos = distribuidoresRepository.buscarCasosPorIdDistribuidorAndKeyword(keyword, idUsuarioDistribuidor);
        return convertirYPaginar(todosLosCasos, pageable);
    }

    @Override
    public DistribuidoresDTO obtenerDistribuidorPorId(Integer id) {
        log.info("Obteniendo distribuidor por id {}", id);
        // A missing id and an inactive record both end in the same not-found exception.
        Distribuidores distribuidores = distribuidoresRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> new DistribuidorNotFoundException("Distribuidor no encontrado"));

        return distribuidoresMapper.distribuidorToDto(distribuidores);
    }

    @Override
    public Page<CasosDTO> obtenerCasosPorDistribuidor(Integer idUsuarioDistribuidor, Pageable pageable) {
        log.info("Obteniendo casos por distribuidor con id {}", idUsuarioDistribuidor);
        // Same in-memory paging as the keyword search: the full list is fetched first and then
        // sliced.
        List<Casos> todosLosCasos = distribuidoresRepository.findCasosByDistribuidor(idUsuarioDistribuidor);
        return convertirYPaginar(todosLosCasos, pageable);
    }

    @Override
    public void guardarDistribuidor(DistribuidoresRequest request) {
        log.info("Guardando distribuidor");
        // A clash on either the name or the RUC blocks the insert before any entity is built.
        if (distribuidoresRepository.existsByNombreOrRucAndStatusTrue(request.getNombre(), request.getRuc())) {
            log.error("Distribuidor ya existe");
            throw new DistribuidorAlredyExistException("Distribuidor con el nombre o ruc ya existe");
        }
        // New records start active so they appear in the status-filtered lookups straight away.
        Distribuidores distribuidores = Distribuidores.builder()
                .nombre(request.getNombre())
                .ruc(request.getRuc())
                .direccionLegal(request.getDireccionLegal())
                .numTelefonos(request.getNumTelefonos())
                .numCelulares(request.getNumCelulares())
                .horarioAtencion(request.getHorarioAtencion())
                .representanteLegal(request.getRepresentanteLegal())
                .status(true)
                .build();

        distribuidoresRepository.save(distribuidores);
        log.info("Distribuidor guardado");
    }

    @Override
    public void actualizarDistribuidor(DistribuidoresRequest request, Integer id) {
        log.info("Actualizando distribuidor con id {}", id);
        // Only active records can be updated; a soft-deleted id throws not found here.
        Distribuidores distribuidores = distribuidoresRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> {
                    log.error("Distribuidor no encontrado");
                    return new DistribuidorNotFoundException("Distribuidor no encontrado");
                });

        // The name and RUC are checked separately so the error can say which field clashes.
        boolean nombreEnUso = distribuidoresRepository.existsByNombreAndStatusTrue(request.getNombre());
        boolean rucEnUso = distribuidoresRepository.existsByRucAndStatusTrue(request.getRuc());

        // Being in use is allowed when the value is this record's own current one: renaming A to A
        // passes, while A to B fails if another active record is named B.
        if (nombreEnUso && !distribuidores.getNombre().equals(request.getNombre())) {
            throw new DistribuidorAlredyExistException("El nombre del distribuidor ya existe");
        }

        // Same rule for the RUC, checked only after the name check passes, so a request with both
        // clashes reports the name.
        if (rucEnUso && !distribuidores.getRuc().equals(request.getRuc())) {
            throw new DistribuidorAlredyExistException("El RUC del distribuidor ya existe");
        }

        distribuidores.setNombre(request.getNombre());
        distribuidores.setRuc(request.getRuc());
        distribuidores.setDireccionLegal(request.getDireccionLegal());
        distribuidores.setNumTelefonos(request.getNumTelefonos());
        distribuidores.setNumCelulares(request.getNumCelulares());
        distribuidores.setHorarioAtencion(request.getHorarioAtencion());
        distribuidores.setRepresentanteLegal(request.getRepresentanteLegal());
        // Status is set to true again, although the lookup above already ensures the record was
        // active.
        distribuidores.setStatus(true);

        // The loaded entity keeps its id, so saving updates the existing row instead of adding
        // one.
        distribuidoresRepository.save(distribuidores);
        log.info("Distribuidor con id : {} actualizado ", id);
    }

    @Override
    public void eliminarDistribuidor(Integer id) {
        log.info("Eliminando distribuidor con id {}", id);
        Distribuidores distribuidores = distribuidoresRepository.findByIdAndStatusTrue(id)
                .orElseThrow(() -> new DistribuidorNotFoundException("Distribuidor no encontrado"));
        // Soft delete: the row stays, but later updates or deletes on this id throw not found
        // because they look up active rows only.
        distribuidores.setStatus(false);
        distribuidoresRepository.save(distribuidores);
        log.info("Distribuidor con id : {} eliminado", id);
    }

    private Page<CasosDTO> convertirYPaginar(List<Casos> todosLosCasos, Pageable pageable) {
        // una página fuera de rango devuelve una lista vacía
        int start = (int) Math.min(pageable.getOffset(), todosLosCasos.size());
        // Example: with 25 cases and a page size of 10, page 2 has offset 20, so start is 20 and
        // end is min(30, 25) = 25, giving 5 items. Page 3 clamps start to 25, which gives an empty
        // slice.
        int end = Math.min((start + pageable.getPageSize()), todosLosCasos.size());

        // subList is a view over the loaded list; it is mapped into a new DTO list right after.
        List<Casos> paginatedList = todosLosCasos.subList(start, end);
        List<CasosDTO> casosDTOs = paginatedList.stream()
                .map(casosDTOMapper::casosToCasosDTO)
                .toList();

        // The total passed is the full list size, not the slice size, so the page reports the
        // correct page count and whether a next page exists.
        return new PageImpl<>(casosDTOs, pageable, todosLosCasos.size());
    }

}
