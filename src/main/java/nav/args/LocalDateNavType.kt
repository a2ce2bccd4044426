/*
 * Navigation argument type for a nullable LocalDate. It stores the date as a Serializable in
 * Bundles and as-is in a SavedStateHandle. serializeValue and parseValue form the round trip to
 * and from route text through the injected serializer.
 */
package nav.args

import android.os.Bundle
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer as SharedCodecHelper
import java.time.LocalDate
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

internal class LocalDateNavType(
    stringSerializer: SharedCodecHelper
) : DestinationsNavType<LocalDate?>() {
    val serializer: SharedCodecHelper = stringSerializer

    /**
     * A missing key gives null. If the key holds a Serializable other than a LocalDate, the cast
     * throws.
     */
    override fun get(bundle: Bundle, key: String): LocalDate? =
        bundle.getSerializable(key) as LocalDate?

    override fun parseValue(value: String): LocalDate? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as LocalDate

    override fun put(bundle: Bundle, key: String, value: LocalDate?) {
        bundle.putSerializable(key, value)
    }

    /**
     * Null becomes a fixed marker. Any date is first turned into text by the serializer and then
     * encoded for use in a route.
     */
    override fun serializeValue(value: LocalDate?): String = if (value == null) "%02null%03" else encodeForRoute(serializer.toRouteString(value))

    override fun get(savedStateHandle: SavedStateHandle, key: String): LocalDate? = savedStateHandle[key]

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocalDate?) { savedStateHandle[key] = value }
}
