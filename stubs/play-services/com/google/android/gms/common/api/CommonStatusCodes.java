// Stand-in for Play services' com.google.android.gms.common.api.CommonStatusCodes (no Play services here).
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int RESOLUTION_REQUIRED = 6;

    protected CommonStatusCodes() {
    }
}
