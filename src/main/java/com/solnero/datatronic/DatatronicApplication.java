/*
 * Boots the Spring application: main passes its arguments to SpringApplication, which starts the
 * context from this package.
 */
package com.solnero.datatronic;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DatatronicApplication {

	public static void main(String[] args) {
		SpringApplication.run(DatatronicApplication.class, args);
	}

}
