/*
 * Form payload for creating or updating a manual. It carries the equipment data and a distributor
 * id, newly uploaded service and parts files, and the URLs of already stored service and parts
 * manuals that should be kept.
 */
package com.solnero.datatronic.app.manuales.request;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public record ManualesRequest(String marcaEquipo,
                              String modeloEquipo,
                              String tipoEquipo,
                              Integer anioFabricacion,
                              Integer idDistribuidor,
                              List<MultipartFile> manualesDeServicio,
                              List<MultipartFile> manualesDePartes,
                              List<String> manualesExistentesServicio,
                              List<String> manualesExistentesPartes) {

}
