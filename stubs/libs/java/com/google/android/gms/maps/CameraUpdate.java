// Stand-in for Google Maps' CameraUpdate (the Maps SDK is not served here): a change of camera target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    /** A null target keeps the target, a NaN zoom keeps the zoom; zoomBy is added to the zoom. */
    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition(target != null ? target : camera.target,
                (Float.isNaN(zoom) ? camera.zoom : zoom) + zoomBy);
    }
}
