/*
 * Maps a nullable CollectionAnalyticsParams between navigation routes and Bundles. The serializer
 * decodes route text, and Bundle entries are stored as Parcelables.
 */
package nav.args

import android.os.Bundle
import app.collection.ui.CollectionAnalyticsParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class CollectionAnalyticsNavType(
    stringSerializer: StringSerializer
) : BaseNavType<CollectionAnalyticsParams?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): CollectionAnalyticsParams? =
        bundle.getParcelable(key)

    /**
     * Only the exact marker string yields null; any other text is decoded and cast.
     */
    override fun parseValue(value: String): CollectionAnalyticsParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as CollectionAnalyticsParams

    override fun put(bundle: Bundle, key: String, value: CollectionAnalyticsParams?) {
        bundle.putParcelable(key, value)
    }
}
