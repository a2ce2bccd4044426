/*
 * Describes one screen decoded from JSON, with snake_case keys mapped to properties. Every absent
 * key except identifier falls back to 0, false or null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without an identifier key fails to decode, because identifier has no default.
 */
@Serializable
internal data class ScreenDataApiModel(
    @SerialName("identifier")
    val identifier: String,
    @SerialName("version")
    val version: Int = 0,
    @SerialName("is_payment")
    val isPayment: Boolean = false,
    @SerialName("is_skippable")
    val canSkip: Boolean = false,
    @SerialName("products")
    val products: List<ProductApiModel?>? = null,
    @SerialName("screen_config")
    val screenConfig: ScreenConfigApiModel? = null,
)
