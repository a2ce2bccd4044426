/*
 * Screen settings whose two fields default to null when their keys are absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScreenConfigApiModel(
    val skipPosition: String? = null,
    val videoLink: String? = null,
)
