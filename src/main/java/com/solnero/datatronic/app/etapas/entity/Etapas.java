/*
 * JPA entity for a stage with a generated id, a name and an active flag. Its equality follows
 * Hibernate's proxy-aware pattern.
 */
package com.solnero.datatronic.app.etapas.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Etapas {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String nombre;
    private Boolean status;

    /**
     * Two stages are equal only when their persistent classes match after unwrapping Hibernate
     * proxies and both carry the same non-null id. Two unsaved instances with null ids are unequal
     * unless they are the same object.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Etapas etapas = (Etapas) o;
        return getId() != null && Objects.equals(getId(), etapas.getId());
    }

    /**
     * Hashes by persistent class alone, so the value does not change when the id is assigned on
     * save. Hash-based sets keep finding the entity across that change.
     */
    @Override
    public final int hashCode() {
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
