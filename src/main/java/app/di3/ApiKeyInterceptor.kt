package app.di3

import android.content.Context
import app.picker.resourceLocale
import oc.D_2
import oc.N_2
import oc.S_2
import uc.g_2

class ApiKeyInterceptor(
    private val context: Context,
    private val apiKey: String,
) : D_2 {
    override fun a(chain: g_2): S_2 {
        val builder = chain.e.c()
        builder.c("x-api-key", apiKey)
        builder.c("project", "sampleapp-android")
        // The locale is read on every request, so a language change reaches the next call without
        // rebuilding the client.
        val locale = context.resourceLocale()
        builder.c("locale", locale.toString())
        builder.c("language", locale.language)
        return chain.b(N_2(builder))
    }
}
