/*
 * Implements the user service on top of Spring Data repositories, turning the ids in requests into
 * entities and persisting Usuarios. The two single-user projection reads, the update, the deletion
 * and the permission assignment all look the user up first and throw UsuarioNotFoundException when
 * it is absent. Registration and update both check the distributor and branch and keep them
 * mutually exclusive, check that the username is unique, and turn profile ids into Perfiles
 * entities before the password is encoded and the entity saved. Deletion only clears the status
 * flag, and permission assignment replaces all of the user's links. The paged listing maps
 * entities to DTOs through UsuariosDTOMapper.
 */
package com.solnero.datatronic.app.user.usuario.service.impl;

import com.solnero.datatronic.app.distribuidores.entity.Distribuidores;
import com.solnero.datatronic.app.distribuidores.exception.DistribuidorNotFoundException;
import com.solnero.datatronic.app.distribuidores.repository.DistribuidoresRepository;
import com.solnero.datatronic.app.sucursales.entity.Sucursales;
import com.solnero.datatronic.app.sucursales.exception.SucursalNotFoundException;
import com.solnero.datatronic.app.sucursales.repository.SucursalesRepository;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.perfiles.exception.PerfilNotFoundException;
import com.solnero.datatronic.app.user.perfiles.repository.PerfilRepositorio;
import com.solnero.datatronic.app.user.permisos.dto.PermisosDTO;
import com.solnero.datatronic.app.user.permisos.entity.Permisos;
import com.solnero.datatronic.app.user.permisos.repository.PermisosRepository;
import com.solnero.datatronic.app.user.usuario.dto.PermisosSegunModuloDTO;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.entity.UsuarioPermisos;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioExistException;
import com.solnero.datatronic.app.user.usuario.exception.UsuarioNotFoundException;
import com.solnero.datatronic.app.user.usuario.mapper.UsuariosDTOMapper;
import com.solnero.datatronic.app.user.usuario.projection.ModulosOfUsuarioProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioDetailedProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioFullProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioProjection;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioPermisosRepository;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;
import com.solnero.datatronic.app.user.usuario.request.UsuarioRequest;
import com.solnero.datatronic.app.user.usuario.service.ServicioUsuarios;

import jakarta.transaction.Transactional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class ServicioUsuariosImpl implements ServicioUsuarios {

    private static final Logger log = LoggerFactory.getLogger(ServicioUsuariosImpl.class);
    private final UsuarioRepositorio usuarioRepositorio;
    private final PasswordEncoder passwordEncoder;
    private final PerfilRepositorio perfilRepositorio;
    private final UsuarioPermisosRepository usuarioPermisosRepository;
    private final DistribuidoresRepository distribuidoresRepository;
    private final UsuariosDTOMapper usuariosDTOMapper;
    private final SucursalesRepository sucursalRepository;
    /**
     * These messages are used both for the error log line and for the thrown exception, so the
     * logged text and the exception text stay identical.
     */
    private static final String USUARIO_NO_ENCONTRADO_MSG = "Usuario no encontrado";
    private static final String PERFIL_NO_ENCONTRADO_MSG = "Perfil no encontrado";
    private static final String USUARIO_YA_EXISTE_MSG = "Usuario ya existe";
    private final PermisosRepository permisosRepository;

    @Override
    public UsuarioDetailedProjection obtenerUsuarioPorIdDetailed(Integer id) {
        log.info("Obteniendo usuario con detalle adicional con id: {}", id);
        // Returns the repository projection as it is. An empty result is logged and turned into
        // UsuarioNotFoundException.
        return usuarioRepositorio.findByIdAndStatusTrueDetailed(id).orElseThrow(() -> {
            log.error(USUARIO_NO_ENCONTRADO_MSG);
            return new UsuarioNotFoundException(USUARIO_NO_ENCONTRADO_MSG);
        });
    }

    @Override
    public UsuarioFullProjection obtenerFullUsuarioPorId(Integer id) {
        log.info("Obteniendo usuario completo con id: {}", id);
        return usuarioRepositorio.findByUsuarioFullAndStatusTrue(id).orElseThrow(() -> {
            log.error(USUARIO_NO_ENCONTRADO_MSG);
            return new UsuarioNotFoundException(USUARIO_NO_ENCONTRADO_MSG);
        });
    }

    /**
     * Runs as one transaction, so deleting the old links and inserting the new ones commit or roll
     * back together. Without it, a failing saveAll could leave the user with no permissions at
     * all.
     */
    @Override
    @Transactional
    public void asignarPermisos(Integer idusuario, List<Integer> idpermisos) {
        log.info("Asignando permisos al usuario con id: {}", idusuario);

        Usuarios usuario = usuarioRepositorio.findByIdAndStatusTrue(idusuario).orElseThrow(() -> {
            log.error(USUARIO_NO_ENCONTRADO_MSG);
            return new UsuarioNotFoundException(USUARIO_NO_ENCONTRADO_MSG);
        });

        // The old links are removed before the new ones are built, so the call replaces
        // permissions rather than adding to them. Passing an empty list leaves the user with no
        // permissions.
        usuarioPermisosRepository.deleteByUsuarioId(idusuario);

        List<Permisos> permisos = permisosRepository.findAllById(idpermisos);
        // Ids that match no permission are dropped. The size mismatch only logs a warning, and the
        // permissions that were found are still saved. For example, ids [3, 7] where only 3 exists
        // produce one saved link.
        if (permisos.size() != idpermisos.size()) {
            log.warn("Algunos permisos no fueron encontrados en la base de datos");
        }

        // Builds one UsuarioPermisos join row for each permission found, each pointing at the same
        // loaded user.
        List<UsuarioPermisos> usuarioPermisosList = permisos.stream()
                .map(permiso -> UsuarioPermisos.builder()
                        .usuario(usuario)
                        .permisos(permiso)
                        .build())
                .collect(Collectors.toList());

        usuarioPermisosRepository.saveAll(usuarioPermisosList);
    }

    @Override
    public List<ModulosOfUsuarioProjection> findModulosByUsuarioId(Integer id) {
        log.info("Obteniendo modulos con permisos");
        // The user is not looked up here, so an unknown id does not raise
        // UsuarioNotFoundException; the result is whatever the query returns.
        return usuarioRepositorio.findModulosByIdAndStatusTrue(id);
    }

    @Override
    public List<PermisosSegunModuloDTO> obtenerUsuariosWithPermissionsById(Integer id) {
        // Agrupa los permisos del usuario por módulo
        Map<Integer, PermisosSegunModuloDTO> map = new HashMap<>();
        // Each query row pairs one permission with its module, and the rows are folded into one
        // DTO per module id. For example, rows (1, A, 10), (1, A, 11) and (2, B, 20) give module 1
        // with permissions 10 and 11, and module 2 with permission 20.
        usuarioPermisosRepository.findModulosAndPermisoByIdUsuario(id)
                .forEach(e -> {
                    int idModulo = e.getIdModulo();
                    String nombreModulo = e.getNombreModulo();
                    PermisosDTO permisosDTO = new PermisosDTO(e.getIdPermiso(), e.getNombrePermiso());

                    // The module name comes from the first row seen for that module id. Later rows
                    // for the same module only append their permission to the list created here.
                    PermisosSegunModuloDTO dto = map.computeIfAbsent(idModulo,
                            k -> new PermisosSegunModuloDTO(idModulo, nombreModulo, new ArrayList<>()));

                    dto.permisos().add(permisosDTO);
                });

        // The order of the HashMap values decides the output, so modules come back in no
        // guaranteed order. Inside each module, permissions keep the order of the query rows.
        return new ArrayList<>(map.values());

    }

    @Override
    public List<UsuarioProjection> obtenerUsuarios() {
        log.info("Obteniendo todos los usuarios");
        return usuarioRepositorio.findAllByStatusTrue();
    }

    @Override
    public void actualizarUsuario(UsuarioRequest usuarioRequest, Integer id) {
        log.info("Actualizando usuario con id: {}", id);

        // The user must exist before anything else is checked, so an unknown id fails with
        // UsuarioNotFoundException even when the rest of the request is also invalid.
        Usuarios usuario = usuarioRepositorio.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error(USUARIO_NO_ENCONTRADO_MSG);
            return new UsuarioNotFoundException(USUARIO_NO_ENCONTRADO_MSG);
        });

        Distribuidores distribuidores = null;
        // The distributor is looked up before the conflict check. A request that has both ids and
        // a missing distributor therefore fails with DistribuidorNotFoundException, not
        // IllegalArgumentException.
        if (usuarioRequest.getIdDistribuidor() != null) {
            distribuidores = distribuidoresRepository.findByIdAndStatusTrue(usuarioRequest.getIdDistribuidor())
                    .orElseThrow(() -> {
                        log.error("Distribuidor no encontrado");
                        return new DistribuidorNotFoundException("Distribuidor no encontrado");
                    });
            if (usuarioRequest.getIdSucursal() != null) {
                throw new IllegalArgumentException("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
            }
        }
        Sucursales sucursal = null;
        if (usuarioRequest.getIdSucursal() != null) {
            sucursal = sucursalRepository.findByIdAndStatusTrue(usuarioRequest.getIdSucursal())
                    .orElseThrow(() -> {
                        log.error("Sucursal no encontrada");
                        return new SucursalNotFoundException("Sucursal no encontrada");
                    });
            if (usuarioRequest.getIdDistribuidor() != null) {
                throw new IllegalArgumentException("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
            }
        }
        // Finding the same username is allowed when it belongs to the user being updated, so a
        // request that keeps the current username passes. Any other owner of that name raises
        // UsuarioExistException.
        Optional<Usuarios> usuarioExistente = usuarioRepositorio.findByUsuarioAndStatusTrue(usuarioRequest.getUsuario());
        if (usuarioExistente.isPresent() && !usuarioExistente.get().getId().equals(usuario.getId())) {
            log.error("Ya existe un usuario con el mismo nombre de usuario");
            throw new UsuarioExistException("Ya existe un usuario con el mismo nombre de usuario");
        }
        // Each profile id must be found, or the whole update stops with PerfilNotFoundException
        // before any setter runs. The resulting set replaces the user's profiles entirely.
        Set<Perfiles> perfiles = usuarioRequest.getPerfiles().stream()
                .map(perfil -> perfilRepositorio.findByIdAndStatusTrue(perfil).orElseThrow(() -> {
                    log.error(PERFIL_NO_ENCONTRADO_MSG);
                    return new PerfilNotFoundException(PERFIL_NO_ENCONTRADO_MSG);
                })).collect(Collectors.toSet());

        // A null or empty password keeps the stored hash; any other value is encoded before it is
        // stored.
        if (usuarioRequest.getContrasena() != null && !usuarioRequest.getContrasena().isEmpty()) {
            usuario.setContrasena(passwordEncoder.encode(usuarioRequest.getContrasena()));
        }
        // Every remaining field is overwritten from the request, even with null, so a client must
        // resend the values it does not change. The distributor and the branch become null when
        // their ids are absent.
        usuario.setPerfiles(perfiles);
        usuario.setEmail(usuarioRequest.getEmail());
        usuario.setNombres(usuarioRequest.getNombres());
        usuario.setTipoDocumento(usuarioRequest.getTipoDocumento());
        usuario.setNumeroDocumento(usuarioRequest.getNumeroDocumento());
        usuario.setDireccion(usuarioRequest.getDireccion());
        usuario.setCelulares(usuarioRequest.getCelulares());
        usuario.setLinkRedSocial(usuarioRequest.getLinkRedSocial());
        usuario.setTelefonos(usuarioRequest.getTelefonos());
        usuario.setDistribuidores(distribuidores);
        usuario.setSucursal(sucursal);
        usuario.setUsuario(usuarioRequest.getUsuario());

        usuarioRepositorio.save(usuario);
        log.info("Usuario con id : {} actualizado con éxito", id);
    }

    @Override
    public void registrarUsuario(UsuarioRequest usuarioRequest) {
        log.info("Registrando usuario");
        // The duplicate check runs first, before any distributor, branch or profile lookup, so a
        // username that is already taken is reported ahead of any other error.
        usuarioRepositorio.findByUsuarioAndStatusTrue(usuarioRequest.getUsuario()).ifPresent(usuario -> {
            log.error(USUARIO_YA_EXISTE_MSG);
            throw new UsuarioExistException(USUARIO_YA_EXISTE_MSG);
        });

        Distribuidores distribuidores = null;
        // Same rule as in actualizarUsuario: a distributor and a branch are mutually exclusive,
        // and the distributor lookup runs before the conflict is reported.
        if (usuarioRequest.getIdDistribuidor() != null) {
            distribuidores = distribuidoresRepository.findByIdAndStatusTrue(usuarioRequest.getIdDistribuidor())
                    .orElseThrow(() -> {
                        log.error("Distribuidor no encontrado");
                        return new DistribuidorNotFoundException("Distribuidor no encontrado");
                    });
            if (usuarioRequest.getIdSucursal() != null) {
                log.error("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
                throw new IllegalArgumentException("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
            }
        }
        Sucursales sucursal = null;
        if (usuarioRequest.getIdSucursal() != null) {
            sucursal = sucursalRepository.findByIdAndStatusTrue(usuarioRequest.getIdSucursal())
                    .orElseThrow(() -> {
                        log.error("Sucursal no encontrada");
                        return new SucursalNotFoundException("Sucursal no encontrada");
                    });
            if (usuarioRequest.getIdDistribuidor() != null) {
                log.error("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
                throw new IllegalArgumentException("No se puede asignar un distribuidor y una sucursal al mismo tiempo");
            }
        }
        // Profile ids are looked up one by one, and any unknown id stops the registration before
        // the user is built.
        Set<Perfiles> perfiles = usuarioRequest.getPerfiles().stream()
                .map(id -> perfilRepositorio.findByIdAndStatusTrue(id).orElseThrow(() -> {
                    log.error(PERFIL_NO_ENCONTRADO_MSG);
                    return new PerfilNotFoundException(PERFIL_NO_ENCONTRADO_MSG);
                })).collect(Collectors.toSet());

        // The password is encoded here in every case, unlike the update, which skips a blank one.
        var encodedPassword = passwordEncoder.encode(usuarioRequest.getContrasena());
        // New users are saved with status true; eliminarUsuario later sets that flag to false.
        var usuario = Usuarios.builder()
                .usuario(usuarioRequest.getUsuario())
                .contrasena(encodedPassword)
                .email(usuarioRequest.getEmail())
                .perfiles(perfiles)
                .nombres(usuarioRequest.getNombres())
                .tipoDocumento(usuarioRequest.getTipoDocumento())
                .numeroDocumento(usuarioRequest.getNumeroDocumento())
                .direccion(usuarioRequest.getDireccion())
                .celulares(usuarioRequest.getCelulares())
                .linkRedSocial(usuarioRequest.getLinkRedSocial())
                .telefonos(usuarioRequest.getTelefonos())
                .distribuidores(distribuidores)
                .sucursal(sucursal)
                .status(true)
                .build();
        usuarioRepositorio.save(usuario);
        log.info("Usuario registrado con éxito");
    }

    @Override
    public void eliminarUsuario(Integer id) {
        log.info("Eliminando usuario con id: {}", id);
        Usuarios usuario = usuarioRepositorio.findByIdAndStatusTrue(id).orElseThrow(() -> {
            log.error(USUARIO_NO_ENCONTRADO_MSG);
            return new UsuarioNotFoundException(USUARIO_NO_ENCONTRADO_MSG);
        });
        // Deletion is logical: the row is kept and only its status flag is set to false before it
        // is saved.
        usuario.setStatus(false);
        usuarioRepositorio.save(usuario);
        log.info("Usuario con id: {} eliminado con éxito", id);
    }

    /**
     * idSucursal is unboxed for the comparison with 0, so a null id throws NullPointerException.
     * Four queries cover all branches or one branch, each with or without a keyword, and every
     * page is mapped to UsuariosDTO.
     */
    @Override
    public Page<UsuariosDTO> obtenerUsuariosBySucursal(Pageable pageable, Integer idSucursal, String keyword) {
        // idSucursal 0 significa todas las sucursales
        if (idSucursal == 0) {
            log.info("Obteniendo todos los usuarios");
            // A null, empty or whitespace-only keyword means no filter. A non-blank keyword is
            // passed on untrimmed, so any surrounding spaces reach the query.
            if (keyword != null && !keyword.trim().isEmpty()) {
                return usuarioRepositorio.findByKeywordAllUsuarios(keyword, pageable)
                        .map(usuariosDTOMapper::usuarioToUsuarioDTO);
            }
            return usuarioRepositorio.findByStatusTrue(pageable)
                    .map(usuariosDTOMapper::usuarioToUsuarioDTO);
        } else {
            log.info("Obteniendo usuarios por sucursal con id: {}", idSucursal);
            // Example: idSucursal 5 with keyword "ana" uses the keyword query limited to branch 5,
            // while keyword "  " falls through to the plain branch query.
            if (keyword != null && !keyword.trim().isEmpty()) {
                return usuarioRepositorio.findByKeywordAllUsuariosAndSucursalesId(keyword, pageable, idSucursal)
                        .map(usuariosDTOMapper::usuarioToUsuarioDTO);
            }
            return usuarioRepositorio.findBySucursalIdAndStatusTrue(idSucursal, pageable)
                    .map(usuariosDTOMapper::usuarioToUsuarioDTO);
        }
    }

    /**
     * Spring injects every collaborator through this single constructor; each one is final and set
     * only once.
     */
    public ServicioUsuariosImpl(final UsuarioRepositorio usuarioRepositorio, final PasswordEncoder passwordEncoder,
            final PerfilRepositorio perfilRepositorio, final UsuarioPermisosRepository usuarioPermisosRepository,
            final DistribuidoresRepository distribuidoresRepository, final UsuariosDTOMapper usuariosDTOMapper,
            final SucursalesRepository sucursalRepository, final PermisosRepository permisosRepository) {
        this.usuarioRepositorio = usuarioRepositorio;
        this.passwordEncoder = passwordEncoder;
        this.perfilRepositorio = perfilRepositorio;
        this.usuarioPermisosRepository = usuarioPermisosRepository;
        this.distribuidoresRepository = distribuidoresRepository;
        this.usuariosDTOMapper = usuariosDTOMapper;
        this.sucursalRepository = sucursalRepository;
        this.permisosRepository = permisosRepository;
    }
}
