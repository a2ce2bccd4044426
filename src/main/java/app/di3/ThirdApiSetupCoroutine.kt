/*
 * Builds a pipeline engine for the main base URL that adds token handling to the headers
 * interceptor.
 */
package app.di3

import app.auth.AuthInterceptor
import app.auth.HeadersInterceptor
import app.auth.TokenAuthenticator
import app.auth.UnauthorizedTracker
import app.config.PrefsDataSource
import kotlinx.serialization.json.Json

suspend fun thirdApiSetupCoroutine(
    json: Json,
    headersInterceptor: HeadersInterceptor,
    responseAuthenticator: TokenAuthenticator,
    authInterceptor: AuthInterceptor,
    settingsSource: PrefsDataSource,
    unauthorizedTracker: UnauthorizedTracker,
): PipelineEngine = pipelineEngine(
    json = json,
    customInterceptor = headersInterceptor,
    responseAuthenticator = responseAuthenticator,
    networkInterceptor = authInterceptor,
    baseUrl = settingsSource.awaitEnvironment().baseUrl,
    onRequestError = HttpErrorHandlerReference(2, unauthorizedTracker),
)
