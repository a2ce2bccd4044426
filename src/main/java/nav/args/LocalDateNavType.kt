package nav.args

import android.os.Bundle
import app.media.SharedCodecHelper
import java.time.LocalDate
import navargs.BaseNavType
import navargs.Encoder

/**
 * LocalDate is stored as Serializable, not Parcelable. Route strings equal to the marker parse to
 * null, and others must decode to LocalDate.
 */
internal class LocalDateNavType(
    stringSerializer: SharedCodecHelper
) : BaseNavType<LocalDate?>(isNullableAllowed = true) {
    val serializer: Encoder = stringSerializer

    override fun get(bundle: Bundle, key: String): LocalDate? =
        bundle.getSerializable(key) as LocalDate?

    override fun parseValue(value: String): LocalDate? =
        if (value == "\u0002null\u0003") null else serializer.decode(value) as LocalDate

    override fun put(bundle: Bundle, key: String, value: LocalDate?) {
        bundle.putSerializable(key, value)
    }
}
