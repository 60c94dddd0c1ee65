/*
 * JPA join entity that links one profile to one module and carries a prioridad flag. Its equality
 * is proxy-aware and keyed on the id.
 */
package com.solnero.datatronic.app.user.perfiles.entity;

import com.solnero.datatronic.app.user.modulos.entity.Modulos;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class PerfilesModulos {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Excluded from toString, so printing a link does not also print the whole profile.
     */
    @ManyToOne
    @ToString.Exclude
    private Perfiles perfiles;

    @ManyToOne
    private Modulos modulos;

    /**
     * A primitive boolean, so it defaults to false and is never null.
     */
    private boolean prioridad;

    /**
     * Equal only for the same persistent class after proxy unwrapping and with a shared non-null
     * id. Unsaved links never equal each other.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        PerfilesModulos perfilesModulos = (PerfilesModulos) o;
        return getId() != null && Objects.equals(getId(), perfilesModulos.getId());
    }

    /**
     * The class-based hash stays stable when the id is assigned on save.
     */
    @Override
    public final int hashCode() {
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
