// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (no Play services here).
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    /** The stand-in's own constructor, used by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** The stand-in's own accessor: the map's renderer draws this image (null: the default pin). */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
