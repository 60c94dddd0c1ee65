/*
 * Answers whether the user of the current request holds a named permission. It reads the
 * authentication from Spring Security's thread-bound context. Only an authenticated principal that
 * is a Usuarios is checked; that user's permission names are then fetched from the repository on
 * every call.
 */
package com.solnero.datatronic.security.custom;

import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioPermisosRepository;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@AllArgsConstructor
@Service
public class PermisoCuztomService {
	
	private final UsuarioPermisosRepository usuarioPermisosRepository;

	public boolean hasPermisson(String permiso) {
		//obtenemos la autenticacion de la peticion
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		
		// A request with no authentication, or one not yet authenticated, is denied rather than
		// raising an error.
		if(authentication == null ||  !authentication.isAuthenticated()) {
			return false;
		}
		
		if(!(authentication.getPrincipal() instanceof Usuarios usuario)) {
			return false;
		}
		
		//obtenemos el id del usuario
		Long usuarioId = usuario.getId().longValue();
		
		//obtenemos los permisos del usuario 
		List<String> permisos = this.usuarioPermisosRepository.findOnlyPermisosNameByUsuarioId(usuarioId);
		
		// The match is exact and case-sensitive: "VER_USUARIOS" does not match "ver_usuarios".
		return permisos.contains(permiso);
	}

}
