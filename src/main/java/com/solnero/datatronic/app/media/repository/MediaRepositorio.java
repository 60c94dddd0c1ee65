/*
 * Spring Data JPA repository for Media with Integer ids, whose queries are derived from the method
 * names.
 */
package com.solnero.datatronic.app.media.repository;

import com.solnero.datatronic.app.media.entity.Media;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MediaRepositorio extends JpaRepository<Media, Integer> {

    List<Media> findAllByCasosIdAndStatusTrue(Integer casosId);

    /**
     * Unlike the case lookup, this method and the next return media of any status.
     */
    List<Media> findAllByPruebaCalidadId(Integer pruebaCalidadId);

    List<Media> findAllByDiagnosticoId(Integer diagnosticoId);

    void deleteAllByCasosId(Integer casosId);

}
