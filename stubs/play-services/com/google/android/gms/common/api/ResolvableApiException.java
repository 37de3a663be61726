// Stand-in for Play services' com.google.android.gms.common.api.ResolvableApiException (no Play services here).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    /** Starts the status's resolution; its result comes to the activity's onActivityResult with requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(mStatus.getResolution().getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
