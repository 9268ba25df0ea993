// Stand-in for Google Maps, which draws through Google Play services: it keeps what the app gives the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Makes camera updates.
 */
public class CameraUpdateFactory {

    /** A move that centres the camera on the point. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
