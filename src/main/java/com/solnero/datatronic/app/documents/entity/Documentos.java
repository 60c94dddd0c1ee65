/*
 * JPA entity for a stored document, with an identity-generated key, a path string, a tipoEntidad
 * string and optional many-to-one links to a PruebaCalidad, a Diagnostico and a Seguimiento.
 * Lombok generates the accessors, equals/hashCode, a builder and both constructors.
 */
package com.solnero.datatronic.app.documents.entity;

import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
public class Documentos {

    /**
     * Left null when a new row is inserted; the database assigns the value through an identity
     * column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String tipoEntidad;
    @ManyToOne
    private PruebaCalidad pruebaCalidad;
    @ManyToOne
    private Diagnostico diagnostico;
    @ManyToOne
    private Seguimiento seguimiento;
    private String rutaDocumento;
}
