/*
 * Exposes HTTP endpoints under /usuarios that list, fetch, create, update and delete users and
 * read or assign their permissions and modules. Each handler unwraps its path, query or body
 * input, passes it to the injected ServicioUsuarios and wraps the result in a 200 response. Write
 * handlers return a one-entry message map instead of data. Most handlers carry a CheckPermission
 * tag naming a usuarios action such as read, write, update or delete.
 */
package com.solnero.datatronic.app.user.usuario.controller;

import com.solnero.datatronic.app.user.usuario.dto.PermisosSegunModuloDTO;
import com.solnero.datatronic.app.user.usuario.dto.UsuariosDTO;
import com.solnero.datatronic.app.user.usuario.projection.ModulosOfUsuarioProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioDetailedProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioFullProjection;
import com.solnero.datatronic.app.user.usuario.projection.UsuarioProjection;
import com.solnero.datatronic.app.user.usuario.request.UsuarioPermisosRequest;
import com.solnero.datatronic.app.user.usuario.request.UsuarioRequest;
import com.solnero.datatronic.app.user.usuario.service.ServicioUsuarios;
import com.solnero.datatronic.security.custom.CheckPermission;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/usuarios")
@RequiredArgsConstructor
public class UsuarioController {

    /**
     * Injected through the Lombok-generated constructor because the field is final.
     */
    private final ServicioUsuarios servicioUsuarios;

    @GetMapping
    @CheckPermission(permiso = "usuarios:read")
    public ResponseEntity<List<UsuarioProjection>> getUsuarios(){
        return ResponseEntity.ok(servicioUsuarios.obtenerUsuarios());
    }

    /**
     * Pages and searches the users of one sucursal id. The page, size and sort query parameters
     * override the defaults of page 0 and ten rows with the highest id first, and keyword stays
     * null when omitted.
     */
    @GetMapping("sucursal/{id}")
    @CheckPermission(permiso = "usuarios:read")
    public ResponseEntity<Page<UsuariosDTO>> getUsuariosBySucursal(
            @PageableDefault(page=0, size=10, sort = "id", direction = Sort.Direction.DESC)
            Pageable pageable,
            @PathVariable Integer id,
            @RequestParam(required = false) String keyword
    ){
        return ResponseEntity.ok(servicioUsuarios.obtenerUsuariosBySucursal(pageable, id, keyword));
    }

    @GetMapping("/detailed/{id}")
    @CheckPermission(permiso = "usuarios:read")
    public ResponseEntity<UsuarioDetailedProjection> getUsuarioDetailedById(@PathVariable Integer id){
        return ResponseEntity.ok(servicioUsuarios.obtenerUsuarioPorIdDetailed(id));
    }

    /**
     * Maps /full/{id} and returns the full projection, while the handler above returns the
     * detailed one.
     */
    @GetMapping("/full/{id}")
    @CheckPermission(permiso = "usuarios:read")
    public ResponseEntity<UsuarioFullProjection> getUsuarioById(@PathVariable Integer id){
        return ResponseEntity.ok(servicioUsuarios.obtenerFullUsuarioPorId(id));
    }

    /**
     * Reads the user id from a JSON body such as {"idusuario": 5} rather than from the path. A
     * missing key makes get return null, which goes to the service unchanged.
     */
    @PostMapping("/permisos")
    @CheckPermission(permiso = "usuarios:read")
    public ResponseEntity<List<PermisosSegunModuloDTO>> getUsuariosWithPermissionsById(@RequestBody Map<String, Integer> idusuario){
        return ResponseEntity.ok(servicioUsuarios.obtenerUsuariosWithPermissionsById(idusuario.get("idusuario")));
    }

    /**
     * The request carries the user id and the permission ids. The service call runs before the
     * reply is built, so an exception it throws skips the success message.
     */
    @PostMapping("/asignarpermisos")
    @CheckPermission(permiso = "usuarios:write")
    public ResponseEntity<Map<String, String>> asignarPermisos(@RequestBody UsuarioPermisosRequest usuarioPermisosRequest){
        servicioUsuarios.asignarPermisos(usuarioPermisosRequest.getIdusuario(), usuarioPermisosRequest.getIdpermisos());
        return ResponseEntity.ok().body(Map.of("message", "Permisos asignados")) ;
    }

    @PostMapping
    @CheckPermission(permiso = "usuarios:write")
    public ResponseEntity<Map<String, String>> registrarUsuario(@RequestBody UsuarioRequest usuarioRequest){
        servicioUsuarios.registrarUsuario(usuarioRequest);
        return ResponseEntity.ok().body(Map.of("message", "Usuario registrado")) ;
    }

    /**
     * Takes the user id from the same body shape as the permisos endpoint and carries no
     * CheckPermission tag.
     */
    @PostMapping("/modulos")
    public ResponseEntity<List<ModulosOfUsuarioProjection>> getModulosOfUsuario(@RequestBody Map<String, Integer> idusuario){
        return ResponseEntity.ok(servicioUsuarios.findModulosByUsuarioId(idusuario.get("idusuario")));
    }

    /**
     * The id comes from the path and the new field values from the body, and both go to the
     * service together.
     */
    @PutMapping("/{id}")
    @CheckPermission(permiso = "usuarios:update")
    public ResponseEntity<Map<String, String>> actualizarUsuario(@RequestBody UsuarioRequest usuarioRequest, @PathVariable Integer id){
        servicioUsuarios.actualizarUsuario(usuarioRequest, id);
        return ResponseEntity.ok().body(Map.of("message", "Usuario actualizado")) ;
    }

    /**
     * The reply holds only a confirmation message, not the deleted user's data.
     */
    @DeleteMapping("/{id}")
    @CheckPermission(permiso = "usuarios:delete")
    public ResponseEntity<Map<String, String> > eliminarUsuario(@PathVariable Integer id){
        servicioUsuarios.eliminarUsuario(id);
        return ResponseEntity.ok().body(Map.of("message", "Usuario eliminado")) ;
    }
}
