/*
 * Parcelable arguments for the reminder text screen: the title and default text as string resource
 * IDs, optional current text, and a Serializable key.
 */
package notification.reminder

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ReminderTextScreenArgs(
    @StringRes val titleRes: Int,
    val text: String?,
    @StringRes val defaultTextRes: Int,
    val key: Serializable,
): Parcelable
