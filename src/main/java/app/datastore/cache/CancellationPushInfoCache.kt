/*
 * Serializable record of an order id and its cancellation time, written under snake_case JSON
 * keys.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CancellationPushInfoCache(
    @SerialName("cancellation_time") val cancellationTime: Long,
    @SerialName("order_id") val orderId: String
)
