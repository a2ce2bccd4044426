// Stand-in for the debug-menu library's preferences (prefs.DebugPreferences), which no registry
// serves: what the menu keeps between starts in its own shared preferences, the test-device switch
// and the log of the actions run from it.
package prefs

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

class DebugPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("debug_menu", Context.MODE_PRIVATE)

    val testDevice = MutableStateFlow(preferences.getBoolean("test_device", false))

    val log = MutableStateFlow(preferences.getString("log", "")!!.lines().filter { it.isNotEmpty() })

    fun setTestDevice(value: Boolean) {
        preferences.edit().putBoolean("test_device", value).apply()
        testDevice.value = value
    }

    /** Keeps the last ten lines. */
    fun record(line: String) {
        log.value = (log.value + line).takeLast(10)
        preferences.edit().putString("log", log.value.joinToString("\n")).apply()
    }
}
