/*
 * Serializable email and password pair with an explicit class serial name; being a plain class, it
 * compares by identity.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.data.network.model.EmailSignUpRequest")
class EmailSignUpRequest(
    val email: String,
    val password: String,
)
