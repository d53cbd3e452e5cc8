// Stand-in for Google Play Services' GooglePlayServicesUtil: Play Services are always there
// (0 = available), since the stand-ins in stubs/ take their place.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
