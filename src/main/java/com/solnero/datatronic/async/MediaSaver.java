/*
 * Turns uploaded multipart files into stored Media or Documentos records linked to an owning
 * entity. For each upload, processFile or processPdf writes the file to disk through
 * FileProcessor, builds a record from the returned path and the caller's entity type, and attaches
 * it to the entity with addMedia or addDocumento. The public methods then save the whole batch in
 * one saveAll call. A null or empty file list does nothing, and no repository call is made.
 */
package com.solnero.datatronic.async;

import com.solnero.datatronic.app.common.documentEntity.DocumentEntity;
import com.solnero.datatronic.app.common.mediaEntity.MediaEntity;
import com.solnero.datatronic.app.documents.entity.Documentos;
import com.solnero.datatronic.app.documents.repository.DocumentRepository;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.repository.MediaRepositorio;
import com.solnero.datatronic.utils.FileProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class MediaSaver {

  private static final Logger log = LoggerFactory.getLogger(MediaSaver.class);
  private final MediaRepositorio mediaRepository;
  private final FileProcessor fileProcessor;
  private final DocumentRepository documentRepository;

  /**
   * Each file is written to disk and linked to entity while the stream is mapped, so entity
   * already holds every new Media record before saveAll runs; entity must be non-null because
   * addMedia is called on it.
   */
  public <T extends MediaEntity> void saveMedia(T entity, List<MultipartFile> mediaFiles, String entityType){
    if(mediaFiles != null && !mediaFiles.isEmpty()){
      List<Media> newMediaList = mediaFiles.stream()
          .map(file -> processFile(entity, file, entityType))
          .toList();

      // One saveAll call for the whole batch rather than one save per file.
      mediaRepository.saveAll(newMediaList);
      log.info("Se guardaron {} archivos", newMediaList.size());
    }
  }

  /**
   * Same flow as saveMedia, but for PDFs, building Documentos records and saving them through
   * documentRepository.
   */
  public <T extends DocumentEntity> void savePdfs(T entity, List<MultipartFile> pdfFiles, String entityType){
    if (pdfFiles != null && !pdfFiles.isEmpty()) {

      List<Documentos> documentosList = pdfFiles.stream()
          .map(pdf -> processPdf(entity, pdf, entityType))
          .toList();

      documentRepository.saveAll(documentosList);
      log.info("Se guardaron {} pdfs", documentosList.size());
    }
  }

  /**
   * rutaDocumento holds the path returned by uploadSinglePdfToFileSystem, so the file is on disk
   * before the record is built.
   */
  private <T extends DocumentEntity> Documentos processPdf(T entity,MultipartFile pdf, String entityType){
    log.info("Procesando pdf con nombre: {}", pdf.getOriginalFilename());
    
    Documentos documentos = Documentos.builder()
        .rutaDocumento(fileProcessor.uploadSinglePdfToFileSystem(pdf))
        .tipoEntidad(entityType)
        .build();

    entity.addDocumento(documentos);
    return documentos;
  }

  /**
   * The record stores the detected media type and the storage path, and status true marks it as
   * active.
   */
  private <T extends MediaEntity> Media processFile(T entity,MultipartFile file, String entityType){
    log.info("Procesando archivo con nombre: {}", file.getOriginalFilename());

    Media media = new Media();
    media.setTipoEntidad( entityType);
    media.setTipoArchivo(fileProcessor.getMediaType(file));
    media.setRuta(fileProcessor.uploadSingleMediaToFileSystem(file));
    media.setStatus(true);

    entity.addMedia(media);
  return media;
  }

  public MediaSaver(final MediaRepositorio
                              mediaRepository, final FileProcessor fileProcessor, final DocumentRepository documentRepository) {
    this.mediaRepository = mediaRepository;
    this.fileProcessor = fileProcessor;
    this.documentRepository = documentRepository;
  }
}
