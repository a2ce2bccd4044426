package nps.feedback

import app.bootstrap.Environment
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit API of the NPS service: production when enabled, else the test server (the
 * local backend when the backend setting is given); a missing client is replaced by a default one.
 */
internal object NpsApiFactory {
    inline fun <reified T> createApi(isEnabled: Boolean, storage: OkHttpClient?): T {
        // The backend setting (Environment.LOCAL, the stand-in on this machine) takes the place of both.
        val url = if (Environment.fromSettings() == Environment.LOCAL) "https://${Environment.LOCAL.baseUrl}/"
            else if (isEnabled) "https://prod.example" else "https://test.example"
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(storage ?: OkHttpClient())
            .build()
        return retrofit.create(T::class.java)
    }
}
