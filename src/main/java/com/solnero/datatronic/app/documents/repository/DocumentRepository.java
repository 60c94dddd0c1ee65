/*
 * Spring Data JPA repository for Documentos keyed by Integer id; every operation is inherited.
 */
package com.solnero.datatronic.app.documents.repository;

import com.solnero.datatronic.app.documents.entity.Documentos;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DocumentRepository extends JpaRepository<Documentos, Integer> {
}
