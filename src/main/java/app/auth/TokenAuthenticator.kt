/*
 * OkHttp authenticator that retries a rejected request with a current access token, refreshing the
 * tokens when needed. It compares the token the failed request carried with the one stored now.
 * Inside a lock on the instance, only a caller whose token still matches the stored one triggers
 * RefreshTokensCoroutine; later callers reuse what it saved. Returning null tells OkHttp not to
 * retry.
 */
package app.auth

import android.content.Context
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import io.ktor.client.HttpClient as ApiClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator as ResponseAuthenticator
import okhttp3.Request
import okhttp3.Response as ResponseChain
import okhttp3.Route as RequestHolder

class TokenAuthenticator(
    val context: Context,
    val prefsDataSource: PrefsDataSource,
    val dbDataSource: DbDataSource,
    val apiClient: ApiClient,
) : ResponseAuthenticator {

    override fun authenticate(route: RequestHolder?, response: ResponseChain): Request? {
        // Access token the failed request was sent with, compared below with a read taken inside the lock.
        val requestTokens = runBlocking(context = EmptyCoroutineContext) {
            ReadCredentialsCoroutine()
        } ?: return null
        // Falls back to the stored access token when the failed request had no Authorization
        // header.
        val requestAccessToken = response.request.header("Authorization")
            ?.removePrefix("Bearer ") ?: requestTokens.first

        // Serialises refreshes across concurrent requests. The pair is re-read inside the lock
        // because another thread may have just saved new tokens.
        synchronized(this) {
            val storedTokens = runBlocking(context = EmptyCoroutineContext) {
                ReadStoredCredentialsCoroutine()
            } ?: return null

            // Tokens already changed by another request: reuse the stored access token.
            val accessToken = if (requestAccessToken != storedTokens.first) {
                storedTokens.first
            } else {
                val refreshToken = storedTokens.second
                runBlocking(context = EmptyCoroutineContext) {
                    // A failed refresh returns null, so OkHttp stops retrying this request.
                    RefreshTokensCoroutine(
                        refreshToken = refreshToken,
                    )
                } ?: return null
            }

            // Overwrites Authorization on the original request so the retry carries the chosen
            // token.
            return response.request.newBuilder().apply {
                header(
                    name = "Authorization",
                    value = "Bearer $accessToken",
                )
            }.build()
        }
    }
}
