package com.solnero.datatronic.app.diagnostico.request;

import jakarta.persistence.Lob;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.web.multipart.MultipartFile;

/**
 * <h1>Peticion DTO para guardar un diagnostico</h1>
 * <p>El objecto es usado mediante los endpoints del cotrolador de diagnostico</p>
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DiagnosticoRequest {

    private String descripcion;

    /**
     * Kept as text and parsed by the service: "true" in any letter case gives true, while null or
     * any other text gives false.
     */
    private String estadoGarantia;

    @Lob
    private String caracteristicasEquipo;

    private String detalleConsumibles;

    private String descripcionRepuestos;

    private Integer tipoMantenimientoId;

    private Integer seguimientoId;

    /**
     * Required when saving. When updating, null or empty keeps the current fallas.
     */
    private Set<Integer> fallasId;

    private List<MultipartFile> pdf;

    private List<MultipartFile> media;

}
