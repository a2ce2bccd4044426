/*
 * Describes one screen entry: a required identifier, plus a version, two flags, an optional
 * product list and an optional nested config.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except identifier has a default, so kotlinx.serialization treats those keys as
 * optional and fills in 0, false or null when they are absent.
 */
@Serializable
public data class ScreenDataApiModel(@SerialName("identifier") public val identifier: String, @SerialName("version") public val version: Int = 0, @SerialName("payment") public val isPayment: Boolean = false, @SerialName("allow_skip") public val canSkip: Boolean = false, @SerialName("products_package") public val products: List<String>? = null, @SerialName("screen_config") public val screenConfig: ScreenConfigApiModel? = null)
