/*
 * Token sign-in request with device, attribution and push identifiers; firebaseAppId is optional.
 */
package app.auth.model

data class TokenAuthRequestParams(
    val token: String,
    val idfa: String,
    val appsflyerId: String,
    val pushToken: String,
    val firebaseAppId: String?,
)
