/*
 * Navigation argument type for a nullable RectNavArg, passed through Bundles as a Parcelable and
 * parsed from routes by the serializer.
 */
package nav.args

import android.os.Bundle
import app.transition.RectNavArg
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class RectNavType(
    stringSerializer: StringSerializer
) : BaseNavType<RectNavArg?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): RectNavArg? =
        bundle.getParcelable(key)

    /**
     * The marker string yields null; a decoded value that is not a RectNavArg throws
     * ClassCastException.
     */
    override fun parseValue(value: String): RectNavArg? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as RectNavArg

    override fun put(bundle: Bundle, key: String, value: RectNavArg?) {
        bundle.putParcelable(key, value)
    }
}
