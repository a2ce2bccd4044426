/*
 * Adds fixed headers to every OkHttp request: the given API key, a constant project name, and the
 * device's primary locale and language.
 */
package app.di3

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
    private val context: Context,
    private val apiKey: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("x-api-key", apiKey)
        builder.header("project", "sampleapp-android")
        // The locale headers match those AiChatAuthInterceptor sends, but no bearer token is
        // added.
        val locale = context.resources.configuration.locales[0]
        builder.header("locale", locale.toString())
        builder.header("language", locale.language)
        return chain.proceed(builder.build())
    }
}
