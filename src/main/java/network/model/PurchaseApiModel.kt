/*
 * Purchase record serialized with snake_case keys for package, product and subscription. Either id
 * may be null; every other field is required.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseApiModel(
    val acknowledged: Boolean,
    @SerialName("package_name") val packageName: String,
    @SerialName("product_id") val productId: String?,
    @SerialName("subscription_id") val subscriptionId: String?,
    val token: String,
)
