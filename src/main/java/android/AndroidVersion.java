/*
 * Exposes the device SDK level as a static value computed once at class load, along with a shared
 * singleton instance. Callers read sdkInt directly and must handle null, which also covers running
 * off Android.
 */
package android;

import org.jetbrains.annotations.NotNull;

public final class AndroidVersion {
    @NotNull
    public static final AndroidVersion instance = new AndroidVersion();
    public static final Integer sdkInt;

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
    static {
        Integer num;
        Object obj = null;
        try {
            Object obj2 = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj2 instanceof Integer) {
                obj = obj2;
            }
            num = (Integer) obj;
        } catch (Throwable unused) {
            num = null;
        }
        sdkInt = num != null && num.intValue() > 0 ? num : null;
    }
}
