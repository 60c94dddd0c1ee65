/*
 * Contract for entities that can take attached Media records.
 */
package com.solnero.datatronic.app.common.mediaEntity;

import com.solnero.datatronic.app.media.entity.Media;

public interface MediaEntity {
    public void addMedia(Media media);
}
