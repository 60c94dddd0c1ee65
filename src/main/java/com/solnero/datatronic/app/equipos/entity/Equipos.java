/*
 * JPA entity for a piece of equipment that owns its cases and points to one distributor. Identity
 * is the database-generated id. Equality and hashing are written by hand so they stay consistent
 * across lazy proxies and across persisting, and these explicit methods replace the ones Lombok's
 * @Data would otherwise generate.
 */
package com.solnero.datatronic.app.equipos.entity;

import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;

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
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@ToString
public class Equipos {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String modelo;

    private String marca;

    private String color;

    private Integer anioFabricacion;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String especificaciones;

    /**
     * Cascade ALL with orphanRemoval means deleting an equipment deletes its cases, and removing a
     * case from this list deletes that row. The list is excluded from toString so printing the
     * entity does not load it.
     */
    @OneToMany(mappedBy = "equipo", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @ToString.Exclude
    private List<Casos> casos;

    private boolean status;

    @ManyToOne
    private Distribuidores distribuidores;


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if(thisEffectiveClass != oEffectiveClass) return false;
        Equipos equipos= (Equipos) o;
        // Unsaved instances equal only themselves: two new objects with null ids differ, while an
        // entity with id 5 equals a proxy whose id is 5.
        return getId() != null && Objects.equals(getId(), equipos.getId());
    }

    @Override
    public final int hashCode() {
        // Returns the class hash, which is the same for every instance, so the value cannot change
        // when save assigns the id and hashed sets stay intact.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
