/*
 * Holds one content-view event, identified by content id, content type and viewing time,
 * serialized under snake_case keys.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.data.network.model.ContentViewedLogApiModel")
class ContentViewedLogApiModel(
    @SerialName("content_id")
    val contentId: String,
    @SerialName("content_type")
    val contentType: String,
    @SerialName("viewed_at")
    val viewedAt: String,
)
