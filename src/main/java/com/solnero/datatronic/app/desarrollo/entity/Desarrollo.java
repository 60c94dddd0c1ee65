/*
 * JPA entity for a Desarrollo: a text description tied to one Seguimiento, owning a lazily loaded
 * list of Media. Identity follows the database id, with Hibernate proxies unwrapped so a proxy and
 * a loaded instance compare equal. addMedia links a Media through its back-reference, the side
 * that holds the relation.
 */
package com.solnero.datatronic.app.desarrollo.entity;

import com.solnero.datatronic.app.common.mediaEntity.MediaEntity;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;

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
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;

@Entity
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Getter
@Setter
@ToString
public class Desarrollo implements MediaEntity {
    /**
     * The database assigns the id on insert, so a new instance has a null id until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String descripcion;

    @ManyToOne
    private Seguimiento seguimiento;

    /**
     * Cascade ALL and orphanRemoval mean saving the Desarrollo saves its Media and removing one
     * from this list deletes it. Kept out of toString so logging does not trigger the lazy load.
     */
    @ToString.Exclude
    @OneToMany(mappedBy="desarrollo", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)    private List<Media> media;

    /**
     * A primitive, so it is false unless set, including through the builder.
     */
    private boolean status;

    /**
     * Two objects are equal only if their effective classes match and both share a non-null id;
     * two unsaved instances are therefore never equal, while a proxy with id 5 equals a loaded
     * Desarrollo with id 5.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Desarrollo desarrollo = (Desarrollo) o;
        return getId() != null && Objects.equals(getId(), desarrollo.getId());
    }

    /**
     * Based on the class alone, so the hash stays the same when the id is assigned on persist and
     * set membership survives saving.
     */
    @Override
    public final int hashCode() {
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }

    /**
     * Because the list is mappedBy "desarrollo", the Media side owns the foreign key, and this
     * call sets that side.
     */
    @Override
    public void addMedia(Media media) {
        media.setDesarrollo(this);
    }

}
