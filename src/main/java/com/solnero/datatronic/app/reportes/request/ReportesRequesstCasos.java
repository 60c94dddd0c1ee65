/*
 * Request body that gives the start and end dates of a report period, with Lombok-generated
 * accessors and both constructors.
 */
package com.solnero.datatronic.app.reportes.request;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ReportesRequesstCasos {

    private LocalDate fechaInicio;
    private LocalDate fechaFin;

}
