package nps.feedback

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit API of the NPS service: production when enabled, else the test server; a
 * missing client is replaced by a default one.
 */
internal object NpsApiFactory {
    inline fun <reified T> createApi(isEnabled: Boolean, storage: OkHttpClient?): T {
        val url = if (isEnabled) "https://prod.example" else "https://test.example"
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(storage ?: OkHttpClient())
            .build()
        return retrofit.create(T::class.java)
    }
}
