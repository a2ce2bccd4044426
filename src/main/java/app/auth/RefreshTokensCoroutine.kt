/*
 * Exchanges a refresh token for new tokens by POSTing it to /generate-tokens with
 * TokenAuthenticator's Ktor client. On success it stores both tokens and returns the new access
 * token. On any failure it returns null.
 */
package app.auth

import android.content.Intent
import io.ktor.client.plugins.ResponseException as ApiError
import io.ktor.client.request.HttpRequestBuilder as ApiRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement as RequestExecutor
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode as ErrorCode
import kotlinx.coroutines.runBlocking
import network.model.RefreshTokensRequest

@Suppress("ReturnCount", "TooGenericExceptionCaught")
internal suspend fun TokenAuthenticator.RefreshTokensCoroutine(
    refreshToken: String,
) : String? {
    val tokensResponse = try {
        val requestBuilder = ApiRequestBuilder().apply {
            url("/generate-tokens")
            setBody(
                RefreshTokensRequest(
                    refreshToken = refreshToken,
                ),
            )
            method = HttpMethod.Post
        }

        RequestExecutor(requestBuilder, apiClient).execute()
    } catch (e: ApiError) {
        // A 403 wipes preferences and all database tables, then restarts the app at its launch
        // activity. Any other ApiError only yields null.
        if (e.response.status == ErrorCode.Forbidden) {
            prefsDataSource.clear()
            dbDataSource.clearAllTables()

            context.startActivity(
                Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(context.packageName)?.component),
            )
        }
        null
    } catch (e: Exception) {
        null
    }

    // No response means the call failed, so the caller gets null.
    tokensResponse ?: return null

    // Only 200 counts. Any other status returns null and leaves the stored tokens untouched.
    when (tokensResponse.status) {
        ErrorCode.OK -> {
            // Tokens are read from the response headers. If either header is absent, nothing is
            // saved and null is returned.
            val tokens = tokensResponse.headers
            val accessToken = tokens["access_token"] ?: return null
            val refreshToken = tokens["refresh_token"] ?: return null

            // Saved before returning, so TokenAuthenticator's next read inside its lock sees the
            // new access token and skips a second refresh.
            runBlocking {
                SaveTokensCoroutine(
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                )
            }

            return accessToken
        }
        else -> {
            return null
        }
    }
}
