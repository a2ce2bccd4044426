package app.auth

import android.app.Application
import appmodules.AppModulesTestBase
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AuthInterceptorTest : AppModulesTestBase() {
    @Test
    fun aNetworkErrorReachesTheCallerAsAnIOException() {
        // a server that hangs up on every request
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { socket ->
            thread(isDaemon = true) { runCatching { while (true) socket.accept().close() } }
            // the app installs the interceptor as a network interceptor
            val client = OkHttpClient.Builder().addNetworkInterceptor(koin.get<AuthInterceptor>()).retryOnConnectionFailure(false).build()

            assertThrows(IOException::class.java) {
                client.newCall(Request.Builder().url("http://127.0.0.1:${socket.localPort}/user").build()).execute()
            }
        }
    }
}
