/*
 * JPA entity for an equipment manual, with a database-generated id and a many-to-one link to a
 * distributor. The manual details are kept as raw JSON text in a json column. equals and hashCode
 * follow the Hibernate proxy-aware pattern, so a lazy proxy and the loaded instance compare by
 * their persistent class.
 */
package com.solnero.datatronic.app.manuales.model;

import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.proxy.HibernateProxy;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Manuales {
    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String marcaEquipo;
    private String modeloEquipo;
    private String tipoEquipo;
    private Integer anioFabricacion;
    @ManyToOne
    private Distribuidores distribuidor;
    @Column(columnDefinition = "json")
    private String detalleManuales;
    /**
     * Objects made through the builder start with status true.
     */
    @Builder.Default
    private Boolean status = true;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        // Proxies are unwrapped to their persistent class first, so a proxy and a plain instance
        // of the same row can still be equal.
        if (thisEffectiveClass != oEffectiveClass) return false;
        Manuales manuales = (Manuales) o;
        // Two instances count as equal only when the id is non-null and the ids match. Two unsaved
        // entities are therefore never equal unless they are the same object.
        return getId() != null && Objects.equals(getId(), manuales.getId());
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the class, so it stays the same when the id is assigned on
        // persist. All instances therefore share one hash value.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }

}
