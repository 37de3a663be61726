/*
 * Shows one marker at the destination the opening screen passes in and centres the map on it.
 * onCreate reads the coordinates into destination before it asks the fragment for its map, so
 * onMapReady, which the map calls back later, finds the point already set.
 */
package com.garnerel.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garnerel.R;

/**
 * The task's destination on a map, from TaskViewActivity's Double extras "DLatitude" and
 * "DLongitude". The back arrow and back close it.
 */
public class TaskViewMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    LinearLayout backArrow;
    LatLng destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskview_map);
        backArrow = (LinearLayout) findViewById(R.id.taskMap_back_arrow);

        // A missing extra reads as 0, so without both extras the marker sits at latitude 0,
        // longitude 0.
        destination = new LatLng(getIntent().getDoubleExtra("DLatitude", 0), getIntent().getDoubleExtra("DLongitude", 0));

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment comes from the layout, so this lookup has to come after setContentView; the
        // map itself arrives later through onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.task_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(destination));
        // moveCamera jumps straight to the point at zoom 15 with no animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 15));
    }
}
