/*
 * Contract for listing and searching distributors, listing the cases tied to a distributor,
 * resetting a distributor's password, and creating, updating and deleting distributors. Reads
 * return DTOs, either paged or as a full list. The three writes are marked transactional.
 */
package com.solnero.datatronic.app.distribuidores.service;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.distribuidores.request.DistribuidoresRequest;
import com.solnero.datatronic.app.distribuidores.request.ResetPassowrdRequest;

import jakarta.transaction.Transactional;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;

public interface ServicioDistribuidor {
    Page<DistribuidoresDTO> obtenerDistribuidores(Pageable pageable);
    Page<DistribuidoresDTO> obtenerDistribuidoresPorKeyword(String keyword, Pageable pageable);
    /**
     * The keyword comes before the id, which is the reverse of the order used by the single-id
     * case query below.
     */
    Page<CasosDTO> obtenerCasosPorDistribuidorAndKeyword(String keyword,Integer id, Pageable pageable);
    DistribuidoresDTO obtenerDistribuidorPorId(Integer id);
    Page<CasosDTO> obtenerCasosPorDistribuidor(Integer idUsuarioDistribuidor,Pageable pageable);
    List<DistribuidoresDTO> obtenerDistribuidores();
    /**
     * Takes the caller's Authentication so the implementation can compare the logged-in user with
     * idusuario.
     */
    void RestablecerContrasenaDistribuidor(Authentication authentication,Integer idusuario, ResetPassowrdRequest resetPassowrdRequest);

    @Transactional
    void guardarDistribuidor(DistribuidoresRequest distribuidoresRequest);


    @Transactional
    void actualizarDistribuidor(DistribuidoresRequest distribuidoresRequest, Integer id);

    @Transactional
    void eliminarDistribuidor(Integer id);
}
