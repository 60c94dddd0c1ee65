/*
 * JPA entity for a Seguimiento. It refers many-to-one to an Etapas and a Casos, and it owns
 * diagnostic, quality-test and document children through their seguimiento field. As a
 * DocumentEntity it takes documents through addDocumento. Identity rests on the persisted id, and
 * equals and hashCode look through Hibernate proxies, so a lazy proxy and the loaded object count
 * as one entity.
 */
package com.solnero.datatronic.app.seguimiento.entity;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.common.documentEntity.DocumentEntity;
import com.solnero.datatronic.app.diagnostico.entity.Diagnostico;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.etapas.entity.Etapas;
import com.solnero.datatronic.app.pruebaCalidad.entity.PruebaCalidad;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.proxy.HibernateProxy;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
public class Seguimiento implements DocumentEntity {
    /**
     * The database assigns the id on insert, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Etapas etapas;

    @ManyToOne
    private Casos casos;

    private String nroCasoMarca;

    private String descripcion;

    private Integer llegadaDiasRepuesto;

    /**
     * When Bean Validation runs, a non-null rating must fall between 1 and 5. A null rating passes
     * both constraints.
     */
    @Min(1)
    @Max(5)
    private Integer calificacion;

    private String observacion;

    private String repuestos;
    private String conformidadDeServicio;

    private LocalDate fechaInicio;

    private LocalDate fechaFin;

    private LocalTime horaInicio;

    private String estadoSeguimiento;

    private LocalTime horaFin;

    /**
     * mappedBy puts the foreign key on the child side. CascadeType.ALL carries persist, merge and
     * remove from this entity to its children, and the children load only when the collection is
     * first accessed.
     */
    @OneToMany(mappedBy = "seguimiento", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<Diagnostico> diagnostico;

    @OneToMany(mappedBy = "seguimiento", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<PruebaCalidad> pruebaCalidad;

    @OneToMany(mappedBy = "seguimiento", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<Documentos> rutasPdf;

    private boolean status;

    @Override
    public void addDocumento(Documentos documento) {
        // This sets only the document's back-reference, which is the owning side of the mapping.
        // The in-memory rutasPdf list is left unchanged.
        documento.setSeguimiento(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Resolves the real entity class behind a proxy, so that a proxy and a loaded Seguimiento
        // compare as the same class.
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Seguimiento that = (Seguimiento) o;
        // A null id never matches. For example, two new builder-made instances with identical
        // fields are unequal until they are saved.
        return getId() != null && Objects.equals(getId(), that.getId());
    }

    @Override
    public final int hashCode() {
        // Hashes by class rather than by id. The hash therefore stays the same when persisting
        // assigns the id, and the entity can sit in a HashSet both before and after saving.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
