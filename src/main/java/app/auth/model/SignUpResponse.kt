/*
 * Sign-up result pairing access and refresh tokens with the new user's profile.
 */
package app.auth.model

data class SignUpResponse(
    val accessToken: String,
    val refreshToken: String,
    val user: UserProfile,
)
