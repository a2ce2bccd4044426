/*
 * Moves a nullable ReminderTextScreenArgs through navigation. Bundle entries are stored as
 * Parcelables under the argument key, and route strings go through the serializer.
 */
package nav.args

import android.os.Bundle
import androidx.navigation.NavType as BaseNavType
import notification.reminder.ReminderTextScreenArgs
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class ReminderTextNavType(
    stringSerializer: StringSerializer
) : BaseNavType<ReminderTextScreenArgs?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    /**
     * Gives null when the key has no entry.
     */
    override fun get(bundle: Bundle, key: String): ReminderTextScreenArgs? =
        bundle.getParcelable(key)

    /**
     * Gives null for the marker string; otherwise returns the serializer's decoded object cast to
     * ReminderTextScreenArgs.
     */
    override fun parseValue(value: String): ReminderTextScreenArgs? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as ReminderTextScreenArgs

    override fun put(bundle: Bundle, key: String, value: ReminderTextScreenArgs?) {
        bundle.putParcelable(key, value)
    }
}
