/*
 * Serializable cache model of a screen's config; both fields default to null, so either key may be
 * missing when decoding.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.data.datastore.model.ScreenConfigCacheModel")
data class ScreenConfigCacheModel(
    val skipPosition: String? = null,
    val videoLink: String? = null,
)
