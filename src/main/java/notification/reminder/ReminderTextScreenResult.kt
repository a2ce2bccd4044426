/*
 * Result sent back to the caller: the entered text or null, plus the caller's key.
 */
package notification.reminder

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReminderTextScreenResult(
    val text: String?,
    val key: Serializable,
) : Parcelable
