/*
 * Converts a nullable CourseDetailsAnalyticsParams between its route-string form, which the
 * serializer decodes, and a Parcelable Bundle entry under the argument key.
 */
package nav.args

import android.os.Bundle
import app.course.CourseDetailsAnalyticsParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class CourseDetailsAnalyticsNavType(
    stringSerializer: StringSerializer
) : BaseNavType<CourseDetailsAnalyticsParams?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    /**
     * Gives null when the Bundle holds no entry for the key.
     */
    override fun get(bundle: Bundle, key: String): CourseDetailsAnalyticsParams? =
        bundle.getParcelable(key)

    /**
     * The marker string parses to null; other text is decoded and cast to
     * CourseDetailsAnalyticsParams.
     */
    override fun parseValue(value: String): CourseDetailsAnalyticsParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as CourseDetailsAnalyticsParams

    override fun put(bundle: Bundle, key: String, value: CourseDetailsAnalyticsParams?) {
        bundle.putParcelable(key, value)
    }
}
