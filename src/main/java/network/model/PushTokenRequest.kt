/*
 * Wraps a single push token as a JSON body under the key push_token.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PushTokenRequest(
    @SerialName("push_token") val pushToken: String
)
