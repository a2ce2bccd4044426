/*
 * OkHttp interceptor that replaces each outgoing request with a copy whose headers are filled in
 * by RequestHeadersCoroutine, then passes it down the chain.
 */
package app.auth

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.config.PrefsDataSource
import nordevex.CycleDataSource
import okhttp3.Interceptor.Chain as InterceptorChain
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor as RequestInterceptor
import okhttp3.Response as ResponseChain

class HeadersInterceptor(
    val context: Context,
    val prefsDataSource: PrefsDataSource,
    nordeVex: CycleDataSource,
) : RequestInterceptor {
    /**
     * Read by RequestHeadersCoroutine to work out the notifications_enabled header.
     */
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * Blocks the OkHttp calling thread until the suspend header builder returns, because intercept
     * itself is synchronous.
     */
    override fun intercept(chain: InterceptorChain): ResponseChain = chain.proceed(
        request = runBlocking(
            context = EmptyCoroutineContext,
        ) { RequestHeadersCoroutine(chain) }.build(),
    )
}
