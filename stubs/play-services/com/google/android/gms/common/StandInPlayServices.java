package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the device's Google Play services, which this host does not have: they report as
 * installed and current, so the store's billing (itself the stand-in client here) can be used.
 */
public final class StandInPlayServices extends GoogleApiAvailability {
    @Override public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Override public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
