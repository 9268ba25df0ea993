// Stand-in for Google Maps, which draws through Google Play services: it keeps what the app gives the map and draws nothing.
package com.google.android.gms.maps;

/**
 * Told when a map is ready for use.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
