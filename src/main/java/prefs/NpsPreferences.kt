package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The NPS manager's own preferences: which surveys were shown or answered, and the flag that turns
 * NPS off for good.
 */
class NpsPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("nps_preferences", Context.MODE_PRIVATE)

    fun isDisabled(): Boolean = sharedPreferences.getBoolean("should_nps_be_disabled", false)
}
