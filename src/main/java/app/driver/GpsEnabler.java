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

import g3.b_2;
import g3.i_2;

import x3.l_2;
import x3.m_2;
import x3.n_2;
import x3.q_2;

/**
 * When GPS is off, checks the location settings and, if a resolution is offered, shows it from the
 * activity.
 */
public class GpsEnabler {

    private Context context;
    private LocationManager locationManager;
    private q_2 settingsClient;
    private LocationRequest locationRequest;
    private m_2 settingsRequest;

    public GpsEnabler(Context context)
    {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = l_2.c(context);

        locationRequest = LocationRequest.create();
        locationRequest.p(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.o(10000);
        locationRequest.n(2000);
        m_2.a_2 builder = new m_2.a_2().a(locationRequest);
        settingsRequest = builder.b();
        builder.c(true);
    }

    public void checkLocationSettings(final Callback callback)
    {
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // If GPS is already on, the callback gets success at once without the settings check.
        if(!gpsEnabled) {
            settingsClient.q(settingsRequest)
                    .g(new e4.f_2<n_2>() {
                        @Override
                        public void c(n_2 response) {
                            //Success Perform Task Here
                            if (callback != null)
                                callback.onResult(true);
                        }
                    })
                    .d(new e4.e_2() {
                        // No failure path calls the callback, so callers get no result at all, not
                        // false.
                        @Override
                        public void a(Exception e) {
                            // Every failure is cast to read its status code; a failure of any
                            // other type throws ClassCastException here.
                            int statusCode = ((b_2) e).b();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        i_2 rae = (i_2) e;
                                        // Request code 1001 must match what the activity checks in
                                        // onActivityResult; a context that is not an Activity
                                        // makes this cast throw.
                                        rae.c((Activity) context, 1001);
                                    } catch (IntentSender.SendIntentException sie) {
                                        Log.i(TAG, "PendingIntent unable to execute request.");
                                    }
                                    break;
                                // No dialog can resolve this case, so the only result is a log
                                // line.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.";
                                    Log.e(TAG, errorMessage);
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
     * Only ever called with true in this class.
     */
    public interface Callback{
        void onResult(boolean success);
    }
}
