/*
 * Spring Data repository for Fallas keyed by Integer id. Each query declared here filters on
 * status = true, so rows marked inactive stay out of lookups, searches, counts and the
 * duplicate-code check.
 */
package com.solnero.datatronic.app.fallas.repository;

import com.solnero.datatronic.app.fallas.entity.Fallas;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FallasRepositorio extends JpaRepository<Fallas, Integer> {

    Page<Fallas> findAllByStatusTrue(Pageable pageable);

    List<Fallas> findAllByStatusTrue();

    /**
     * Strips spaces from and lowercases both the columns and the keyword, then matches a substring
     * in either the code or the description: the keyword "Ab 1" finds the code "XAB1".
     */
    @Query(value = """
            SELECT * FROM fallas f
                WHERE (LOWER(REPLACE(f.codigo_falla, ' ', '')) LIKE LOWER(CONCAT('%', REPLACE(:keyword, ' ', ''), '%'))
                    OR LOWER(REPLACE(f.descripcion, ' ', '')) LIKE LOWER(CONCAT('%', REPLACE(:keyword, ' ', ''), '%')))
                    AND f.status = true
            """, nativeQuery = true)
    Page<Fallas> findAllByKeyWordAndStatusTrue(
            @Param("keyword") String keyword,
            Pageable pageable
    );

    Optional<Fallas> findByIdAndStatusTrue(Integer id);

    // true cuando cada id dado es una falla activa
    default boolean existsAllByIdAndStatusTrue(Set<Integer> ids) {
        // Comparing the count of active matches with the set size works because ids are unique
        // keys and a Set holds no duplicates: for ids {1,2,3} with only 2 active, 2 != 3 gives
        // false.
        return countByIdInAndStatusTrue(ids) == ids.size();
    }

    long countByIdInAndStatusTrue(Set<Integer> ids);

    boolean existsFallasByCodigoFallaAndStatusTrue(String codigoFalla);

}
