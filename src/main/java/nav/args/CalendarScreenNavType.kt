/*
 * Navigation argument type for a nullable CalendarScreenParams. Bundle reads and writes use
 * Parcelable storage, and route strings go through the injected serializer.
 */
package nav.args

import android.os.Bundle
import calendar3.CalendarScreenParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class CalendarScreenNavType(stringSerializer: StringSerializer) :
    BaseNavType<CalendarScreenParams?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): CalendarScreenParams? =
        bundle.getParcelable(key)

    /**
     * Returns null for the marker string. Otherwise the decoded object is cast, which throws
     * ClassCastException if it is not a CalendarScreenParams.
     */
    override fun parseValue(value: String): CalendarScreenParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as CalendarScreenParams

    override fun put(bundle: Bundle, key: String, value: CalendarScreenParams?) {
        bundle.putParcelable(key, value)
    }
}
