/*
 * Stores uploaded media and PDF files on disk under two configured directories and reads them
 * back. Each upload checks the declared content type and a size limit. It then builds a new name
 * containing a random UUID, writes the file and returns that name. Callers later pass the name to
 * getMedia or downloadPdf, which resolve it against the same directory. Both directories are
 * created at construction.
 */
package com.solnero.datatronic.utils;

import com.solnero.datatronic.app.documents.exception.PdfErrorException;
import com.solnero.datatronic.app.documents.exception.PdfErrorTypeException;
import com.solnero.datatronic.app.documents.exception.PdfFileSizeException;
import com.solnero.datatronic.app.documents.exception.PdfNotFoundException;
import com.solnero.datatronic.app.media.exception.MediaErrorException;
import com.solnero.datatronic.app.media.exception.MediaErrorTypeException;
import com.solnero.datatronic.app.media.exception.MediaFileSizeException;
import com.solnero.datatronic.app.media.exception.MediaNotFoundException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileProcessor {

	private static final Logger log = LoggerFactory.getLogger(FileProcessor.class);
	/**
	 * Also set by field injection after construction with the same property; the constructor
	 * assigns it first so createUploadDirectoryIfNotExists can use it.
	 */
	@Value("${file.upload.media_path}")
	private String mediaPath;

	@Value("${file.upload.pdf_path}")
	private String pdfPath;

	public FileProcessor(
			@Value("${file.upload.media_path}") String mediaPath,
			@Value("${file.upload.pdf_path}") String pdfPath) {
		this.mediaPath = mediaPath;
		this.pdfPath = pdfPath;
		// Runs inside the constructor, so a directory that cannot be created makes bean creation
		// fail and the application context does not start.
		createUploadDirectoryIfNotExists();
	}

	public String uploadSingleMediaToFileSystem(MultipartFile file) {
		// 30 × 1024 × 1024 = 31,457,280 bytes; a file of exactly that size is accepted, one byte
		// more is rejected.
		long maxFileSize = 30 * 1024 * 1024 ; // 30 megas
		if (!isMedia(file)){
			log.error("El archivo no es una imagen o video");
			throw new MediaErrorTypeException("El archivo no es una imagen o video");
		}
		if (file.getSize() > maxFileSize) {
			log.error("El archivo excede el tamaño máximo permitido: {}", file.getSize());
			throw new MediaFileSizeException("El archivo excede el tamaño máximo permitido");
		}
		String originalFilename = file.getOriginalFilename();
		// With assertions disabled, the JVM default, a null name passes here and fails with
		// NullPointerException on the next line.
		assert originalFilename != null;
		if (!originalFilename.contains(".")) {
			log.error("El archivo no tiene extensión: {}", originalFilename);
			throw new MediaErrorTypeException("El archivo no tiene extensión");
		}
		// The extension starts at the last dot and keeps it: "clip.final.mp4" gives ".mp4".
		String fileExtension = originalFilename.substring(originalFilename.lastIndexOf("."));
		String uniqueFileName = UUID.randomUUID().toString() + fileExtension;
		// Plain concatenation, so mediaPath needs a trailing separator: "/data/media/" +
		// "<uuid>.mp4".
		String path = mediaPath + uniqueFileName;
		try {
			log.info("Inciando la carga del archivo: {}", originalFilename);
			file.transferTo(new File(path));
			// Only the generated name is returned, not the full path; getMedia expects this name.
			return uniqueFileName;
		} catch (IOException e) {
			log.error("Error al subir la imagen o video {},verifique si la ruta de guardado es correcta",originalFilename);
			throw new MediaErrorException("Error al subir la imagen o video" );
		}
	}

	public String uploadSinglePdfToFileSystem(MultipartFile file) {
		long maxFileSize = 15 * 1024 * 1024; // 15 MB
		if (!isPdf(file)){
			log.error("El archivo no es un PDF: {}", file.getOriginalFilename());
			throw new PdfErrorTypeException("El archivo no es un Pdf");
		}
		if (file.getSize() > maxFileSize) {
			log.error("El archivo excede el tamaño máximo permitido: {}", file.getSize());
			throw new PdfFileSizeException("El archivo pdf excede el tamaño máximo permitido");
		}
		String originalFilename = file.getOriginalFilename();
		assert originalFilename != null;
		// Unlike media, a name without a dot is accepted: "informe" is stored as the bare UUID
		// with no extension.
		String fileExtension = originalFilename.contains(".") ? originalFilename.substring(originalFilename.lastIndexOf(".")) : "";
		String uniqueFileName = UUID.randomUUID().toString() + fileExtension;
		String path = pdfPath + uniqueFileName;
		try {
			log.info("Iniciando la carga del PDF: {}", originalFilename);
			file.transferTo(new File(path));
			log.info("PDF cargado exitosamente: {}", uniqueFileName);
			return uniqueFileName;
		} catch (IOException e) {
			log.error("Error al subir el pdf :{},verifique si la ruta de guardado es correcta",originalFilename);
			throw new PdfErrorException("Error al subir el pdf");
		}
	}

	public String uploadSingleManualToFileSystem(MultipartFile file) {
		long maxFileSize = 15 * 1024 * 1024; // 15 MB
		if (!isPdf(file)){
			log.error("El archivo no es un PDF: {}", file.getOriginalFilename());
			throw new PdfErrorTypeException("El archivo no es un Pdf");
		}
		if (file.getSize() > maxFileSize) {
			log.error("El archivo excede el tamaño máximo permitido: {}", file.getSize());
			throw new PdfFileSizeException("El archivo pdf excede el tamaño máximo permitido");
		}
		String originalFilename = file.getOriginalFilename();
		assert originalFilename != null;
		// Backslashes become slashes so getFilename drops any client directory part:
		// "C:\docs\guia.pdf" gives "guia.pdf".
		String baseName = StringUtils.getFilename(originalFilename.replace('\\', '/'));
		String fileNameWithoutExtension = StringUtils.stripFilenameExtension(baseName);
		// The extension is whatever stripFilenameExtension removed: "guia.v2.pdf" yields "guia.v2"
		// and ".pdf", so the stored name is "guia.v2-<uuid>.pdf".
		String fileExtension = baseName.substring(fileNameWithoutExtension.length());
		String uniqueHash = UUID.randomUUID().toString();
		String finalFileName = fileNameWithoutExtension + "-" + uniqueHash + fileExtension;
		String path = pdfPath + finalFileName;
		File target = new File(path);
		// Checked before writing: a name that normalizes to a location outside pdfPath is rejected
		// with the generic upload error, and nothing is written.
		if (!isInsideDirectory(target, pdfPath)) {
			log.error("Nombre de archivo no válido: {}", originalFilename);
			throw new PdfErrorException("Error al subir el pdf");
		}
		try {
			log.info("Iniciando la carga del PDF: {}", originalFilename);
			file.transferTo(target);
			log.info("PDF cargado exitosamente: {}", finalFileName);
			// Returns the readable name plus UUID, whereas uploadSinglePdfToFileSystem returns
			// only UUID plus extension.
			return finalFileName;
		} catch (IOException e) {
			log.error("Error al subir el pdf :{},verifique si la ruta de guardado es correcta",originalFilename);
			throw new PdfErrorException("Error al subir el pdf");
		}
	}

	/**
	 * The path is relative to mediaPath. A missing file, a directory, or a path escaping mediaPath
	 * such as "../x" each ends in MediaNotFoundException; only a read failure gives
	 * MediaErrorException. The whole file is loaded into memory.
	 */
	public byte[] getMedia(String path){
		File file = new File(mediaPath + path);
		if (file.exists() && file.isFile() && isInsideDirectory(file, mediaPath)) {
			try {
				log.info("Obteniendo media: {}", path);
				return Files.readAllBytes(new File(mediaPath + path).toPath());

			} catch (IOException e) {
				log.error("Error al obtener la media: {}", path,e);
				throw new MediaErrorException("Error al obtener la imagen o video");
			}
		}
		log.error("Media no encontrada: {}", path);
		throw new MediaNotFoundException("La imagen o video no se encuentra");
	}

	/**
	 * Same rules as getMedia, applied to pdfPath. The bytes are read in full and wrapped in a
	 * ByteArrayResource, so the caller receives an in-memory copy.
	 */
	public Resource downloadPdf(String path){
		File file = new File(pdfPath + path);
		if (file.exists() && file.isFile() && isInsideDirectory(file, pdfPath)) {
			try {
				log.info("Descargando PDF: {}", path);
				byte[] pdfBytes = Files.readAllBytes(file.toPath());
				return new ByteArrayResource(pdfBytes);
			} catch (IOException e) {
				log.error("Error al obtener el PDF: {}", path,e);
				throw new PdfErrorException("Error al obtener el PDF");
			}
		}
		log.error("PDF no encontrado: {}", path);
		throw new PdfNotFoundException("El archivo PDF no se encuentra");

	}

	// rechaza rutas que salen del directorio de carga (por ejemplo con "../")
	private boolean isInsideDirectory(File file, String directory) {
		// Path.startsWith compares whole name elements, so "/data/pdf2/a.pdf" is not inside
		// "/data/pdf" even though the strings share a prefix; relative paths resolve against the
		// working directory.
		return file.toPath().toAbsolutePath().normalize()
				.startsWith(new File(directory).toPath().toAbsolutePath().normalize());
	}

	private void createUploadDirectoryIfNotExists(){
		File mediaDirectory = new File(mediaPath);
		File pdfDirectory = new File(pdfPath);

		if (!mediaDirectory.exists()) {
			if (!mediaDirectory.mkdirs()) {
				log.error("No se pudo crear el directorio de carga en: {}", mediaPath);
				throw new MediaErrorException("No se pudo crear el directorio de carga en: " + mediaPath);
			}
		}
		if (!pdfDirectory.exists()) {
			if (!pdfDirectory.mkdirs()) {
				log.error("No se pudo crear el directorio de carga en: {}", pdfPath);
				throw new PdfErrorException("No se pudo crear el directorio de carga en: " + pdfPath);
			}
		}
	}

	/**
	 * Relies on the client-declared Content-Type, not the file bytes. Any value starting with
	 * "image" or "video", such as "video/mp4", passes; a missing type fails.
	 */
	private boolean isMedia(MultipartFile file) {
		String contentType = file.getContentType();
		return contentType != null
				&& (contentType.startsWith("image") || contentType.startsWith("video"));
	}

	private boolean isPdf(MultipartFile file) {
		String contentType = file.getContentType();
		return contentType!= null && contentType.equals("application/pdf");
	}

	/**
	 * Uses the same prefix rule as isMedia but reports the kind: "image/png" gives "image". A
	 * missing type raises MediaErrorException, an unsupported one MediaErrorTypeException.
	 */
	public String getMediaType(MultipartFile media) {
		String contentType = media.getContentType();
		if (contentType == null) {
        		log.error("El archivo no tiene un tipo de contenido: {}", media.getOriginalFilename());
        		throw new MediaErrorException("El archivo no tiene un tipo de contenido");
			}

		if (contentType.startsWith("image")) {
			return "image";
		}else if (contentType.startsWith("video")) {
			return "video";
		}
		log.error("Tipo de archivo no soportado: {}", contentType);
		throw new MediaErrorTypeException("Tipo de archivo no soportado");
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public String getPdfPath() {
		return pdfPath;
	}
}
