/*
 * Stamps every outgoing OkHttp request with the AI-chat API key, the device's primary locale and
 * language, and a bearer token taken from stored settings, then sends the rebuilt request down the
 * chain.
 */
package app.di3

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.config.PrefsDataSource
import okhttp3.Interceptor
import okhttp3.Response

class AiChatAuthInterceptor(
    private val apiKey: String,
    private val context: Context,
    private val settingsSource: PrefsDataSource,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("x-api-key", apiKey)
        // locales[0] is the first locale the user prefers; toString gives a tag such as en_US
        // while language gives just en.
        val locale = context.resources.configuration.locales[0]
        builder.header("locale", locale.toString())
        builder.header("language", locale.language)
        // Adds the stored token, if any, before the request goes on.
        runBlocking {
            val token = settingsSource.getStringPair()?.first
            if (token != null) builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
