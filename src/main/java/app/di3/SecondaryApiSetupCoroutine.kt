/*
 * Builds an engine that matches mainApiSetupCoroutine: the headers interceptor, the body
 * interceptor as the sole request interceptor, and the main base URL.
 */
package app.di3

import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.config.PrefsDataSource
import kotlinx.serialization.json.Json
import okhttp3.Interceptor as D_2

suspend fun secondaryApiSetupCoroutine(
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
    onRequestError = HttpErrorHandlerReference(1, unauthorizedTracker),
)
