/*
 * Builds the main backend's pipeline engine with the headers interceptor, the body interceptor as
 * the only request interceptor, and the base URL from the stored environment.
 */
package app.di3

import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.config.PrefsDataSource
import kotlinx.serialization.json.Json
import okhttp3.Interceptor as D_2

suspend fun mainApiSetupCoroutine(
    json: Json,
    headersInterceptor: HeadersInterceptor,
    bodyInterceptor: D_2,
    settingsSource: PrefsDataSource,
    unauthorizedTracker: UnauthorizedTracker,
): PipelineEngine = pipelineEngine(
    json = json,
    customInterceptor = headersInterceptor,
    baseUrl = settingsSource.awaitEnvironment().baseUrl,
    requestInterceptor = listOf(bodyInterceptor),
    onRequestError = HttpErrorHandlerReference(0, unauthorizedTracker),
)
