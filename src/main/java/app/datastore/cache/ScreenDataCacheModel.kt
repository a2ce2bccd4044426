package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from stored JSON; decoding then uses the default. Only
 * identifier is required; other missing keys decode as 0, false or null.
 */
@Serializable
@SerialName("tech.torravel.mia.data.datastore.model.ScreenDataCacheModel")
data class ScreenDataCacheModel(
    val identifier: String,
    val version: Int = 0,
    @SerialName("is_payment") val isPayment: Boolean = false,
    @SerialName("is_skippable") val canSkip: Boolean = false,
    val products: Set<String>? = null,
    @SerialName("screen_config") val screenConfig: ScreenConfigCacheModel? = null,
)
