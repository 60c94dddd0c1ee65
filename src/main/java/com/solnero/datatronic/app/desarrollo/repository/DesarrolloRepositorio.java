package com.solnero.datatronic.app.desarrollo.repository;

import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;

import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface DesarrolloRepositorio extends JpaRepository<Desarrollo, Integer> {

//  retorna un desarrollo por su id y su estado es true
    Optional<Desarrollo> findByIdAndStatusTrue(Integer id);

//  lista todos los desarrollos con estado true
    Page<Desarrollo> findAllByStatusTrue(Pageable pageable);

    /**
     * Returns one Optional for a whole set of ids. More than one active match makes the query fail
     * instead of picking one.
     */
    Optional<Desarrollo> findBySeguimientoIdInAndStatusTrue(Set<Integer> seguimientoIds);
}
