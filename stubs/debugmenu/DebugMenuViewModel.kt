// Stand-in for the debug-menu library's view model (menu.DebugMenuViewModel), which no registry
// serves: the facts that the menu shows, read from the app's stored settings and the device, and the
// actions that its entries run, each reported on events and kept in the menu's log.
package menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.bootstrap.Environment
import app.config.AppPreferences
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import prefs.DebugPreferences

class DebugMenuViewModel(
    private val context: Context,
    private val prefs: AppPreferences,
    private val debugPreferences: DebugPreferences,
) {
    /** The backend, the install id and whether the user is premium, shown together. */
    @JvmField val firstSource: Flow<Environment> = flow { emit(prefs.awaitEnvironment()) }
    @JvmField val secondSource: Flow<String> = flow { emit(prefs.getOrCreateId()) }
    @JvmField val thirdSource: Flow<Boolean> = prefs.isPremium

    /** What each action did. */
    @JvmField val events = MutableSharedFlow<String>(extraBufferCapacity = 16)

    @JvmField val firstState: StateFlow<String> = MutableStateFlow(
        context.packageManager.getPackageInfo(context.packageName, 0).let { "${it.versionName} (${it.longVersionCode})" }
    )
    @JvmField val secondState: StateFlow<String> = MutableStateFlow("${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}")
    @JvmField val thirdState = MutableStateFlow(NotificationManagerCompat.from(context).areNotificationsEnabled())

    /** Until when the stored access token is valid; null when signed out. */
    @JvmField val fourthState: Flow<LocalDateTime?> = prefs.getDataStoreFlow()

    /** When the content was last synced. */
    @JvmField val fifthState: Flow<LocalDateTime?> = prefs.storedEpoch()

    @JvmField val records: Flow<List<String>> = debugPreferences.log

    /** Whether this device is marked as a test device. */
    @JvmField val mutableState: MutableStateFlow<Boolean> = debugPreferences.testDevice

    suspend fun copyInstallId() {
        val id = prefs.getOrCreateId()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Install id", id))
        report("Install id copied: $id")
    }

    suspend fun toggleTestDevice() {
        val value = !mutableState.value
        prefs.putTestFlag(value)
        debugPreferences.setTestDevice(value)
        report(if (value) "Marked as a test device" else "No longer a test device")
    }

    fun refreshNotifications() {
        thirdState.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        report("Notifications checked")
    }

    private fun report(message: String) {
        debugPreferences.record(message)
        events.tryEmit(message)
    }
}
