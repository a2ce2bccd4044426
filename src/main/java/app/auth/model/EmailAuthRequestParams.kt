/*
 * Email credentials plus device, attribution and push identifiers for sign-in; firebaseAppId may
 * be null.
 */
package app.auth.model

data class EmailAuthRequestParams(
    val email: String,
    val password: String,
    val idfa: String,
    val appsflyerId: String,
    val pushToken: String,
    val firebaseAppId: String?,
)
