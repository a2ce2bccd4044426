// Stand-in for AppsFlyer's optional licence-verification module (com.appsflyer:lvl), which no
// registry here serves. The SDK links against it (AppsFlyerLib.init loads a class that implements
// resultListener), so without it the JVM refuses to load that class. Like a licence server that
// cannot be reached, it always refuses: every check ends in onLvlFailure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification is not available"));
    }
}
