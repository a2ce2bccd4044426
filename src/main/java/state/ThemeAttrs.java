/*
 * Static helpers: a DEFAULT of 0, two identical int equality checks, and a lookup of one
 * attribute's resource id.
 */
package state;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeAttrs {

    public static final int DEFAULT = 0;

    public static final boolean isSameValue(int n, int m) {
        return n == m;
    }

    public static final boolean isSameValueAlt(int n, int m) {
        return n == m;
    }

    // Resolves the attribute against the activity animation style, -1 when it is not set
    public static int getThemeResourceId(Context context, int iconId){
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[] {iconId});
        int resId = array.getResourceId(0, -1);
        // Recycled only after getResourceId has read the id, and never touched afterwards.
        array.recycle();
        return resId;
    }
}
