package tech.torravel.npscore.data.network.model

import I9.b_2
import androidx.annotation.Keep

/**
 * Kept from code shrinking so these fields and their annotations are still present at run time.
 */
@Keep
internal class NpsRequest(
    @b_2("app_name")
    val appName: String,
    @b_2("platform")
    val platform: String,
    @b_2("app_version")
    val appVersion: String,
    @b_2("period")
    val period: Int,
    @b_2("type")
    val type: String,
    @b_2("device_type")
    val deviceType: String,
    @b_2("message")
    val message: String?,
    @b_2("rating")
    val rating: Int?,
    @b_2("email")
    val email: String?,
    @b_2("consent_received")
    val consentReceived: Boolean?,
) {
    companion object
}
