/*
 * Serializable request body carrying a new email and the password that confirms the change.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.domain.model.user.ChangeEmailParams")
data class ChangeEmailParams(
    val email: String,
    val password: String,
)
