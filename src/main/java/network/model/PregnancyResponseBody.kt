/*
 * Serializable response of added and deleted PregnancyApiModel lists; error defaults to null when
 * absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class PregnancyResponseBody(
    val added: List<PregnancyApiModel>,
    val deleted: List<PregnancyApiModel>,
    val error: List<PregnancyApiModel>? = null,
)
