package deeplink

import com.appsflyer.deeplink.DeepLinkResult

/**
 * Error during deep link resolution.
 *
 * @property error The underlying [DeepLinkResult.Error] object from AppsFlyer.
 */
internal data class DeepLinkErrorResult(val error: DeepLinkResult.Error) : DeepLinkOutcome {
    /**
     * Printed with an Error label, the same as the ERROR status it wraps.
     */
    override fun toString(): String = "Error(error=$error)"
}
