/*
 * Persisted user record that also acts as the Spring Security principal: the login name, password
 * and authorities come from its own fields. It links to a distribuidor, a sucursal, a set of
 * Perfiles through the usuario_perfiles join table, and its UsuarioPermisos rows. Identity follows
 * the persisted id. equals and hashCode resolve Hibernate proxies so that a lazy reference and a
 * loaded instance of the same row compare equal.
 */
package com.solnero.datatronic.app.user.usuario.entity;

import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Entity
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class Usuarios implements UserDetails {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String usuario;
    private String contrasena;
    private String nombres;
    private String tipoDocumento;
    private String numeroDocumento;
    private String direccion;
    private String email;
    private String linkRedSocial;
    private String celulares;
    private String telefonos;

    /**
     * Loaded lazily and left out of toString, so printing a user does not force a fetch.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name ="distribuidores_id")
    @ToString.Exclude
    private Distribuidores distribuidores;

    private Boolean status;

    @ManyToMany
    @JoinTable(
            name = "usuario_perfiles",
            joinColumns = @JoinColumn(name = "usuario_id"),
            inverseJoinColumns = @JoinColumn(name = "perfiles_id")
    )
    @ToString.Exclude
    private Set<Perfiles> perfiles;

    /**
     * Inverse side of the relation: the usuario field of UsuarioPermisos owns the foreign key, so
     * links must be set there to be stored.
     */
    @OneToMany(mappedBy = "usuario")
    @ToString.Exclude
    private Set<UsuarioPermisos> usuarioPermisos;

    @ManyToOne
    private Sucursales sucursal;

    /**
     * Returning perfiles directly compiles only because Perfiles is a GrantedAuthority type, so
     * each profile counts as one authority.
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return perfiles;
    }

    @Override
    public String getPassword() {
        return contrasena;
    }

    @Override
    public String getUsername() {
        return usuario;
    }

    /**
     * The expiry, lock, credential and enabled checks all return true whatever the entity's fields
     * hold.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Proxy classes are replaced by their persistent class, so a proxy and a real instance of
        // the same entity type can match.
        Class<?> oEffectiveClass = o instanceof HibernateProxy ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Usuarios usuarios = (Usuarios) o;
        // A null id never matches. Two unsaved users are therefore equal only when they are the
        // same object.
        return getId() != null && Objects.equals(getId(), usuarios.getId());
    }

    @Override
    public final int hashCode() {
        // The hash uses only the class, not the id, so it stays stable when the id is assigned on
        // save. As a result, every user shares one hash value.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
