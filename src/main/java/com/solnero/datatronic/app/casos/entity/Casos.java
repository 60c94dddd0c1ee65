/*
 * JPA entity for a case. It keeps an identity id, long text stored as TEXT, many-to-one links to
 * client, equipment, assigned user, priority and branch, and owned lists of media and follow-ups.
 * Those lists cascade every operation and delete removed children. addMedia fulfils MediaEntity by
 * setting the back-reference on the media item, and equality compares ids across Hibernate
 * proxies.
 */
package com.solnero.datatronic.app.casos.entity;

import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.common.mediaEntity.MediaEntity;
import com.solnero.datatronic.app.equipos.entity.Equipos;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.proxy.HibernateProxy;

@Getter @Setter @ToString @Builder @AllArgsConstructor @NoArgsConstructor @Entity
public class Casos  implements MediaEntity {
    /**
     * IDENTITY leaves id null until the row is inserted, which is why equals treats an unsaved
     * case as equal only to itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String tipoServicio;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String descripcion;

    private String numeroCaso;

    private String garantia;

    @Lob
    @Column(columnDefinition = "TEXT")
    private String observaciones;
    private String sede;

    private Integer periodoGarantiaMeses;

    private LocalDate proximoMantenimiento;

    /**
     * Bean Validation checks this range only when validation runs on the entity; a null rating
     * passes.
     */
    @Min(1)
    @Max(5)
    private Integer calificacion;

    private String etapa;

    private String estadoCaso;

    /**
     * A primitive boolean, so it is false when never set, including through the builder.
     */
    private boolean aceptoTerminos;

    private String ordenServicio;

    private String numeroSerie;

    @ManyToOne
    @ToString.Exclude
    private Clientes clientes;

    /**
     * Only this link is lazy; the other many-to-one links use the JPA default of eager loading.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "equipo_id")
    @ToString.Exclude
    private Equipos equipo;

    @ManyToOne
    private Usuarios usuarioAsignado;

    @ManyToOne
    private PrioridadAtencion prioridadAtencion;

    /**
     * Media rows hold the foreign key through their casos field. They load with every case, and
     * dropping one from this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "casos", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @ToString.Exclude
    private List<Media> media;

    @OneToMany(mappedBy = "casos", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @ToString.Exclude
    private List<Seguimiento> seguimiento;

    @ManyToOne
    private Sucursales sucursales;

    private LocalDate fechaRegistro;

    private String areaPerteneciente;

    private String usuarioRegistro;

    private Boolean status;

    /**
     * Only the owning side is set, which is enough for the foreign key to be written; the media
     * list on this case is not updated until it is reloaded.
     */
    @Override
    public void addMedia(Media mediaFile) {
        mediaFile.setCasos(this);
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> oEffectiveClass = o instanceof HibernateProxy ?
                ((HibernateProxy) o).getHibernateLazyInitializer().getPersistentClass() :
                o.getClass();
        Class<?> thisEffectiveClass = this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass() : this.getClass();
        if (thisEffectiveClass != oEffectiveClass) return false;
        Casos casos = (Casos) o;
        return getId() != null && Objects.equals(getId(), casos.getId());
    }

    @Override
    public final int hashCode() {
        // Hashing by class rather than id keeps the value stable when the id is assigned on
        // persist, so an unsaved case stays findable in a hash set; every Casos instance shares
        // one hash.
        return this instanceof HibernateProxy ? ((HibernateProxy) this).getHibernateLazyInitializer().getPersistentClass().hashCode() : getClass().hashCode();
    }
}
