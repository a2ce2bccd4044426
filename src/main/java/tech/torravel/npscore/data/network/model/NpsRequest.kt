package tech.torravel.npscore.data.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal class NpsRequest(
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("period")
    val period: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("consent_received")
    val consentReceived: Boolean?,
) {
    /**
     * The empty companion lets extension functions be declared on NpsRequest.Companion.
     */
    companion object
}
