/*
 * Exposes the device SDK level, read once when the class loads. It uses reflection, with no
 * compile-time link to Android classes, so it also loads where those classes are absent.
 */
package app.device;

import org.jetbrains.annotations.NotNull;

public final class AndroidVersion {
    @NotNull
    public static final AndroidVersion instance = new AndroidVersion();
    /**
     * Null means unknown, so callers must null-check before comparing against an API level.
     */
    public static final Integer sdkInt;

    // Reads Build.VERSION.SDK_INT reflectively; stays null when unavailable or not positive
    static {
        Integer found;
        Integer result = null;
        Integer candidate;
        try {
            // Any failure, such as a missing class outside Android, is caught and leaves found
            // null.
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                candidate = (Integer) obj;
            } else {
                candidate = null;
            }
            found = candidate;
        } catch (Throwable th) {
            found = null;
        }
        if (found != null) {
            if (found.intValue() > 0) {
                result = found;
            } else {
                result = null;
            }
        }
        sdkInt = result;
    }
}
