/*
 * A JPA entity for a quality test linked to one Seguimiento, with lists of Documentos and Media
 * that point back to it through their pruebaCalidad field. Both lists load lazily, cascade every
 * operation, and are left out of JSON and toString, so serializing or logging the entity does not
 * load them. The add methods set only the child's back-reference and leave the lists here
 * unchanged. Equality is based on the id and on the real persistent class behind any Hibernate
 * proxy.
 */
package com.solnero.datatronic.app.pruebaCalidad.entity;

import com.solnero.datatronic.app.common.documentEntity.DocumentEntity;
import com.solnero.datatronic.app.common.mediaEntity.MediaEntity;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.proxy.HibernateProxy;

@Entity
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
@ToString
public class PruebaCalidad implements MediaEntity, DocumentEntity {


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String descripcion;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String observaciones;

    @ManyToOne
    private Seguimiento seguimiento;

    @OneToMany(mappedBy = "pruebaCalidad", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JsonIgnore
    @ToString.Exclude
    private List<Documentos> rutasPdf;

    /**
     * A wrapper Boolean, so an entity built without setting it holds null rather than false.
     */
    private Boolean status;

    /**
     * Only this list sets orphanRemoval, so a Media taken out of it is deleted, while a Documentos
     * taken out of rutasPdf is not.
     */
    @OneToMany(mappedBy = "pruebaCalidad", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @JsonIgnore
    @ToString.Exclude
    private List<Media> media;

    @Override
    public void addMedia(Media media) {
        media.setPruebaCalidad(this);
    }

    @Override
    public void addDocumento(Documentos documento) {
        documento.setPruebaCalidad(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Proxies are unwrapped on both sides, so a lazy proxy and the loaded entity for the same
        // row compare as equal.
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        PruebaCalidad that = (PruebaCalidad) o;
        // An unsaved entity with a null id equals only itself, so two new instances never compare
        // as equal.
        return getId() != null && Objects.equals(getId(), that.getId());
    }

    @Override
    public final int hashCode() {
        // The hash uses only the class and not the id, so it stays the same when save assigns the
        // id; the cost is that every instance shares one hash value.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
