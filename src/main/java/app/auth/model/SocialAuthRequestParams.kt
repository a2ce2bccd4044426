/*
 * Social sign-in request: provider token, optional user name, and device and push identifiers.
 */
package app.auth.model

import app.signin2.AuthProvider

data class SocialAuthRequestParams(
    val provider: AuthProvider,
    val token: String,
    val userName: String?,
    val idfa: String,
    val appsflyerId: String,
    val pushToken: String,
    val firebaseAppId: String?,
)
