/*
 * Serializable access-token payload: user id under "user_id", a uuid, and Long exp and iat.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenBody(
    @SerialName("user_id")
    val userId: Int,
    val uuid: String,
    val exp: Long,
    val iat: Long
)
