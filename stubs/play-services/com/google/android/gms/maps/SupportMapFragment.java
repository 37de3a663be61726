// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (no Play services here):
// a Fragment whose view draws its GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas);
            }
        };
        map.attach(view);
        return view;
    }

    /** Hands the map to the callback on the main thread, as Play services does once the map is up. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
