/*
 * Started background service that reports the device position while the user is logged in.
 * onCreate starts a Timer that fires at once and then every 30 seconds. Each tick is posted to a
 * Handler so the work runs on the service's thread instead of the timer thread. Each tick checks
 * the network and the "loggedKey" flag, then reads the last known location into the shared
 * "loginpref" preferences, then sends the stored coordinates to the server. State is shared
 * through the static SplashScreenActivity.sharedPreferences and the static timer. A 401 reply from
 * the server clears that state, stops the service and opens the login screen.
 */
package com.garnerel.Utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.garnerel.Activity.BaseActivity;
import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Model.LogoutModel;
import com.garnerel.R;

import app.driver.DriverApi;
import app.driver.RetrofitClient;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Response;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

public class ServiceClass extends Service {
    /**
     * Created along with the service object, so it is bound to the looper of the thread that
     * constructs the service. Ticks posted here run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set lazily by initLocationManager. requestLocationUpdates uses its own local LocationManager
     * instead.
     */
    private LocationManager locationManager = null;
    /**
     * Static so the 401 handling and the screens can cancel it. A cancelled Timer cannot schedule
     * again; only onCreate makes a new one.
     */
    public static Timer timer;
    private Double latitudeValue, longitudeValue;
    public String loggedState;
    FusedLocationProviderClient locationClient;

    /**
     * String forms of the coordinates, read back from preferences just before sending.
     */
    String latitude, longitude;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used by starting it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // Each onCreate replaces the static timer with a new one. A delay of 0 makes the first
        // tick immediate, then it repeats every 30000 ms.
        timer = new Timer();
        timer.scheduleAtFixedRate(new PeriodicLocationTask(), 0, 30000);
        initLocationManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onCreate again and creates a new timer.
        return START_STICKY;
    }

    private void initLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    // Runs every 30 seconds: refreshes the stored position and sends it while logged in
    class PeriodicLocationTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    Log.e("service is", "running");
                    if (isNetworkAvailable()) {
                        // The preferences are assigned to the static field on every tick, so
                        // sendLocation and the location listener can read them even if the splash
                        // screen never ran in this process.
                        SplashScreenActivity.sharedPreferences = getSharedPreferences("loginpref", Context.MODE_PRIVATE);
                        loggedState = SplashScreenActivity.sharedPreferences.getString("loggedKey", "");

                        if (loggedState.equalsIgnoreCase("true")) {
                            // getLastLocation completes later, on its listener. So sendLocation,
                            // running right after, sends the coordinates stored by an earlier
                            // tick, and each report lags one tick behind.
                            requestLocationUpdates();
                            sendLocation();
                        }
                    }
                    // Without a network this tick does nothing; the timer keeps running, so the
                    // ticks send again once the network is back.
                }
            });
        }
    }

    private void requestLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Whether GPS is enabled is captured once here. A fix is stored only if the GPS provider
        // was enabled at request time, whichever source the fused provider actually used.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Either location permission is enough. With neither granted, no location is requested and
        // the stored coordinates stay as they were.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation can deliver null when no fix is cached. In that case the
                    // previously stored coordinates are kept.
                    if (gpsEnabled && location != null) {
                        latitudeValue = location.getLatitude();
                        longitudeValue = location.getLongitude();
                        Log.e("latlong_s2", latitudeValue + " , " + longitudeValue);

                        SharedPreferences.Editor editor = SplashScreenActivity.sharedPreferences.edit();
                        editor.putString("latitudeKey", String.valueOf(latitudeValue));
                        editor.putString("longitudeKey", String.valueOf(longitudeValue));
                        // commit writes synchronously, so the values are on disk before the next
                        // tick reads them.
                        editor.commit();
                    }
                }
            });
        }
    }

    private void sendLocation() {
        {
            if (isNetworkAvailable()) {
                // A missing token reads as "" and is still sent.
                String authToken = SplashScreenActivity.sharedPreferences.getString("apitokenKey", "");
                latitude = SplashScreenActivity.sharedPreferences.getString("latitudeKey", "");
                longitude = SplashScreenActivity.sharedPreferences.getString("longitudeKey", "");
                // A latitude not stored yet, or stored as "0.0", is not sent.
                if (!latitude.equalsIgnoreCase("") && !latitude.equalsIgnoreCase("0.0")) {
                    // Sends the coordinate strings exactly as stored, together with the token and
                    // the language string resource.
                    RetrofitClient.getRetrofit().create(DriverApi.class).updateLocation(authToken, latitude, longitude, getResources().getString(R.string.send_language)).enqueue(new Callback<LogoutModel>() {
                        @Override
                        public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                            if (response.isSuccessful()) {
                                Log.e("latlong_update", new Gson().toJson(response.body()));
                                response.body().getStatusCode().toString();
                            } else {
                                try {
                                    // Parses the error body as JSON. If parsing fails or
                                    // status_code is missing, the exception is caught and only its
                                    // stack trace is printed.
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    String status = jsonObject.get("status_code").toString();
                                    // Session no longer valid: log out and return to the login screen
                                    if (status.equalsIgnoreCase("401")) {
                                        // Writes loggedKey as "false", then the clear below wipes
                                        // every key, including the token and coordinates.
                                        SharedPreferences.Editor editor = SplashScreenActivity.sharedPreferences.edit();
                                        editor.putString("loggedKey", "false");
                                        editor.commit();
                                        SharedPreferences.Editor editor2 = SplashScreenActivity.sharedPreferences.edit();
                                        editor2.clear();
                                        editor2.commit();
                                        Intent serviceIntent = new Intent(getApplicationContext(), ServiceClass.class);
                                        // Stops this service. It does not override onDestroy, so
                                        // the timer.cancel below is what actually stops the ticks.
                                        getApplicationContext().stopService(serviceIntent);
                                        NotificationManager notificationManager = BaseActivity.notificationManager;
                                        if (notificationManager != null) {
                                            // Removes the notifications posted through
                                            // BaseActivity's managers under these ids, when those
                                            // managers exist.
                                            notificationManager.cancel(35);
                                        }
                                        NotificationManager alertNotificationManager = BaseActivity.alertNotificationManager;
                                        if (alertNotificationManager != null) {
                                            alertNotificationManager.cancel(12);
                                        }
                                        if (timer != null) {
                                            // A cancelled Timer cannot be reused, so ticks only
                                            // resume after a later onCreate creates a new timer.
                                            timer.cancel();
                                        }
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        // NEW_TASK is required to start an activity from a
                                        // non-activity context such as the application context.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LogoutModel> call, Throwable t) {

                        }
                    });
                }

            }
        }
    }


    /**
     * Returns true only when there is an active network that is both available and connected. Any
     * exception while checking yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }
}
