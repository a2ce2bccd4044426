/*
 * Calls authorize with the pair's second value when isTokenFresh rejects its first.
 */
package app.auth

internal suspend fun AuthInterceptor.ClearInvalidCredentialsCoroutine(
    pair: Pair<String?, String?>,
) {
    if (!isTokenFresh(pair.first)) {
        authorize(pair.second)
    }
}
