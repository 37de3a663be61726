/*
 * Reads a one-off location from Android's LocationManager when constructed. It prefers the network
 * provider and turns to GPS only when the network has no last known fix. requestLocation records
 * which providers are on, asks for missing permissions, registers itself as a listener, reads
 * getLastKnownLocation, then unregisters, which is why the listener callbacks can stay empty. The
 * getters return the stored coordinates, refreshed from lastLocation when it is set, or 0.0 if no
 * fix was read. Although it extends Service, it is built directly with a Context.
 */
package app.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class LocationService extends Service implements LocationListener {

    private final Context context;

    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Becomes true when either provider is enabled, even if no fix is found afterwards.
     */
    boolean locationAvailable = false;

    /**
     * Set only from the network provider. A GPS fix fills latitude and longitude but leaves this
     * null.
     */
    Location lastLocation;


    double latitude;
    double longitude;

    protected LocationManager locationManager;

    /**
     * requestLocation runs inside the constructor, so the getters reflect the state at
     * construction unless requestLocation is called again.
     */
    public LocationService(Context context){
        this.context = context;
        requestLocation();
    }

    public boolean isLocationAvailable(){
        return locationAvailable;
    }

    public double getLatitude()
    {
        if(lastLocation != null)
            latitude = lastLocation.getLatitude();
        return latitude;
    }

    public double getLongitude()
    {
        if(lastLocation != null)
            longitude = lastLocation.getLongitude();
        return longitude;
    }

    public Location requestLocation()
    {
        try{
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(!gpsEnabled && !networkEnabled){
                // no location provider is enabled
            }else
            {
                this.locationAvailable = true;

                if(networkEnabled){
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // The permission request returns at once without waiting for the user's
                        // answer, and the cast needs an Activity context. If permission is still
                        // missing, requestLocationUpdates throws SecurityException, the catch
                        // block prints it, and lastLocation is returned as it stands.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }

                    // At most one update every 60000 ms (1000 * 60), and only after 10 metres of
                    // movement.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 10, this);
                    Log.d("Network", "Network");

                    if(locationManager != null){
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if(lastLocation != null){
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                if(gpsEnabled){
                    // GPS is consulted only when the network provider gave no last known location.
                    if(lastLocation == null){

                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                        }

                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 10, this);
                        Log.e("GPS Enabled", "GPS Enabled");

                        if(locationManager != null){
                            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if(gpsLocation != null){
                                latitude = gpsLocation.getLatitude();
                                longitude = gpsLocation.getLongitude();
                            }
                        }
                    }
                }
                // The last known locations are read; stop the updates, which nothing here uses,
                // so the manager does not keep this listener and its context.
                locationManager.removeUpdates(this);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null when no network fix was read, even if GPS supplied the coordinates that the getters
        // return.
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
