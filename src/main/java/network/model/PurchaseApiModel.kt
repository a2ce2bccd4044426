package network.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key is required; two accept null.
 */
@Serializable
data class PurchaseApiModel(
    val acknowledged: Boolean,
    val packageName: String,
    val productId: String?,
    val subscriptionId: String?,
    val token: String,
)
