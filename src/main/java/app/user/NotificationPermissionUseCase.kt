/*
 * Reports whether the app may post notifications.
 */
package app.user

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import state.ResourceSource

/**
 * Checks whether the notification permission is granted.
 */
class NotificationPermissionUseCase(private val context: Context) : ResourceSource<Boolean>() {
    override fun invoke(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so it is
        // checked there; older versions return true without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

        }
        return true
    }
}
