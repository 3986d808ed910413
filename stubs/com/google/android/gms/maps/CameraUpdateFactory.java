/*
 * Stand-in for Google Maps (Google Play services), which needs Play services and a map renderer on a
 * device. It keeps what the app asks of the map, so that a run can read it back; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
