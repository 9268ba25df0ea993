// Stand-in for Google Maps, which draws through Google Play services: it keeps what the app gives the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A move of the map's camera, made by CameraUpdateFactory.
 */
public class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
