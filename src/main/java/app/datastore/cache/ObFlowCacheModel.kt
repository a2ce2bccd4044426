/*
 * Serializable flow record: a required name, a nullable ScreenDataCacheModel list and a nullable
 * payment name.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class, so it compares by value.
 */
@Serializable
data class ObFlowCacheModel(
    @SerialName("flow_name") val flowName: String,
    @SerialName("data") val data: List<ScreenDataCacheModel>?,
    @SerialName("deep_link_payment_name") val deepLinkPaymentName: String?,
)
