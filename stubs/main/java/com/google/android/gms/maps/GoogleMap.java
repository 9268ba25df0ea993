// Stand-in for Google Maps, which draws through Google Play services: it keeps what the app gives the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map: it keeps its style, its markers and where its camera points.
 */
public class GoogleMap {

    private MapStyleOptions mapStyle;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }
}
