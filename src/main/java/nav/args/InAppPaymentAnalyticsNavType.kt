/*
 * Carries a nullable InAppPaymentAnalyticsParams as a navigation argument: a Parcelable in the
 * Bundle, decoded by the serializer when read from route strings.
 */
package nav.args

import android.os.Bundle
import app.payment.InAppPaymentAnalyticsParams
import androidx.navigation.NavType as BaseNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer as StringSerializer

class InAppPaymentAnalyticsNavType(
    stringSerializer: StringSerializer
) : BaseNavType<InAppPaymentAnalyticsParams?>(isNullableAllowed = true) {
    /**
     * Within this class only parseValue uses it; Bundle access does not go through it.
     */
    val serializer: StringSerializer = stringSerializer

    override fun get(bundle: Bundle, key: String): InAppPaymentAnalyticsParams? =
        bundle.getParcelable(key)

    /**
     * The marker string maps to null; other strings are decoded and then cast.
     */
    override fun parseValue(value: String): InAppPaymentAnalyticsParams? =
        if (value == "\u0002null\u0003") null else serializer.fromRouteString(value) as InAppPaymentAnalyticsParams

    override fun put(bundle: Bundle, key: String, value: InAppPaymentAnalyticsParams?) {
        bundle.putParcelable(key, value)
    }
}
