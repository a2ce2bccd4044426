/*
 * Moves a nullable parcelable result between routes, bundles and saved state. Bundles and saved
 * state hold the object itself. Routes use a parcelable serializer built from the constructor's
 * class, with null written as a fixed marker.
 */
package nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/** The nav type that a parcelable screen result travels back under (the library's result navigator and recipient). */
class ResultNavType<T : Parcelable>(type: Class<T>) : DestinationsNavType<T?>() {
    private val serializer = DefaultParcelableNavTypeSerializer(type)

    override fun get(bundle: Bundle, key: String): T? = @Suppress("DEPRECATION", "UNCHECKED_CAST") (bundle.getParcelable<Parcelable>(key) as T?)

    /**
     * The null marker is checked first, so the serializer is only handed strings for real values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseValue(value: String): T? = if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as T

    override fun put(bundle: Bundle, key: String, value: T?) = bundle.putParcelable(key, value)

    /**
     * A non-null value's route string is passed through encodeForRoute before it goes into the
     * route.
     */
    override fun serializeValue(value: T?): String = if (value == null) "%02null%03" else encodeForRoute(serializer.toRouteString(value))

    override fun get(savedStateHandle: SavedStateHandle, key: String): T? = savedStateHandle[key]

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: T?) { savedStateHandle[key] = value }
}
