package app.datastore.cache

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from stored JSON; decoding then uses the default.
 */
@Serializable
data class ScreenDataCacheModel(
    val identifier: String,
    val version: Int = 0,
    val isPayment: Boolean = false,
    val canSkip: Boolean = false,
    val products: Set<String>? = null,
    val screenConfig: ScreenConfigCacheModel? = null
)
