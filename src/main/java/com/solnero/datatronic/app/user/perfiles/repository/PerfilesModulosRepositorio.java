/*
 * Spring Data JPA repository for profile-to-module join rows, which the service uses to save and
 * delete them in bulk.
 */
package com.solnero.datatronic.app.user.perfiles.repository;

import com.solnero.datatronic.app.user.perfiles.entity.PerfilesModulos;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PerfilesModulosRepositorio extends JpaRepository<PerfilesModulos, Integer> {
}
