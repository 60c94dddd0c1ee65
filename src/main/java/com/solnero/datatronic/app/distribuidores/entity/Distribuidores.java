package com.solnero.datatronic.app.distribuidores.entity;

import com.solnero.datatronic.app.equipos.entity.Equipos;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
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

/**
 * equals and hashCode are final and proxy-aware, so a Hibernate proxy and the loaded instance of
 * the same row are treated as one object.
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Distribuidores {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Integer id;
  private String nombre;
  private String ruc;
  private String representanteLegal;
  private String direccionLegal;
  private String numTelefonos;
  private String numCelulares;
  /**
   * Cascade ALL with orphanRemoval ties these rows to the distributor: saving or deleting it saves
   * or deletes them, and dropping one from the list deletes it. Excluding it from toString avoids
   * loading the lazy list.
   */
  @OneToMany(mappedBy = "distribuidores", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
  @ToString.Exclude
  private List<Usuarios> usuario;
  @OneToMany(mappedBy = "distribuidores", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
  @ToString.Exclude
  private List<Equipos> equipos;
  private String horarioAtencion;

  /**
   * Primitive, so a newly built instance starts as false.
   */
  private boolean status;

  @Override
  public final boolean equals(Object o) {
    // Si comparamos la instancia con ella misma, retornamos true
    if (this == o) return true;

    // Si el objeto es null, retornamos false
    if (o == null) return false;

    // Obtener la clase efectiva, resolviendo los proxies de Hibernate
    Class<?> oEffectiveClass = o instanceof HibernateProxy
        ? ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass()
        : o.getClass();

    // Resolved as well, because this may itself be a proxy.
    Class<?> thisEffectiveClass = this instanceof HibernateProxy
        ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass()
        : this.getClass();

    // Verificar si las clases efectivas son diferentes
    if (thisEffectiveClass != oEffectiveClass) return false;

    // Comparar los identificadores (ID)
    Distribuidores that = (Distribuidores) o;

    // Si el ID propio es null, o si los IDs no coinciden, retornamos false
    return getId() != null && Objects.equals(getId(), that.getId());
  }

  /**
   * The hash depends only on the class, so it does not change when persisting assigns the id. The
   * cost is that all instances share one hash bucket.
   */
  @Override
  public final int hashCode() {
    // Devolver el hashCode de la clase persistente para asegurar que sea consistente
    return this instanceof HibernateProxy
        ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode()
        : getClass().hashCode();
  }
}
