/*
 * Stand-in for Google Maps (Google Play services), which needs Play services and a map renderer on a
 * device. It keeps what the app asks of the map, so that a run can read it back; it draws nothing.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
