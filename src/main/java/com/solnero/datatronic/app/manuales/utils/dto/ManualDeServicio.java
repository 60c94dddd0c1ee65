/*
 * Service manual entry in the stored JSON: a file URL and a status flag.
 */
package com.solnero.datatronic.app.manuales.utils.dto;

public record ManualDeServicio(String url, Boolean status) {
}
