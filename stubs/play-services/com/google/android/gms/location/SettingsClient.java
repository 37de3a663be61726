// Stand-in for Play services' com.google.android.gms.location.SettingsClient (no Play services here):
// checks the requests against LocationManager's providers.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * A high-accuracy request needs the GPS provider, any other the GPS or network provider. Fails
     * with a ResolvableApiException (RESOLUTION_REQUIRED, resolved in the system location settings)
     * when the needed provider is off, with an ApiException (SETTINGS_CHANGE_UNAVAILABLE) when the
     * device has no such provider.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean needsGps = false;
        for (LocationRequest locationRequest : request.requests) {
            needsGps |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        boolean present = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                || (!needsGps && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER));
        boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || (!needsGps && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!present) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "no location provider for the request on this device", null)));
        }
        if (!enabled) {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                    "location provider off", settings)));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
