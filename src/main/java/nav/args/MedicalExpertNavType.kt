/*
 * Lets a destination take an optional MedicalExpertScreenArgs. put and get keep it in a Bundle as
 * a Parcelable, and parseValue rebuilds it from route text.
 */
package nav.args

import android.os.Bundle
import app.expert.ui.MedicalExpertScreenArgs
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class MedicalExpertNavType(
    stringSerializer: StringSerializer
) : BaseNavType<MedicalExpertScreenArgs?>(isNullableAllowed = true) {
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): MedicalExpertScreenArgs? =
        bundle.getParcelable(key)

    /**
     * Text equal to the marker gives null; other text is decoded by the serializer and then cast.
     */
    override fun parseValue(value: String): MedicalExpertScreenArgs? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as MedicalExpertScreenArgs

    override fun put(bundle: Bundle, key: String, value: MedicalExpertScreenArgs?) {
        bundle.putParcelable(key, value)
    }
}
