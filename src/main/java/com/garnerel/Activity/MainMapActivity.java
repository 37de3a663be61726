package com.garnerel.Activity;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.garnerel.Model.Task;
import com.garnerel.R;

import app.driver.GpsEnabler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

public class MainMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    GoogleMap map;
    private ArrayList<LatLng> taskLatLngs;
    ImageView currentLocationButton;
    LinearLayout backArrow;
    ImageView closeButton;
    double firstLongitude, firstLatitude;

    private BitmapDescriptor createMarkerIcon(Context context, int vectorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, vectorResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }



    private void initMap() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
            return;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.track_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_map_screen);

            backArrow = (LinearLayout) findViewById(R.id.mainMap_back_arrow);
            closeButton = (ImageView) findViewById(R.id.mapClose);
            currentLocationButton = (ImageView) findViewById(R.id.icon_currentLocation);
            LocationServices.getFusedLocationProviderClient(this);

            taskLatLngs = new ArrayList<>();
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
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
                    try {

                        String str = SplashScreenActivity.loginPref.getString("selecteddateKey", "");
                        if (str.equalsIgnoreCase("")) {
                            Log.e("filter", "empty");
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                            Date date_filterDB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate);
                            Log.e("date_filterDB 3", String.valueOf(date_filterDB));
                            loadTaskMarkers(date_filterDB);

                        } else {
                            Log.e("filter", "not empty");
                            Date date_filterDB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
                            loadTaskMarkers(date_filterDB);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            initMap();


    }



    @SuppressLint("StaticFieldLeak")
    private void loadTaskMarkers(final Date date_filterDB) {
        new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... query) {
                return LoginActivity.database.getTaskDao().getTasksByDate(date_filterDB);
            }
            @Override
            protected void onPostExecute(List<Task> employeeList) {
                Log.e("task_Date", new Gson().toJson(employeeList));
                // The points are rebuilt from this result, and markers go on the map only once
                // onMapReady has set it.
                taskLatLngs.clear();
                if (employeeList.size() != 0 && map != null) {
                    for (int i = 0; i < employeeList.size(); i++) {
                        LatLng latLng = new LatLng(employeeList.get(i).getAddress_lat(), employeeList.get(i).getAddress_long());
                        Log.e("latlong", latLng.toString());
                        taskLatLngs.add(latLng);
                        if (firstLatitude == 0.0) {
                            firstLatitude = employeeList.get(i).getAddress_lat();
                            firstLongitude = employeeList.get(i).getAddress_long();
                        }
                    }

                    for (int j = 0; j < taskLatLngs.size(); j++) {
                        Log.e("latlong", taskLatLngs.toString());
                        map.addMarker(new MarkerOptions()
                                .position(taskLatLngs.get(j))
                                .title("Marker")
                                .icon(createMarkerIcon(MainMapActivity.this, R.drawable.ic_location_task))
                        );
                        map.animateCamera(CameraUpdateFactory.zoomTo(10));
                        map.moveCamera(CameraUpdateFactory.newLatLng(taskLatLngs.get(j)));
                        map.animateCamera(CameraUpdateFactory.newLatLng(taskLatLngs.get(j)));
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(taskLatLngs.get(j), 10));

                    }

                }

            }

        }.execute();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mark_style));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        } else {

            try {
                String str = SplashScreenActivity.loginPref.getString("selecteddateKey", "");

                Date date_filterDB;
                if (str.equalsIgnoreCase("")) {

                    Log.e("filter", "empty");
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    date_filterDB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate);
                    Log.e("date_filterDB 3", String.valueOf(date_filterDB));

                } else {

                    Log.e("filter", "not empty");

                    date_filterDB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
                }
                loadTaskMarkers(date_filterDB);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                LocationServices.getFusedLocationProviderClient(getApplicationContext());

                for (int i = 0; i < taskLatLngs.size(); i++) {
                    Log.e("latlong", taskLatLngs.toString());
                    map.addMarker(new MarkerOptions()
                            .position(taskLatLngs.get(i))
                            .title("Marker")
                            .icon(createMarkerIcon(this, R.drawable.ic_location_task))
                    );
                    map.moveCamera(CameraUpdateFactory.newLatLng(taskLatLngs.get(i)));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(taskLatLngs.get(i), 10));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled){
            GpsEnabler gpsEnabler = new GpsEnabler(this);
            gpsEnabler.checkLocationSettings(new GpsEnabler.Callback() {
                @Override
                public void onResult(boolean enabled) {
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initMap();
        }
    }
}
