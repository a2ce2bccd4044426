/*
 * Navigation argument type for a nullable DateSelectionScreenArgs. It keeps the value in Bundles
 * as a Parcelable and decodes it from route text with the serializer.
 */
package nav.args

import android.os.Bundle
import app.datepicker.DateSelectionScreenArgs
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class DateSelectionNavType(
    stringSerializer: StringSerializer
) : BaseNavType<DateSelectionScreenArgs?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): DateSelectionScreenArgs? =
        bundle.getParcelable(key)

    /**
     * A value equal to the marker string gives null and never reaches the serializer. A decoded
     * object of another type throws ClassCastException.
     */
    override fun parseValue(value: String): DateSelectionScreenArgs? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as DateSelectionScreenArgs

    override fun put(bundle: Bundle, key: String, value: DateSelectionScreenArgs?) {
        bundle.putParcelable(key, value)
    }
}
