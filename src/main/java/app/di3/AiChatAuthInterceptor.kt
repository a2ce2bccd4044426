package app.di3

import android.content.Context
import app.analytics.AnalyticsTracker
import app.config.PrefsDataSource
import app.picker.resourceLocale
import oc.D_2
import oc.N_2
import oc.S_2
import uc.g_2

class AiChatAuthInterceptor(
    private val apiKey: String,
    private val context: Context,
    private val settingsSource: PrefsDataSource,
) : D_2 {
    override fun a(chain: g_2): S_2 {
        val builder = chain.e.c()
        builder.c("x-api-key", apiKey)
        val locale = context.resourceLocale()
        builder.c("locale", locale.toString())
        builder.c("language", locale.language)
        // Adds the stored token, if any, before the request goes on.
        AnalyticsTracker.runBlocking {
            // runBlocking holds the calling thread until the token is read; with no stored pair,
            // or a null first value, no Authorization header is sent.
            val token = settingsSource.awaitStringPair()?.first
            if (token != null) builder.c("Authorization", "Bearer $token")
        }
        return chain.b(N_2(builder))
    }
}
