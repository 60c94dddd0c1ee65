/*
 * JPA entity for a profile that also acts as a Spring Security GrantedAuthority, with the profile
 * name as its authority string. It reaches users through the inverse side of a many-to-many and
 * module assignments through a one-to-many. Both links are lazy and left out of toString. Equality
 * uses the Hibernate proxy pattern.
 */
package com.solnero.datatronic.app.user.perfiles.entity;

import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;

import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;
import org.springframework.security.core.GrantedAuthority;

@Data
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Perfiles implements GrantedAuthority {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String nombre;
    private String descripcion;
    private Boolean status;

    @ManyToMany(mappedBy = "perfiles", fetch = FetchType.LAZY)
    @ToString.Exclude
    private Set<Usuarios> usuarios;

    @OneToMany(mappedBy = "perfiles", fetch = FetchType.LAZY)
    @ToString.Exclude
    private Set<PerfilesModulos> perfilesModulos;

    /**
     * @return  Es el nombre del perfil
     */
    @Override
    public String getAuthority() {
        // Any authority check against this object compares the profile's nombre, so renaming a
        // profile changes its authority.
        return nombre;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Perfiles perfiles = (Perfiles) o;
        // A profile with a null id equals only itself, so two unsaved profiles never match.
        return getId() != null && Objects.equals(getId(), perfiles.getId());
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the class, so it does not change when the id is assigned on
        // save. A profile already in a HashSet therefore stays findable.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
