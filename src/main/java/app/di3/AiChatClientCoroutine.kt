/*
 * Assembles the AI-chat pipeline engine by resolving the Android context from the Koin scope and
 * awaiting the stored environment for the API key and base URL.
 */
package app.di3

import app.auth.AuthInterceptor
import app.auth.TokenAuthenticator
import app.config.PrefsDataSource
import org.koin.android.ext.koin.androidContext as resolveContext
import org.koin.core.scope.Scope as Scope2
import kotlinx.serialization.json.Json

suspend fun aiChatClientCoroutine(
    contextSource: Scope2,
    settingsSource: PrefsDataSource,
    apiClient: TokenAuthenticator,
    extras: AuthInterceptor,
): PipelineEngine {
    val context = contextSource.resolveContext()
    val env = settingsSource.awaitEnvironment()
    // The key is read once from env, while the token is read again on every request inside the
    // interceptor.
    val requestInterceptor = AiChatAuthInterceptor(env.aiChatApiKey, context, settingsSource)
    // The Json instance is set up by lenientJsonConfig.
    val json = Json(builderAction = lenientJsonConfig)
    return pipelineEngine(
        json = json,
        customInterceptor = requestInterceptor,
        responseAuthenticator = apiClient,
        networkInterceptor = extras,
        baseUrl = settingsSource.awaitEnvironment().aiChatBaseUrl,
    )
}
