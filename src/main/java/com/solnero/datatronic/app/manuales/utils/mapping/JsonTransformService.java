/*
 * Spring component exposing two converters between objects and JSON text, selectable through
 * MapStruct @Named qualifiers. One turns any object into a string; the other turns a string into a
 * ManualDetailedDTO.
 */
package com.solnero.datatronic.app.manuales.utils.mapping;

import com.solnero.datatronic.app.manuales.dto.ManualDetailedDTO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.mapstruct.Named;
import org.springframework.stereotype.Component;

@Named("JsonTransform")
@Component
public class JsonTransformService {

    private final ObjectMapper objectMapper;

    /**
     * A checked JsonProcessingException is rethrown inside an unchecked RuntimeException, so
     * mapping code calling this method need not declare it; fromJson does the same.
     */
    @Named("ObjectToString")
    public String toJson(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Named("StringToObject")
    public ManualDetailedDTO fromJson(String string) {
        try {
            return objectMapper.readValue(string, ManualDetailedDTO.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    public JsonTransformService(final ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }
}
