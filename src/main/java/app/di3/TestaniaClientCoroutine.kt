/*
 * Builds the Testania pipeline engine, which authenticates only through an ApiKeyInterceptor.
 */
package app.di3

import app.config.PrefsDataSource
import org.koin.android.ext.koin.androidContext as resolveContext
import org.koin.core.scope.Scope as Scope2
import kotlinx.serialization.json.Json

suspend fun testaniaClientCoroutine(contextSource: Scope2, settingsSource: PrefsDataSource, json: Json): PipelineEngine = pipelineEngine(
    json = json,
    customInterceptor = ApiKeyInterceptor(
        contextSource.resolveContext(),
        settingsSource.awaitEnvironment().testaniaXApiKey,
    ),
    baseUrl = settingsSource.awaitEnvironment().testaniaBaseUrl,
)
