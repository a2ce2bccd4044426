/*
 * Strips any Authorization header from each outgoing request before passing it down the OkHttp
 * chain; both values of variant lead to the same removal, so the constructor argument never
 * changes the result.
 */
package app.di3

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor(private val variant: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return when (variant) {
            0 -> {
                chain.proceed(
                    request.newBuilder().apply {
                        removeHeader("Authorization")
                    }.build()
                )
            }
            else -> {
                val newRequest = request.newBuilder().apply {
                    removeHeader("Authorization")
                }.build()

                return chain.proceed(newRequest)
            }
        }
    }

}
