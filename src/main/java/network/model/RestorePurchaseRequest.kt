/*
 * Serializable request body with device identifiers, a push token and a purchase list; only
 * firebase_id may be null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestorePurchaseRequest(
    @SerialName("appsflyer_id") val appsflyerId: String,
    @SerialName("idfa") val idfa: String,
    @SerialName("push_token") val pushToken: String,
    @SerialName("firebase_id") val firebaseAppId: String?,
    @SerialName("purchase") val purchase : List<PurchaseApiModel>,
)
