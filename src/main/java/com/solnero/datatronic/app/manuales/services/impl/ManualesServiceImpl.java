/*
 * Implements the manual service over JPA repositories. Each manual row holds the equipment fields
 * set by the mapper, a linked distributor, and a detalleManuales column with a JSON document
 * listing service and parts manual entries (URL plus status flag). save uploads every file in the
 * request and serializes a fresh document. update deserializes the stored document, replaces each
 * list with the URLs the client kept, appends newly uploaded files and writes the document back.
 * Reads, update and delete only see rows whose status is true, and delete just clears that flag.
 */
package com.solnero.datatronic.app.manuales.services.impl;

import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorNotFoundException;
import com.solnero.datatronic.app.distribuidores.repository.DistribuidoresRepository;
import com.solnero.datatronic.app.manuales.dto.ManualDTO;
import com.solnero.datatronic.app.manuales.dto.ManualDetailedDTO;
import com.solnero.datatronic.app.manuales.exception.ManualNotFoundException;
import com.solnero.datatronic.app.manuales.mapper.ManualesMapper;
import com.solnero.datatronic.app.manuales.model.Manuales;
import com.solnero.datatronic.app.manuales.repository.ManualesRepository;
import com.solnero.datatronic.app.manuales.request.ManualesRequest;
import com.solnero.datatronic.app.manuales.services.ManualesService;
import com.solnero.datatronic.app.manuales.utils.dto.ManualDePartes;
import com.solnero.datatronic.app.manuales.utils.dto.ManualDeServicio;
import com.solnero.datatronic.utils.FileProcessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ManualesServiceImpl implements ManualesService {

    private static final Logger log = LoggerFactory.getLogger(ManualesServiceImpl.class);
    private final ManualesRepository manualesRepository;
    private final ManualesMapper manualesMapper;
    private final DistribuidoresRepository distribuidorRepository;
    /**
     * Stores each uploaded file and returns the URL string that goes into the JSON document.
     */
    private final FileProcessor fileProcessor;
    private final ObjectMapper objectMapper;

    @Override
    public Page<ManualDTO> findAll(Pageable pageable, String keyword) {

        // A null or empty keyword falls through to the unfiltered listing; any other string, even
        // one made only of spaces, goes to the keyword query.
        if (keyword != null && !keyword.isEmpty()) {

            return manualesRepository
                    .findAllManualesByKeywordAndStatusTrue(pageable,keyword)
                    .map(manualesMapper::toDto);

        }

        // Derived query: active rows ordered by descending id, paged by the caller's Pageable.
        return manualesRepository
                .findAllByStatusTrueOrderByIdDesc(pageable)
                .map(manualesMapper::toDto);

    }

    @Override
    public ManualDTO findById(Integer idManual) {

        // Soft-deleted manuals (status false) are reported as not found, the same as absent ids.
        return manualesRepository
                .findByIdAndStatusTrue(idManual)
                .map(manualesMapper::toDto)
                .orElseThrow(() -> new ManualNotFoundException("Manual no encontrado"));

    }

    @Override
    @Transactional
    public ManualDTO update(ManualesRequest manualRequest, Integer idManual) throws JsonProcessingException {

        // Both lookups run before any mutation, so an unknown manual or distributor aborts the
        // update with nothing changed.
        Manuales manuales = findManualById(idManual);
        Distribuidores distribuidor = validateDistribuidor(manualRequest.idDistribuidor());
        Manuales manualesUpdated = manualesMapper.updateEntity(manualRequest, manuales);

        manualesUpdated.setDistribuidor(distribuidor);

        // The stored JSON is read back so its entries can be rebuilt. Example: stored servicios
        // [a, b], manualesExistentesServicio [b] and manualesDeServicio [empty file, f] give
        // servicios [b, url of f], all with status true.
        ManualDetailedDTO manualDetailed = getManualDetailedFromJson(manuales.getDetalleManuales());

        // The kept lists must be rebuilt before new uploads are appended, because the clear inside
        // updateExisting* would otherwise discard the entries that were just uploaded.
        updateExistingManuales(manualRequest, manualDetailed);
        addNewManuales(manualRequest, manualDetailed);

        // The whole document is re-serialized and replaces the old column text; nothing is merged
        // with it.
        String newDetalleManuales = objectMapper.writeValueAsString(manualDetailed);

        manualesUpdated.setDetalleManuales(newDetalleManuales);
        manualesRepository.save(manualesUpdated);

        return manualesMapper.toDto(manualesUpdated);

    }

    @Override
    @Transactional
    public ManualDTO save(ManualesRequest manualRequest) throws JsonProcessingException {

        // Unlike update, the entity is built before the distributor lookup; if that lookup throws,
        // nothing is saved.
        Manuales manuales = manualesMapper.toEntity(manualRequest);
        Distribuidores distribuidor = validateDistribuidor(manualRequest.idDistribuidor());

        manuales.setDistribuidor(distribuidor);
        // Every file in both lists is uploaded before the row is saved, and the resulting document
        // is stored as JSON text.
        manuales.setDetalleManuales(objectMapper.writeValueAsString(createManualesJson(manualRequest)));

        manualesRepository.save(manuales);
        log.info("Manual guardado exitosamente para el distribuidor: {}", distribuidor.getId());

        return manualesMapper.toDto(manuales);

    }

    @Override
    @Transactional
    public void delete(Integer idManual) {

        Manuales manuales = manualesRepository
                .findByIdAndStatusTrue(idManual)
                .orElseThrow(() -> new ManualNotFoundException("Manual no encontrado"));

        // Soft delete: the row stays, but findAll, findById, update and delete skip it afterward,
        // so deleting the same id twice throws ManualNotFoundException.
        manuales.setStatus(Boolean.FALSE);
        manualesRepository.save(manuales);

    }

    /**
     * Looks up the distributor by plain id with no status check; a missing id throws
     * DistribuidorNotFoundException.
     */
    private Distribuidores validateDistribuidor(Integer idDistribuidor) {
        return distribuidorRepository.findById(idDistribuidor)
                .orElseThrow(() -> new DistribuidorNotFoundException("Distribuidor no encontrado"));
    }

    /**
     * Builds the initial document with one entry per uploaded file, in request order, each marked
     * status true. No emptiness filter is applied here, so every element is passed to the
     * uploader.
     */
    private ManualDetailedDTO createManualesJson(ManualesRequest manualesRequest) {

        var manualDeServicio = manualesRequest
                .manualesDeServicio()
                .stream().map(manual -> {
                    String url = fileProcessor.uploadSingleManualToFileSystem(manual);
                    return new ManualDeServicio(url, true);
                }).toList();

        var manualPartes = manualesRequest
                .manualesDePartes()
                .stream().map(manual -> {
                    String url = fileProcessor.uploadSingleManualToFileSystem(manual);
                    return new ManualDePartes(url, true);
                }).toList();

        return new ManualDetailedDTO(manualDeServicio, manualPartes);
    }

    private Manuales findManualById(Integer idManual) {

        return manualesRepository.findByIdAndStatusTrue(idManual)
                .orElseThrow(() -> new ManualNotFoundException("Manual no encontrado"));
    }

    /**
     * Deserializes detalleManuales; malformed JSON reaches the caller of update as
     * JsonProcessingException.
     */
    private ManualDetailedDTO getManualDetailedFromJson(String json) throws JsonProcessingException {

        return objectMapper.readValue(json, ManualDetailedDTO.class);
    }

    private void updateExistingManuales(ManualesRequest request, ManualDetailedDTO manualDetailed) {

        updateExistingPartes(request.manualesExistentesPartes(), manualDetailed.partes());
        updateExistingServicios(request.manualesExistentesServicio(), manualDetailed.servicios());
    }

    /**
     * Mutates the stored list in place: it is emptied, then refilled from the kept URLs with
     * status true. A null or empty kept list leaves it empty, so omitting the kept URLs drops
     * every prior entry. The deserialized list must be mutable.
     */
    private void updateExistingPartes(List<String> existingPartes, List<ManualDePartes> manualDePartes) {

        if (existingPartes != null && !existingPartes.isEmpty()) {

            manualDePartes.clear();
            manualDePartes.addAll(existingPartes.stream()
                    .map(url -> new ManualDePartes(url, true))
                    .toList());

        } else {
            manualDePartes.clear();
        }
    }

    /**
     * Same rule as updateExistingPartes, applied to service manuals.
     */
    private void updateExistingServicios(List<String> existingServicios, List<ManualDeServicio> manualDeServicio) {

        if (existingServicios != null && !existingServicios.isEmpty()) {

            manualDeServicio.clear();
            manualDeServicio.addAll(existingServicios.stream()
                    .map(url -> new ManualDeServicio(url, true))
                    .toList());

        } else {
            manualDeServicio.clear();
        }
    }

    private void addNewManuales(ManualesRequest request, ManualDetailedDTO manualDetailed) {

        addNewPartesManuals(request.manualesDePartes(), manualDetailed.partes());
        addNewServicioManuals(request.manualesDeServicio(), manualDetailed.servicios());
    }

    /**
     * The anyMatch guard skips the append when every element is null or empty. The filter then
     * uploads only the non-empty files, in order, and adds them after the kept entries.
     */
    private void addNewPartesManuals(List<MultipartFile> newPartes, List<ManualDePartes> manualDePartes) {

        if (newPartes != null && !newPartes.isEmpty() && newPartes.stream().anyMatch(file -> file != null && !file.isEmpty())) {

            manualDePartes.addAll(newPartes.stream()
                    .filter(manual -> manual != null && !manual.isEmpty())
                    .map(this::createManualDePartes)
                    .toList());
        }
    }

    private ManualDePartes createManualDePartes(MultipartFile file) {

        String url = fileProcessor.uploadSingleManualToFileSystem(file);
        return new ManualDePartes(url, true);
    }

    private void addNewServicioManuals(List<MultipartFile> newServicios, List<ManualDeServicio> manualDeServicio) {

        if (newServicios != null && !newServicios.isEmpty() && newServicios.stream().anyMatch(file -> file != null && !file.isEmpty())) {

            manualDeServicio.addAll(newServicios.stream()
                    .filter(manual -> manual != null && !manual.isEmpty())
                    .map(this::createManualDeServicio)
                    .toList());
        }
    }

    /**
     * Uploads one file and wraps its URL as an active service entry.
     */
    private ManualDeServicio createManualDeServicio(MultipartFile file) {

        String url = fileProcessor.uploadSingleManualToFileSystem(file);
        return new ManualDeServicio(url, true);
    }

    public ManualesServiceImpl(final ManualesRepository manualesRepository,
                               final ManualesMapper manualesMapper,
                               final DistribuidoresRepository distribuidorRepository,
                               final FileProcessor fileProcessor,
                               final ObjectMapper objectMapper) {
        this.manualesRepository = manualesRepository;
        this.manualesMapper = manualesMapper;
        this.distribuidorRepository = distribuidorRepository;
        this.fileProcessor = fileProcessor;
        this.objectMapper = objectMapper;
    }

}
