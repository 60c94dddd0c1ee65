/*
 * Implements the client service on top of the client and branch repositories, the DTO mapper and a
 * file processor. Reads return only records whose status is true, each converted to ClientesDTO by
 * the mapper. Paged reads either let the repository do the paging or, for the unfiltered list,
 * slice a fully loaded list in memory. Writes require a document number unique among active
 * clients and an active branch, and store an optional image through the file processor. Deleting
 * sets status to false instead of removing the row.
 */
package com.solnero.datatronic.app.clientes.service.impl;

import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.clientes.exception.ClienteAlreadyExistException;
import com.solnero.datatronic.app.clientes.exception.ClienteNotFounException;
import com.solnero.datatronic.app.clientes.mapper.ClientesDTOMapper;
import com.solnero.datatronic.app.clientes.repository.ClientesRepository;
import com.solnero.datatronic.app.clientes.request.ClientesRequest;
import com.solnero.datatronic.app.clientes.service.ServicioClientes;
import com.solnero.datatronic.app.sucursales.exception.SucursalNotFoundException;
import com.solnero.datatronic.app.sucursales.repository.SucursalesRepository;
import com.solnero.datatronic.utils.FileProcessor;

import jakarta.transaction.Transactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ServicioClientesImpl implements ServicioClientes {
    private static final Logger log = LoggerFactory.getLogger(ServicioClientesImpl.class);
    private final ClientesRepository clientesRepository;
    private final ClientesDTOMapper clientesDTOMapper;
    private final FileProcessor fileProcessor;
    /**
     * Shared message for every not-found case, so logs and exception text stay identical across
     * lookups.
     */
    private static final String CLIENT_NOT_FOUND = "Cliente no encontrado";
    private final SucursalesRepository sucursalesRepository;


    @Override
    public List<ClientesDTO> obtenerClientes() {
        log.info("Obteniendo clientes");
        return clientesRepository.findAllByStatusTrueOrderByIdDesc()
                .stream()
                .map(clientesDTOMapper::clienteToDto)
                .toList();
    }

    @Override
    public List<ClientesDTO> obtenerClientesBySycursal(Integer idSucursal) {
        log.info("Obteniendo clientes por sucursal: {}", idSucursal);
        // Pageable.unpaged() makes the repository return all matching rows in one Page, whose
        // content is then streamed and mapped.
        return clientesRepository.findAllBySucursalIdAndStatusTrue(idSucursal, Pageable.unpaged())
                .stream()
                .map(clientesDTOMapper::clienteToDto)
                .toList();
    }

    @Override
    public Page<ClientesDTO> obtenerClientesPaginados(Pageable pageable, String keyword) {
        // A null, empty or whitespace-only keyword takes the unfiltered branch, so "  " behaves
        // like no keyword.
        if (keyword != null && !keyword.trim().isEmpty()) {
            return clientesRepository.findAllByKeyWordAndStatusTrue(keyword, pageable)
                    .map(clientesDTOMapper::clienteToDto);
        } else {
            // Every active client is loaded and mapped before slicing, so the work grows with the
            // total number of clients, not with the page size.
            List<ClientesDTO> clientes = clientesRepository.findAllByStatusTrueOrderByIdDesc()
                    .stream()
                    .map(clientesDTOMapper::clienteToDto)
                    .toList();

            // Paginación manual sobre la lista completa
            int start = Math.min((int) pageable.getOffset(), clientes.size());
            // Both bounds are clamped to the list size; with 25 clients and a page size of 10,
            // offset 20 gives start 20 and end 25 (5 items), and offset 40 gives start 25 and end
            // 25, an empty page instead of an IndexOutOfBoundsException.
            int end = Math.min((start + pageable.getPageSize()), clientes.size());

            // subList returns a view of the mapped list rather than a copy.
            List<ClientesDTO> pageContent = clientes.subList(start, end);

            // The total is the full list size, so with 25 clients and a page size of 10 the page
            // reports 3 total pages.
            return new PageImpl<>(pageContent, pageable, clientes.size());
        }
    }



    @Override
    public Page<ClientesDTO> obtenerClientesbySucursal(Pageable pageable, Integer idSucursal, String keyword) {
        // A null branch id skips this check and is passed as is to the repository query below.
        if(idSucursal != null){
            // The branch found is discarded; the lookup only makes a missing or inactive branch
            // fail with SucursalNotFoundException before any client query runs.
            sucursalesRepository.findByIdAndStatusTrue(idSucursal).orElseThrow(() -> {
                log.error("Sucursal no encontrada");
                return new SucursalNotFoundException("Sucursal no encontrada");
            });
        }

        if (keyword != null && !keyword.trim().isEmpty()) {
            // This repository method takes the keyword first and the branch id last.
            return clientesRepository.findAllBySucursalIdAndKeyWordAndStatusTrue(keyword, pageable, idSucursal)
                    .map(clientesDTOMapper::clienteToDto);
        } else {
            return clientesRepository.findAllBySucursalIdAndStatusTrue(idSucursal, pageable)
                    .map(clientesDTOMapper::clienteToDto);
        }
    }



    @Override
    public ClientesDTO obtenerClientePorId(Integer id) {
        log.info("Obteniendo cliente por id");
        // Only an active client is found, so a soft-deleted id raises ClienteNotFounException just
        // like an id that never existed.
        return clientesDTOMapper.clienteToDto(clientesRepository.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error(CLIENT_NOT_FOUND);
            return new ClienteNotFounException(CLIENT_NOT_FOUND);
        }));
    }

    @Override
    public byte[] obtenerFotoCliente(Integer id) {
        log.info("Obteniendo foto del cliente con id: {}", id);
        // The stored path is null for a client created without an image, and it is passed to
        // fileProcessor.getMedia as is.
        String fileName = clientesRepository.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error(CLIENT_NOT_FOUND);
            return new ClienteNotFounException(CLIENT_NOT_FOUND);
        }).getRutaFotoCliente();
        return fileProcessor.getMedia(fileName);
    }

    @Override
    @Transactional
    public void guardarCliente(ClientesRequest clientesRequest) {
        // The uniqueness check looks only at active clients, so a number held by a soft-deleted
        // client can be reused; it runs before the image upload, so a rejected duplicate stores no
        // file.
        if (clientesRepository.existsByNumeroDocumentoAndStatusTrue(clientesRequest.getNumerodoc())) {
            log.error("El numero de documento ya existe");
            throw new ClienteAlreadyExistException("El numero de documento ya existe");
        }
        log.info("Guardando cliente");
        Clientes clientes = Clientes.builder()
                .nombre(clientesRequest.getNombre())
                .apellido(clientesRequest.getApellido())
                .tipoDocumento(clientesRequest.getTipodoc())
                .numeroDocumento(clientesRequest.getNumerodoc())
                .direccionLegal(clientesRequest.getDireccionlegal())
                .telefonosContacto(clientesRequest.getTelefonoscontacto())
                .celularesContacto(clientesRequest.getCelularescontacto())
                .correoElectronico(clientesRequest.getCorreo())
                .rutaFotoCliente(clientesRequest.getImg() != null && !clientesRequest.getImg().isEmpty()
                        ? fileProcessor.uploadSingleMediaToFileSystem(clientesRequest.getImg()) : null)
                .sucursal(
                        sucursalesRepository.findByIdAndStatusTrue(clientesRequest.getIdSucursal()).orElseThrow(
                                () -> {
                                    log.error("Sucursal no encontrada {}", clientesRequest.getIdSucursal());
                                    return new SucursalNotFoundException("Sucursal no encontrada");
                                }
                        )
                )
                .representanteLegal(clientesRequest.getRepresentanteLegal())
                .urlweb(clientesRequest.getUrlweb())
                .departamento(clientesRequest.getDepartamento().toUpperCase())
                .provincia(clientesRequest.getProvincia().toUpperCase())
                .distrito(clientesRequest.getDistrito().toUpperCase())
                .status(true)
                .build();
        clientesRepository.save(clientes);
        log.info("Cliente guardado");
    }

    @Override
    @Transactional
    public void actualizarCliente(ClientesRequest clientesRequest, Integer id) {
        log.info("Actualizando cliente con id {}", id);
        // Only an active client can be updated.
        Clientes clientes = clientesRepository.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error(CLIENT_NOT_FOUND);
            return new ClienteNotFounException(CLIENT_NOT_FOUND);
        });

        // The duplicate check runs only when the number changes: a client keeping "123" passes,
        // while a change to "456" fails if an active client already holds "456".
        if (!clientes.getNumeroDocumento().equals(clientesRequest.getNumerodoc())
                && clientesRepository.existsByNumeroDocumentoAndStatusTrue(clientesRequest.getNumerodoc())) {
            log.error("El numero de documento ya existe");
            throw new ClienteAlreadyExistException("El numero de documento ya existe");
        }

        // The photo path is not changed here, so the image in the request is ignored on update.
        clientes.setNombre(clientesRequest.getNombre());
        clientes.setApellido(clientesRequest.getApellido());
        clientes.setTipoDocumento(clientesRequest.getTipodoc());
        clientes.setNumeroDocumento(clientesRequest.getNumerodoc());
        clientes.setDireccionLegal(clientesRequest.getDireccionlegal());
        clientes.setTelefonosContacto(clientesRequest.getTelefonoscontacto());
        clientes.setCelularesContacto(clientesRequest.getCelularescontacto());
        clientes.setCorreoElectronico(clientesRequest.getCorreo());
        clientes.setRepresentanteLegal(clientesRequest.getRepresentanteLegal());
        clientes.setUrlweb(clientesRequest.getUrlweb());
        clientes.setDepartamento(clientesRequest.getDepartamento().toUpperCase());
        clientes.setProvincia(clientesRequest.getProvincia().toUpperCase());
        // An inactive or missing branch throws, and under @Transactional the runtime exception
        // rolls the update back.
        clientes.setSucursal(
                sucursalesRepository.findByIdAndStatusTrue(clientesRequest.getIdSucursal()).orElseThrow(
                        () -> {
                            log.error("Sucursal no encontrada");
                            return new SucursalNotFoundException("Sucursal no encontrada");
                        }
                )
        );
        clientes.setDistrito(clientesRequest.getDistrito().toUpperCase());
        clientesRepository.save(clientes);
        log.info("Cliente con id : {} actualizado", id);
    }

    @Override
    @Transactional
    public void eliminarCliente(Integer id) {
        log.info("Eliminando cliente con id: {}", id);
        Clientes clientes = clientesRepository.findByIdAndStatusTrue(id).orElseThrow(() -> {
                    log.info(CLIENT_NOT_FOUND);
                    return new ClienteNotFounException(CLIENT_NOT_FOUND); });
        clientes.setStatus(false);
        clientesRepository.save(clientes);
        log.info("Cliente con id : {} eliminado", id);

    }

    /**
     * Dependencies come through the constructor, so the final fields are set once when Spring
     * creates the bean.
     */
    public ServicioClientesImpl(ClientesRepository clientesRepository, ClientesDTOMapper clientesDTOMapper, FileProcessor fileProcessor, SucursalesRepository sucursalesRepository) {
        this.clientesRepository = clientesRepository;
        this.clientesDTOMapper = clientesDTOMapper;
        this.fileProcessor = fileProcessor;
        this.sucursalesRepository = sucursalesRepository;
    }
}
