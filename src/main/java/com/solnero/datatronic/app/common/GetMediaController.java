/*
 * Returns a stored media file's bytes from GET /media/{nombreArchivo}, labelled with the content
 * type the platform detects for it. The name is validated, the bytes are read through
 * FileProcessor.getMedia, and then a File built from getMediaPath() plus the name is only used to
 * probe the type. Every failure is raised as MediaErrorException rather than returned as a status.
 */
package com.solnero.datatronic.app.common;

import com.solnero.datatronic.app.media.exception.MediaErrorException;
import com.solnero.datatronic.utils.FileProcessor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class GetMediaController {

    private static final Logger log = LoggerFactory.getLogger(GetMediaController.class);

    private final FileProcessor fileProcessor;

    @GetMapping("/media/{nombreArchivo}")
    public ResponseEntity<byte[]> getImagen(@PathVariable String nombreArchivo) {

        log.info("Obteniendo archivo: {}", nombreArchivo);
        // Unlike the PDF download, a bad name throws instead of answering 400, so the response
        // depends on how MediaErrorException is handled.
        if (!isPlainFileName(nombreArchivo)) {
            log.error("Nombre de archivo no valido: {}", nombreArchivo);
            throw new MediaErrorException("Nombre de archivo no valido.");
        }
        byte[] fileBytes = fileProcessor.getMedia(nombreArchivo);

        // The name is appended to getMediaPath() with no separator inserted between them.
        File file = new File(fileProcessor.getMediaPath() + nombreArchivo);

        String contentType;
        try {

            // Files.probeContentType returns null when no installed detector recognises the file,
            // which is handled as an error just below.
            contentType = Files.probeContentType(file.toPath());
            if (contentType == null) {
                log.error("No se pudo determinar el tipo de contenido del archivo: {}", nombreArchivo);
                throw new MediaErrorException("No se pudo determinar el tipo de contenido del archivo.");
            }

        } catch (IOException e) {
            log.error("Error al obtener el archivo: {}", nombreArchivo);
            throw new MediaErrorException("Erro al obtener el archivo.");
        }

        return ResponseEntity
                .status(HttpStatus.OK)
                .contentType(MediaType.valueOf(contentType))
                .body(fileBytes);
    }

    /**
     * Same single-segment rule as in DownloadPdfController: "..", "a/b" or a name containing NUL
     * is rejected before any file access.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
}
