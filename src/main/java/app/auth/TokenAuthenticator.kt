package app.auth

import android.content.Context
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import client.ApiClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import transport.InterceptedResponse
import transport.RequestHolder
import transport.ResponseAuthenticator
import transport.ResponseChain

class TokenAuthenticator(
    val context: Context,
    val prefsDataSource: PrefsDataSource,
    val dbDataSource: DbDataSource,
    val apiClient: ApiClient,
) : ResponseAuthenticator {

    override fun authenticate(request: RequestHolder?, response: ResponseChain): InterceptedResponse? {
        // First read, taken outside the lock and compared below with a read taken inside it.
        val requestTokens = runBlocking(context = EmptyCoroutineContext) {
            ReadCredentialsCoroutine()
        } ?: return null

        // Serialises refreshes, so concurrent failures trigger only one. Later callers find the
        // stored pair changed and skip refreshing.
        synchronized(this) {
            val storedTokens = runBlocking(context = EmptyCoroutineContext) {
                ReadStoredCredentialsCoroutine()
            } ?: return null

            // Tokens already changed by another request: reuse the stored access token.
            val accessToken = if (requestTokens != storedTokens) {
                storedTokens.first
            } else {
                val refreshToken = storedTokens.second
                runBlocking(context = EmptyCoroutineContext) {
                    RefreshTokensCoroutine(
                        refreshToken = refreshToken,
                    )
                } ?: return null
            }

            // Rebuilds the failed request with the chosen access token as a Bearer header.
            return InterceptedResponse(
                response.request.newBuilder().apply {
                    header(
                        key = "Authorization",
                        value = "Bearer $accessToken",
                    )
                },
            )
        }
    }
}
