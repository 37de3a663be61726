// Stand-in for Play services' com.google.android.gms.location.LocationSettingsResponse (no Play services here).
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
