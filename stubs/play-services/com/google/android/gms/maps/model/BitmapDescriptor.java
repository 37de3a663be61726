// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (no Play services here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The stand-in's own accessor: the map's renderer draws this image. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
