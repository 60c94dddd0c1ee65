package com.solnero.datatronic.app.diagnostico.services;

import com.solnero.datatronic.app.diagnostico.dto.DiagnosticoDTO;
import com.solnero.datatronic.app.diagnostico.request.DiagnosticoRequest;

import java.util.List;

/**
 * Diagnosticos are soft-deleted: only rows with status true are read, and deleting sets status to
 * false instead of removing the row, so a deleted id is then reported as not found. A seguimiento
 * may have at most one active diagnostico, both when saving and when an update moves a diagnostico
 * to another seguimiento.
 */
public interface ServicioDiagnostico {

    /**
     * <h1>Metodo para obtener un diagnostico por id</h1>
     * <p>Este metodo permite obtener un diagnostico por id</p>
     *
     * @param id Identificador del diagnostico
     * @return DiagnosticoDTO
     * @throws DiagnosticoNotFoundException Si el diagnostico no es encontrado
     */
    DiagnosticoDTO obtenerDiagnosticoPorId(Integer id);

    /**
     * <h1>Metodo para obtener todos los diagnosticos</h1>
     * <p>Este metodo permite obtener todos los diagnosticos registrados</p>
     *
     * @return List<DiagnosticoDTO>
     */
    List<DiagnosticoDTO> obtenerDiagnosticos();

    /**
     * <h1>Metodo para guardar un diagnostico</h1>
     * <p>Este metodo permite guardar un diagnostico</p>
     *
     * @param diagnosticoRequest Objeto con los datos del diagnostico
     * @throws FallosNotFoundException                 Si una o mas fallas no son encontradas
     * @throws TipoMantenimientoNotFoundException      Si el tipo de mantenimiento no es encontrado
     * @throws SeguimientoNotFoundExceptions           Si el seguimiento no es encontrado
     * @throws DiagnosticoAlredyExist                  Si ya existe un diagnostico
     */
    void guardarDiagnostico(DiagnosticoRequest diagnosticoRequest);

    /**
     * <h1>Metodo para actualizar un diagnostico</h1>
     * <p>Este metodo permite actualizar un diagnostico</p>
     *
     * @param diagnosticoRequest Objeto con los datos del diagnostico
     * @param id                 Identificador del diagnostico
     */
    void actualizarDiagnostico(DiagnosticoRequest diagnosticoRequest, Integer id);

    /**
     * <h1>Metodo para eliminar un diagnostico</h1>
     * <p>Este metodo permite eliminar un diagnostico</p>
     *
     * @param id Identificador del diagnostico
     * @throws FallosNotFoundException Si el diagnostico no es encontrado
     */
    void eliminarDiagnosticoPorId(Integer id);
}
