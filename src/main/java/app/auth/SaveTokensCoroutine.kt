/*
 * Persists both tokens in one putString call; RefreshTokensCoroutine calls this after a successful
 * refresh.
 */
package app.auth

internal suspend fun TokenAuthenticator.SaveTokensCoroutine(
    accessToken: String,
    refreshToken: String,
) {
    prefsDataSource.putString(
        accessToken = accessToken,
        refreshToken = refreshToken,
    )
}
