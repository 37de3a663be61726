/*
 * Shows the history tasks on a styled Google map, with one custom marker for each entry in
 * HistoryActivity.allHistoryItems. The map is requested only once fine location permission is
 * granted. requestLocationPermission asks for it, and after a grant onRequestPermissionsResult
 * calls it again so the map fragment can load. onMapReady keeps the map, applies the raw style and
 * draws the markers. The location button and a RESULT_OK return with request code 1001 draw them
 * again. onResume shows the GpsEnabler prompt whenever the GPS provider is off.
 */
package com.garnerel.Activity;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.driver.GpsEnabler;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.garnerel.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class HistoryMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    LinearLayout mainBackArrow;
    ImageView closeButton, currentLocationButton;
    GoogleMap googleMap;

    /**
     * Rebuilt from the history list on each draw. It holds the parsed positions in list order.
     */
    private ArrayList<LatLng> latLngList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_map_screen);
        mainBackArrow = findViewById(R.id.mainMap_back_arrow);
        closeButton = findViewById(R.id.mapClose);
        currentLocationButton = findViewById(R.id.icon_currentLocation);

        LocationServices.getFusedLocationProviderClient(this);
        latLngList = new ArrayList<>();

        mainBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryMapActivity.this.finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws from the static list as it is now, and does so only if the map has
                // already loaded.
                Log.e("historyData", String.valueOf(HistoryActivity.allHistoryItems.size()));
                drawTaskMarkers();
            }
        });
        // Permission is checked on every create, so the map loads right away when it was granted
        // earlier.
        requestLocationPermission();
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void requestLocationPermission() {
        // Request code 200 must match the check in onRequestPermissionsResult. If the user denies
        // the permission, the map fragment never loads and no markers appear.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            /** Function to request Location Permission*/
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            /** Getting Map*/
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.track_map);
            fragment.getMapAsync(this);
        }
    }

    /**
     * Create a marker icon from a drawable resource
     */
    @SuppressWarnings("deprecation")
    private BitmapDescriptor createMarkerIcon(Context context, int resourceId) {

        // The drawable is drawn into a bitmap of its own intrinsic size so that fromBitmap can
        // turn it into a marker icon. The bounds must match that size, or the drawing comes out at
        // a different size.
        final Drawable markerDrawable = ContextCompat.getDrawable(context, resourceId);
        markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());

        final Bitmap bitmap = Bitmap.createBitmap(markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        markerDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Draw a marker for each history task address and move the camera to it
     */
    private void drawTaskMarkers() {

        // Draws nothing when the list is empty or the map is not loaded yet. Coordinates are text
        // parsed with Double.valueOf, so a non-numeric value throws; only the call from onMapReady
        // catches it.
        if (googleMap != null && HistoryActivity.allHistoryItems.size() != 0) {

            latLngList.clear();
            for (int i = 0; i < HistoryActivity.allHistoryItems.size(); i++) {

                Double lat = Double.valueOf(HistoryActivity.allHistoryItems.get(i).getAddressLat());
                Double lng = Double.valueOf(HistoryActivity.allHistoryItems.get(i).getAddressLong());

                LatLng latLng = new LatLng(lat, lng);
                Log.e("latlong", latLng.toString());

                latLngList.add(latLng);
            }
            /*
             * Draw task address markers
             */
            for (int i = 0; i < latLngList.size(); i++) {
                Log.e("latlong", latLngList.toString());
                MarkerOptions startMarker = new MarkerOptions()
                        .position(latLngList.get(i))
                        .title("Marker")
                        .icon(createMarkerIcon(HistoryMapActivity.this, R.drawable.ic_location_task));

                // Every marker moves the camera, so after the loop the view rests on the last
                // item's position at zoom 10.
                googleMap.addMarker(startMarker);
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0F));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLngList.get(i)));
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngList.get(i)));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(i), 10.0F));
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The field is set before drawing, because drawTaskMarkers draws nothing while it is null.
        this.googleMap = googleMap;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mark_style));

        // Either fine or coarse permission is enough to draw the markers here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
            drawTaskMarkers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // After a grant the method runs again, now finds the permission and loads the map. A
            // denial, or an empty result from a cancelled request, does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /*--------checking Permission Location Permission-------*/
                requestLocationPermission();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The redraw only places markers if the map has already loaded, because drawTaskMarkers
        // needs googleMap.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            drawTaskMarkers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*--------Enable GPS PopUp-------*/
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The check runs on every resume, so turning GPS off and coming back shows the prompt
        // again. The callback ignores the outcome.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            new GpsEnabler(this).checkLocationSettings(new GpsEnabler.Callback() {
                @Override
                public void onResult(boolean enabled) {

                }
            });
        }
    }
}
