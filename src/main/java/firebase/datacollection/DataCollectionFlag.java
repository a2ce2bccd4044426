/*
 * Settles the data collection default once, in the constructor, and stores it in a final field, so
 * later preference changes are not seen here. A value saved in the per-key preferences file wins.
 * If none is saved, the manifest meta-data is used. If that value is missing or the package can't
 * be found, the result is true.
 */
package firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ContextDefaults;
import compat.ContextResolver;

/**
 * Reads whether data collection is enabled by default, first from shared
 * preferences and otherwise from the manifest meta-data.
 */
public final class DataCollectionFlag {

    public final boolean dataCollectionEnabled;

    public DataCollectionFlag(Context context, String persistenceKey) {
        Object lock = ContextDefaults.lock;
        Context global = ContextResolver.resolve(context);
        // The file name ends in persistenceKey, so each key reads its own file; mode 0 is
        // MODE_PRIVATE.
        SharedPreferences prefs = global.getSharedPreferences(
                "com.google.firebase.common.prefs:" + persistenceKey, 0);
        boolean enabled;
        // contains is checked first because getBoolean would return its default of true for a
        // missing key and hide the manifest value.
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to manifest meta-data; absent → default true.
            enabled = true;
            try {
                PackageManager pm = global.getPackageManager();
                if (pm != null) {
                    ApplicationInfo info = pm.getApplicationInfo(global.getPackageName(),
                            PackageManager.GET_META_DATA);
                    // The key check matters because Bundle.getBoolean returns false for a missing
                    // key, which would turn the default off.
                    if (info != null && info.metaData != null
                            && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
