/*
 * Carries one saved-content record as three required strings, each under its own serial key.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class ContentSavingLogApiModel(@SerialName("content_id") public val id: String, @SerialName("content_type") public val contentType: String, @SerialName("liked_at") public val likedAt: String)
