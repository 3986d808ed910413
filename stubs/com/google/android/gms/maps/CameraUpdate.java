/*
 * Stand-in for Google Maps (Google Play services), which needs Play services and a map renderer on a
 * device. It keeps what the app asks of the map, so that a run can read it back; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A move of the camera to a target. */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
