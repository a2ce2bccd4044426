// Stand-in for the GrowthBook Kotlin SDK's network client (com.sdk.growthbook.Network): a plain
// HTTP GET on its own thread; see GrowthBook.kt.
package com.sdk.growthbook.Network

import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

interface NetworkDispatcher {
    fun consumeGETRequest(request: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit)
}

class DefaultGBNetworkClient : NetworkDispatcher {
    override fun consumeGETRequest(request: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        thread(name = "GrowthBook") {
            val body = runCatching {
                val connection = URL(request).openConnection() as HttpURLConnection
                try {
                    check(connection.responseCode in 200..299) { "HTTP ${connection.responseCode} from $request" }
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
            }
            body.fold(onSuccess, onError)
        }
    }
}
