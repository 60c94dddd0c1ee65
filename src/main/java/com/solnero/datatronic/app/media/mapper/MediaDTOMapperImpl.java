/*
 * Spring bean for MediaDTOMapper that only inherits the interface's default splitting method.
 */
package com.solnero.datatronic.app.media.mapper;

import org.springframework.stereotype.Component;

@Component
public class MediaDTOMapperImpl implements MediaDTOMapper {



}
