/*
 * Serializable email-and-password request whose keys are the camelCase property names; only
 * firebaseId is nullable.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthRequest(
    val email: String,
    val password: String,
    val idfa: String,
    val appsflyerId: String,
    val pushToken: String,
    val firebaseId: String?
)
