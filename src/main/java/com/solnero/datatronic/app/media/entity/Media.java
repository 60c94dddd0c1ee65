/*
 * JPA entity for a stored media file. It holds an identity-generated id, two free-text type
 * fields, a path, a status flag and many-to-one links to Casos, Diagnostico, PruebaCalidad and
 * Desarrollo. Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package com.solnero.datatronic.app.media.entity;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.desarrollo.entity.Desarrollo;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Media {

    /**
     * The database assigns the id on insert through an identity column, so it stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String tipoEntidad;
    private String tipoArchivo;

    /**
     * Each link keeps the JPA default of optional, so a row may reference any subset of the four
     * owners.
     */
    @ManyToOne
    private Casos casos;

    @ManyToOne
    private Diagnostico diagnostico;

    @ManyToOne
    private PruebaCalidad pruebaCalidad;

    @ManyToOne
    private Desarrollo desarrollo;

    private String ruta;
    private Boolean status;
}
