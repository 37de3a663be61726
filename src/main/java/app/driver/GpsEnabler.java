/*
 * Makes sure device location is usable before the caller goes on. When the GPS provider is off, it
 * asks Google Play services to check a high-accuracy location request and offers the system dialog
 * that turns location on. The constructor builds the settings client and request once, and
 * checkLocationSettings reuses them for each check. It reports through Callback: synchronously
 * when GPS is already on, and later from the task listeners otherwise.
 */
package app.driver;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GpsEnabler {

    /**
     * Must be an Activity whenever a dialog is needed, because the failure path casts it to start
     * the resolution.
     */
    private Context context;
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;

    public GpsEnabler(Context context)
    {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = LocationServices.getSettingsClient(context);

        // High accuracy with a 10000 ms interval and a 2000 ms fastest interval. In this class the
        // request only describes the settings to check and receives no fixes.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks for the enable dialog to be offered whenever the settings check needs a change.
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public void checkLocationSettings(final Callback callback)
    {
        // Only the GPS provider is read here, so a device with network location on but GPS off
        // still goes through the settings check.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gpsEnabled) {
            // Task listeners added without an executor run on the main thread, so the callback
            // runs there when the check completes.
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse response) {
                            //Success Perform Task Here
                            if (callback != null)
                                callback.onResult(true);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        // A failure no dialog can resolve gives the callback false; a shown dialog
                        // reports through the activity's onActivityResult instead.
                        @Override
                        public void onFailure(Exception e) {
                            // The cast assumes the failure is an ApiException, whose status code
                            // picks the branch below.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        // 1001 is the request code that onActivityResult receives
                                        // for this dialog.
                                        rae.startResolutionForResult((Activity) context, 1001);
                                    } catch (IntentSender.SendIntentException sie) {
                                        Log.i(TAG, "PendingIntent unable to execute request.");
                                        if (callback != null)
                                            callback.onResult(false);
                                    }
                                    break;
                                // No dialog can resolve this case, so the result is a log line
                                // and false.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.";
                                    Log.e(TAG, errorMessage);
                                    // falls through: the callback gets false
                                default:
                                    if (callback != null)
                                        callback.onResult(false);
                            }
                        }
                    });
        }
        else{
            if (callback != null)
                callback.onResult(true);
        }
    }

    /**
     * Called with true when GPS is on or the settings check passes, and with false when the check
     * fails with no dialog to resolve it.
     */
    public interface Callback{
        void onResult(boolean success);
    }
}
