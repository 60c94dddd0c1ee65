/*
 * Loads an active user by login name for Spring Security authentication. The repository query
 * returns only users whose status is true. An unknown name and a disabled one therefore both end
 * in UsernameNotFoundException with the same message.
 */
package com.solnero.datatronic.security.implementations;

import com.solnero.datatronic.app.user.usuario.entity.Usuarios;
import com.solnero.datatronic.app.user.usuario.repository.UsuarioRepositorio;

import jakarta.transaction.Transactional;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserDetailLoaderImpl implements UserDetailsService {

	private static final Logger log = LoggerFactory.getLogger(UserDetailLoaderImpl.class);
	
	private final UsuarioRepositorio usuarioRepositorio;

	
	@Override
	@Transactional
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		Usuarios usuario = usuarioRepositorio.findByUsuarioAndStatusTrue(username)
				.orElseThrow(() -> {
					log.error("El usuario no está registrado");
					return new UsernameNotFoundException("El usuario no está registrado");
				});
		// Calling size() forces the perfiles collection to load while the transaction is still
		// open, so it can be read after this method returns.
		usuario.getPerfiles().size();
		return usuario;
	}


}
