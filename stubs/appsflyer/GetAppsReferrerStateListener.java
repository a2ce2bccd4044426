// Stand-in for the listener of Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer),
// which no registry here serves. AppsFlyer's SDK holds a class implementing it, which the JVM cannot
// load without the interface. Its client class stays absent, as on a device without that library:
// the SDK looks the client up by name, does not find it and skips the GetApps referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
