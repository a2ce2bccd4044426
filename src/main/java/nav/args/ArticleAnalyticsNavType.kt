/*
 * Lets a navigation route carry an optional ArticleAnalyticsParams, which is stored in a Bundle as
 * a Parcelable and parsed back from a route string.
 */
package nav.args

import android.os.Bundle
import app.article.ArticleAnalyticsParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class ArticleAnalyticsNavType(
    stringSerializer: StringSerializer
) : BaseNavType<ArticleAnalyticsParams?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): ArticleAnalyticsParams? =
        bundle.getParcelable(key)

    /**
     * A fixed marker string stands for null. Any other value goes through the serializer, and a
     * result of another type throws ClassCastException.
     */
    override fun parseValue(value: String): ArticleAnalyticsParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as ArticleAnalyticsParams

    override fun put(bundle: Bundle, key: String, value: ArticleAnalyticsParams?) {
        bundle.putParcelable(key, value)
    }
}
