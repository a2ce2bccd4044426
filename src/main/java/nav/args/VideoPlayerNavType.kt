/*
 * Handles a nullable VideoPlayerParams as a navigation argument. It is read and written in Bundles
 * as a Parcelable and decoded from route strings through the serializer.
 */
package nav.args

import android.os.Bundle
import course.video.VideoPlayerParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class VideoPlayerNavType(
    stringSerializer: StringSerializer
) : BaseNavType<VideoPlayerParams?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): VideoPlayerParams? =
        bundle.getParcelable(key)

    /**
     * Returns null for the exact marker string; anything else must decode to VideoPlayerParams, or
     * the cast throws.
     */
    override fun parseValue(value: String): VideoPlayerParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as VideoPlayerParams

    override fun put(bundle: Bundle, key: String, value: VideoPlayerParams?) {
        bundle.putParcelable(key, value)
    }
}
