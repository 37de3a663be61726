package com.garnerel.Activity;

import a4.a_2;
import a4.f_2;
import a4.h_2;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.garnerel.Model.Task;
import com.garnerel.R;

import d.b_2;

import app.driver.GpsEnabler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import x3.l_2;
import x5.e_2;

public class MainMapActivity extends b_2 implements y3.d_2 {
    y3.c_2 map;
    private ArrayList<LatLng> taskLatLngs;
    ImageView currentLocationButton;
    LinearLayout backArrow;
    ImageView closeButton;
    double firstLongitude, firstLatitude;

    private a_2 createMarkerIcon(Context context, int vectorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, vectorResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return a4.b_2.a(bitmap);
    }



    private void initMap() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
            return;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) v().g0(R.id.track_map);
        mapFragment.G1(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_map_screen);

            backArrow = (LinearLayout) findViewById(R.id.mainMap_back_arrow);
            closeButton = (ImageView) findViewById(R.id.mapClose);
            currentLocationButton = (ImageView) findViewById(R.id.icon_currentLocation);
            l_2.a(this);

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

                        String str = SplashScreenActivity.preferences.getString("selecteddateKey", "");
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
                return LoginActivity.database.taskDao().getTasksByDate(date_filterDB);
            }
            @Override
            protected void onPostExecute(List<Task> employeeList) {
                Log.e("task_Date", new e_2().p(employeeList));
                if (employeeList.size() != 0) {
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
                        map.a(new h_2()
                                .z(taskLatLngs.get(j))
                                .A("Marker")
                                .v(createMarkerIcon(MainMapActivity.this, R.drawable.ic_location_task))
                        );
                        map.c(y3.b_2.c(10));
                        map.d(y3.b_2.a(taskLatLngs.get(j)));
                        map.c(y3.b_2.a(taskLatLngs.get(j)));
                        map.c(y3.b_2.b(taskLatLngs.get(j), 10));

                    }

                }

            }

        }.execute();
    }

    @Override
    public void l(y3.c_2 googleMap) {
        map = googleMap;
        map.e(f_2.l(this, R.raw.mark_style));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        } else {

            try {
                String str = SplashScreenActivity.preferences.getString("selecteddateKey", "");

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
                l_2.b(getApplicationContext());

                for (int i = 0; i < taskLatLngs.size(); i++) {
                    Log.e("latlong", taskLatLngs.toString());
                    map.a(new h_2()
                            .z(taskLatLngs.get(i))
                            .A("Marker")
                            .v(createMarkerIcon(this, R.drawable.ic_location_task))
                    );
                    map.d(y3.b_2.a(taskLatLngs.get(i)));
                    map.c(y3.b_2.b(taskLatLngs.get(i), 10));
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
