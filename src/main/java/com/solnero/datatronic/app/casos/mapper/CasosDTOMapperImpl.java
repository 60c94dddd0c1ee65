/*
 * Converts a Casos entity and the objects it references into a CasosDTO graph, as a Spring bean.
 * casosToCasosDTO reads every field into locals, hands equipment, media and branch conversion to
 * the three injected mappers, and builds clients, users and profiles with protected helpers of its
 * own. Priority is flattened through two null-guarded private readers that return null as soon as
 * any link in the prioridadAtencion chain is missing. Some targets are always filled with nulls: a
 * user's distribuidor, a profile's modulos, and the image and video lists of every MediaDTO built
 * here.
 */
package com.solnero.datatronic.app.casos.mapper;

import com.solnero.datatronic.app.casos.dto.CasosDTO;
import com.solnero.datatronic.app.casos.entity.Casos;
import com.solnero.datatronic.app.clientes.Entity.Clientes;
import com.solnero.datatronic.app.clientes.dto.ClientesDTO;
import com.solnero.datatronic.app.distribuidores.dto.DistribuidoresDTO;
import com.solnero.datatronic.app.equipos.dto.EquiposDTO;
import com.solnero.datatronic.app.equipos.mapper.EquipoDtoMapper;
import com.solnero.datatronic.app.media.dto.ImagenDTO;
import com.solnero.datatronic.app.media.dto.MediaDTO;
import com.solnero.datatronic.app.media.dto.VideoDTO;
import com.solnero.datatronic.app.media.entity.Media;
import com.solnero.datatronic.app.media.mapper.MediaDTOMapper;
import com.solnero.datatronic.app.prioridadAtencion.entity.PrioridadAtencion;
import com.solnero.datatronic.app.sucursales.dto.SucursalesDTO;
import com.solnero.datatronic.app.sucursales.mapper.SucursalesMapper;
import com.solnero.datatronic.app.user.modulos.dto.ModulosToUpdatePerfilesDTO;
import com.solnero.datatronic.app.user.perfiles.dto.PerfilesToUpdateDTO;
import com.solnero.datatronic.app.user.perfiles.entity.Perfiles;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.entity.Usuarios;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CasosDTOMapperImpl implements CasosDTOMapper {

    @Autowired
    private MediaDTOMapper mediaDTOMapper;

    @Autowired
    private EquipoDtoMapper equipoDtoMapper;

    /**
     * Shared by casosToCasosDTO, clientesToClientesDTO and usuariosToUsuariosDTO to convert each
     * kind of branch reference.
     */
    @Autowired
    private SucursalesMapper sucursalesMapper;

    @Override
    public CasosDTO casosToCasosDTO(Casos casos) {
        // A null case yields a null DTO rather than an exception, so callers must check the
        // result.
        if ( casos == null ) {
            return null;
        }

        Integer id = null;
        String tipoServicio = null;
        String descripcion = null;
        String numeroCaso = null;
        String numeroSerie = null;
        // Primitive because the entity exposes it through isAceptoTerminos; false is only a
        // placeholder until the real value is copied below.
        boolean aceptoTerminos = false;
        Integer calificacion = null;
        String etapa = null;
        String estadoCaso = null;
        String ordenServicio = null;
        ClientesDTO cliente = null;
        EquiposDTO equipo = null;
        Integer idPrioridad = null;
        String prioridad = null;
        UsuariosDTO usuarioAsignado = null;
        LocalDate fechaRegistro = null;
        String garantia = null;
        MediaDTO media = null;
        LocalDate proximoMantenimiento = null;
        String observaciones = null;
        String sede = null;
        Integer periodoGarantiaMeses = null;
        String areaPerteneciente = null;
        String usuarioRegistro = null;
        SucursalesDTO sucursal = null;

        id = casos.getId();
        tipoServicio = casos.getTipoServicio();
        descripcion = casos.getDescripcion();
        numeroCaso = casos.getNumeroCaso();
        numeroSerie = casos.getNumeroSerie();
        aceptoTerminos = casos.isAceptoTerminos();
        calificacion = casos.getCalificacion();
        etapa = casos.getEtapa();
        estadoCaso = casos.getEstadoCaso();
        ordenServicio = casos.getOrdenServicio();
        // Client conversion is done locally rather than through an injected mapper, and gives null
        // when the case has no client.
        cliente = clientesToClientesDTO( casos.getClientes() );
        equipo = equipoDtoMapper.equiposToEquiposDTO( casos.getEquipo() );
        // Both priority values come from null-guarded readers, so a case without prioridadAtencion
        // gives null for idPrioridad and prioridad instead of throwing.
        idPrioridad = casosPrioridadAtencionId( casos );
        prioridad = casosPrioridadAtencionDescripcion( casos );
        usuarioAsignado = usuariosToUsuariosDTO( casos.getUsuarioAsignado() );
        fechaRegistro = casos.getFechaRegistro();
        garantia = casos.getGarantia();
        // Media goes through MediaDTOMapper.mediaDTOpreproccess, which yields one MediaDTO for the
        // whole case; imagenesToImagenesDTOList in this class is not called on this path.
        media = mediaDTOMapper.mediaDTOpreproccess( casos.getMedia() );
        proximoMantenimiento = casos.getProximoMantenimiento();
        observaciones = casos.getObservaciones();
        sede = casos.getSede();
        periodoGarantiaMeses = casos.getPeriodoGarantiaMeses();
        areaPerteneciente = casos.getAreaPerteneciente();
        usuarioRegistro = casos.getUsuarioRegistro();
        sucursal = sucursalesMapper.toDTO(casos.getSucursales());

        // Arguments are positional, and their order differs from the order above: usuarioAsignado
        // comes before idPrioridad, and media before garantia. A new field must be placed to match
        // the CasosDTO constructor, because adjacent String or Integer parameters would swap
        // silently if misplaced.
        CasosDTO casosDTO = new CasosDTO( id, tipoServicio, descripcion, numeroCaso, numeroSerie, aceptoTerminos, calificacion, etapa, estadoCaso, ordenServicio, cliente, equipo, usuarioAsignado, idPrioridad, prioridad, fechaRegistro, media, garantia, proximoMantenimiento, observaciones, sede, periodoGarantiaMeses, areaPerteneciente, usuarioRegistro, sucursal );

        return casosDTO;
    }

    @Override
    public List<MediaDTO> imagenesToImagenesDTOList(List<Media> media) {
        if ( media == null ) {
            return null;
        }

        List<MediaDTO> list = new ArrayList<MediaDTO>( media.size() );
        for ( Media media1 : media ) {
            list.add( mediaToMediaDTO( media1 ) );
        }

        return list;
    }

    /**
     * Copies the fifteen scalar client fields one to one and converts the client's own branch
     * through sucursalesMapper. A null client gives null.
     */
    protected ClientesDTO clientesToClientesDTO(Clientes clientes) {
        if ( clientes == null ) {
            return null;
        }

        Integer id = null;
        String nombre = null;
        String apellido = null;
        String tipoDocumento = null;
        String numeroDocumento = null;
        String direccionLegal = null;
        String telefonosContacto = null;
        String representanteLegal = null;
        String urlweb = null;
        String celularesContacto = null;
        String correoElectronico = null;
        String rutaFotoCliente = null;
        String departamento = null;
        String provincia = null;
        String distrito = null;
        SucursalesDTO sucursal = null;

        id = clientes.getId();
        nombre = clientes.getNombre();
        apellido = clientes.getApellido();
        tipoDocumento = clientes.getTipoDocumento();
        numeroDocumento = clientes.getNumeroDocumento();
        direccionLegal = clientes.getDireccionLegal();
        telefonosContacto = clientes.getTelefonosContacto();
        representanteLegal = clientes.getRepresentanteLegal();
        urlweb = clientes.getUrlweb();
        celularesContacto = clientes.getCelularesContacto();
        correoElectronico = clientes.getCorreoElectronico();
        rutaFotoCliente = clientes.getRutaFotoCliente();
        departamento = clientes.getDepartamento();
        provincia = clientes.getProvincia();
        distrito = clientes.getDistrito();
        sucursal = sucursalesMapper.toDTO(clientes.getSucursal());

        ClientesDTO clientesDTO = new ClientesDTO( id, nombre, apellido, tipoDocumento, numeroDocumento, direccionLegal, telefonosContacto, representanteLegal, urlweb, celularesContacto, correoElectronico, rutaFotoCliente, departamento, provincia, distrito, sucursal );

        return clientesDTO;
    }

    /**
     * Walks from casos to prioridadAtencion to id and returns null at the first missing link; for
     * example, a case whose priority is unset gives idPrioridad null.
     */
    private Integer casosPrioridadAtencionId(Casos casos) {
        if ( casos == null ) {
            return null;
        }
        PrioridadAtencion prioridadAtencion = casos.getPrioridadAtencion();
        if ( prioridadAtencion == null ) {
            return null;
        }
        Integer id = prioridadAtencion.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Same guarded walk as casosPrioridadAtencionId, ending at the priority's descripcion.
     */
    private String casosPrioridadAtencionDescripcion(Casos casos) {
        if ( casos == null ) {
            return null;
        }
        PrioridadAtencion prioridadAtencion = casos.getPrioridadAtencion();
        if ( prioridadAtencion == null ) {
            return null;
        }
        String descripcion = prioridadAtencion.getDescripcion();
        if ( descripcion == null ) {
            return null;
        }
        return descripcion;
    }

    /**
     * Reduces a profile to its id and nombre. The modulos list of the result is always null, so
     * module data never reaches the DTO through this path.
     */
    protected PerfilesToUpdateDTO perfilesToPerfilesToUpdateDTO(Perfiles perfiles) {
        if ( perfiles == null ) {
            return null;
        }

        Integer id = null;
        String nombre = null;

        id = perfiles.getId();
        nombre = perfiles.getNombre();

        List<ModulosToUpdatePerfilesDTO> modulos = null;

        PerfilesToUpdateDTO perfilesToUpdateDTO = new PerfilesToUpdateDTO( id, nombre, modulos );

        return perfilesToUpdateDTO;
    }

    protected Set<PerfilesToUpdateDTO> perfilesSetToPerfilesToUpdateDTOSet(Set<Perfiles> set) {
        if ( set == null ) {
            return null;
        }

        // Capacity is size / 0.75 + 1 with a floor of 16, so the set holds every element without
        // rehashing at the default load factor. For 20 profiles, 20 / .75 = 26.67, which truncates
        // to 26; adding 1 gives 27.
        Set<PerfilesToUpdateDTO> set1 = new LinkedHashSet<PerfilesToUpdateDTO>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        // LinkedHashSet keeps the source set's iteration order. Whether two converted profiles
        // collapse into one depends on PerfilesToUpdateDTO equality.
        for ( Perfiles perfiles : set ) {
            set1.add( perfilesToPerfilesToUpdateDTO( perfiles ) );
        }

        return set1;
    }

    /**
     * Copies the user's scalar fields, converts the branch through sucursalesMapper and the
     * profiles through perfilesSetToPerfilesToUpdateDTOSet, and returns null for a null user.
     */
    protected UsuariosDTO usuariosToUsuariosDTO(Usuarios usuarios) {
        if ( usuarios == null ) {
            return null;
        }

        Integer id = null;
        String usuario = null;
        String nombres = null;
        String tipoDocumento = null;
        String numeroDocumento = null;
        String direccion = null;
        String email = null;
        String celulares = null;
        String telefonos = null;
        SucursalesDTO sucursal = null;
        Set<PerfilesToUpdateDTO> perfiles = null;

        id = usuarios.getId();
        usuario = usuarios.getUsuario();
        nombres = usuarios.getNombres();
        tipoDocumento = usuarios.getTipoDocumento();
        numeroDocumento = usuarios.getNumeroDocumento();
        direccion = usuarios.getDireccion();
        email = usuarios.getEmail();
        celulares = usuarios.getCelulares();
        telefonos = usuarios.getTelefonos();
        sucursal = sucursalesMapper.toDTO(usuarios.getSucursal());
        perfiles = perfilesSetToPerfilesToUpdateDTOSet( usuarios.getPerfiles() );

        // No source is read for the distributor, so every UsuariosDTO built here carries a null
        // distribuidor.
        DistribuidoresDTO distribuidor = null;

        UsuariosDTO usuariosDTO = new UsuariosDTO( id, usuario, nombres, tipoDocumento, numeroDocumento, direccion, email, celulares, telefonos, distribuidor, sucursal, perfiles );

        return usuariosDTO;
    }

    /**
     * Only the null check reads the input: any non-null Media becomes a MediaDTO whose imagenes
     * and videos are both null.
     */
    protected MediaDTO mediaToMediaDTO(Media media) {
        if ( media == null ) {
            return null;
        }

        List<ImagenDTO> imagenes = null;
        List<VideoDTO> videos = null;

        MediaDTO mediaDTO = new MediaDTO( imagenes, videos );

        return mediaDTO;
    }
}
