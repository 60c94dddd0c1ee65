/*
 * Serves a stored PDF as a downloadable attachment from GET download-pdf/{filename}. The name is
 * checked first and the bytes are read only after that, through FileProcessor.downloadPdf. A bad
 * name gives 400 and a read failure gives 500, both with an empty body.
 */
package com.solnero.datatronic.app.common;

import com.solnero.datatronic.app.documents.exception.PdfErrorException;
import com.solnero.datatronic.utils.FileProcessor;

import java.io.IOException;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class DownloadPdfController {

    private static final Logger log = LoggerFactory.getLogger(DownloadPdfController.class);
    private final FileProcessor fileProcessor;


    @GetMapping("download-pdf/{filename}")
    public ResponseEntity<Resource> obtenerPdf(@PathVariable String filename) {
        try {
            log.info("Descargando PDF: {}", filename);
            // The check runs before any file access, so a name such as "../x.pdf" or "a/b.pdf"
            // never reaches FileProcessor; "informe.pdf" passes.
            if (!isPlainFileName(filename)) {
                log.error("Nombre de archivo no valido: {}", filename);
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(null);
            }
            Resource resource = fileProcessor.downloadPdf(filename);
            HttpHeaders headers = new HttpHeaders();
            // Makes the browser save the file under the requested name instead of showing it
            // inline.
            headers.add(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=" + filename);

            return ResponseEntity.ok()
                    .headers(headers)
                    .contentLength(resource.contentLength())
                    .contentType(MediaType.APPLICATION_PDF)
                    .body(resource);
        } catch (PdfErrorException | IOException e) {
            log.error("Error al descargar PDF: {}", filename);
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(null);
        }
    }

    /**
     * Accepts a single path segment only: rejects null, empty, "." and "..", any '/' or '\\'
     * separator, and NUL. For example "a\\b.pdf" and "..", both false; "doc.pdf", true.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
}
