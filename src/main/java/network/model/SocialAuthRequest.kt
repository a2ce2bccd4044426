/*
 * Request body for a social sign-in, with each property written under the snake_case key named in
 * its SerialName; name and the final field may be null, and the other five are required strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthRequest(
    @SerialName("auth_provider")
    val authProvider: String,
    @SerialName("social_id_token")
    val socialIdToken: String,
    @SerialName("name")
    val name: String?,
    @SerialName("idfa")
    val idfa: String,
    @SerialName("appsflyer_id")
    val appsflyerId: String,
    @SerialName("push_token")
    val pushToken: String,
    @SerialName("firebase_app_id")
    val firebaseAppId: String?,
)
