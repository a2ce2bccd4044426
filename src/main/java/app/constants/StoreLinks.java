/*
 * Holds one store listing Uri, parsed once when the class loads.
 */
package app.constants;

import android.net.Uri;

public abstract class StoreLinks {
    public static final Uri PLAY_STORE_URI = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
}
