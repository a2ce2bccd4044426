/*
 * Request body with one field, sent under the key refresh_token.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokensRequest(
    @SerialName("refresh_token") val refreshToken: String,
)
