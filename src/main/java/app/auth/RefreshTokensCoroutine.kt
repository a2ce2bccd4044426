package app.auth

import analytics.MainIntentFactory
import app.coroutine2.AppLocalDataSource
import app.pipeline.ApiRequestBuilder
import app.pipeline.setBody
import errors.ApiError
import execution.RequestExecutor
import http.ErrorCode
import http.HttpMethod
import kotlinx.coroutines.runBlocking
import network.model.RefreshTokensRequest
import requests.url

@Suppress("ReturnCount", "TooGenericExceptionCaught")
internal suspend fun TokenAuthenticator.RefreshTokensCoroutine(
    refreshToken: String?,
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
        // A Forbidden reply wipes stored preferences and the local database, then opens the main
        // screen. The refresh still returns null.
        if (e.response.status == ErrorCode.Forbidden) {
            prefsDataSource.clear()
            (dbDataSource as AppLocalDataSource).database.deleteAll()

            context.startActivity(
                MainIntentFactory.createIntent(context),
            )
        }
        null
    } catch (e: Exception) {
        // Any other failure returns null and leaves stored data untouched.
        null
    }

    tokensResponse ?: return null

    when (tokensResponse.status) {
        ErrorCode.OK -> {
            // New tokens come back in response headers. If either is missing, nothing is saved and
            // null is returned.
            val tokens = tokensResponse.headers
            val accessToken = tokens["access_token"] ?: return null
            val refreshToken = tokens["refresh_token"] ?: return null

            // The pair is saved before the access token is returned, so requests waiting on the
            // lock read the new pair.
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
