/*
 * Maps a client record to a database table through JPA, with Lombok generating accessors,
 * constructors, a builder and toString. Each client points to one branch through a many-to-one
 * link. Equality rests on the database id and looks through Hibernate proxies, so a lazily loaded
 * client still matches its loaded form.
 */
package com.solnero.datatronic.app.clientes.Entity;

import com.solnero.datatronic.app.sucursales.entity.Sucursales;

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
import lombok.ToString;

import org.hibernate.proxy.HibernateProxy;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
@Entity
public class Clientes {
    /**
     * The database fills the id on insert, so a client made with the builder or the no-args
     * constructor has a null id until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String nombre;
    private String apellido;
    private String tipoDocumento;
    private String numeroDocumento;
    private String representanteLegal;
    private String urlweb;
    private String direccionLegal;
    private String telefonosContacto;
    private String celularesContacto;
    private String rutaFotoCliente;
    private String correoElectronico;
    private boolean status;
    private String departamento;
    private String provincia;
    private String distrito;
    /**
     * Many clients can refer to the same branch record.
     */
    @ManyToOne
    private Sucursales sucursal;

    // Compares the persistent classes behind Hibernate proxies, then the ids
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy
                ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() : o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy
                ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Clientes clientes = (Clientes) o;
        // A client without an id equals only itself, through the identity check above, so two
        // unsaved clients with identical fields stay distinct.
        return getId() != null && Objects.equals(getId(), clientes.getId());
    }

    @Override
    public final int hashCode() {
        // The hash uses only the persistent class, never the id, so it stays the same before and
        // after the id is assigned on save. A client placed in a hash set while new can still be
        // found afterwards, though all clients share one hash value.
        return this instanceof HibernateProxy
                ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode()
                : getClass().hashCode();
    }
}
