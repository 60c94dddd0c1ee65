/*
 * JPA entity for a diagnosis, the parent that media files and PDF documents hang from. It links to
 * one maintenance type, one follow-up, and many faults through the diagnostico_fallas join table.
 * It owns its media and document lists, which cascade every operation and delete children removed
 * from them. The add methods meet the MediaEntity and DocumentEntity contracts by pointing the
 * child at this diagnosis.
 */
package com.solnero.datatronic.app.diagnostico.entity;

import com.solnero.datatronic.app.common.documentEntity.DocumentEntity;
import com.solnero.datatronic.app.common.mediaEntity.MediaEntity;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.fallas.entity.Fallas;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.seguimiento.entity.Seguimiento;
import com.solnero.datatronic.app.tipoMantenimiento.entity.TipoMantenimiento;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Entity
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Diagnostico implements MediaEntity, DocumentEntity {

    /**
     * Assigned by the database's identity column on insert, so it is null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * Stored as an unbounded TEXT column; the next three free-text fields use the same mapping.
     */
    @Lob
    @Column(columnDefinition = "TEXT")
    private String descripcion;
    @Lob
    @Column(columnDefinition = "TEXT")
    private String caracteristicasEquipo;
    @Lob
    @Column(columnDefinition = "TEXT")
    private String detalleConsumibles;
    @Lob
    @Column(columnDefinition = "TEXT")
    private String descripcionRepuestos;
    private Boolean estadoGarantia;
    @ManyToOne
    private TipoMantenimiento tipoMantenimiento;
    @ManyToOne
    private Seguimiento seguimiento;
    /**
     * Primitive, so it is false unless set, unlike the nullable estadoGarantia.
     */
    private boolean status;

    @ManyToMany
    @JoinTable(
            name = "diagnostico_fallas",
            joinColumns = @JoinColumn(name = "diagnostico_id"),
            inverseJoinColumns = @JoinColumn(name = "fallas_id")
    )
    private Set<Fallas> fallas;

    @OneToMany(mappedBy = "diagnostico", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @JsonIgnore
    private List<Media> media;

    @OneToMany(mappedBy = "diagnostico", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @JsonIgnore
    private List<Documentos> rutasPdf;

    /**
     * Only sets the document's back-reference; rutasPdf itself is not changed, so the link takes
     * effect when the document is saved.
     */
    @Override
    public void addDocumento(Documentos documento) {
        documento.setDiagnostico(this);
    }

    /**
     * As with addDocumento, only the media's diagnostico field is set.
     */
    @Override
    public void addMedia(Media media) {
        media.setDiagnostico(this);
    }
}
