// Stand-in for the Flutter embedding's DartExecutor, which no registry serves. No Dart VM runs:
// executing an entrypoint only records it, and the executor is the engine's message bus, handing
// each message sent on a channel to the handler registered on that channel (see Messaging.kt).
package io.flutter.embedding.engine.dart

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

class DartExecutor : BinaryMessenger {
    class DartEntrypoint(
        @JvmField val pathToBundle: String,
        @JvmField val dartEntrypointFunctionName: String,
    )

    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()
    private val mainThread = Handler(Looper.getMainLooper())
    private var detached = false

    var executedEntrypoint: DartEntrypoint? = null
        private set

    val binaryMessenger: BinaryMessenger get() = this

    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
        check(executedEntrypoint == null) { "This DartExecutor has already executed an entrypoint." }
        executedEntrypoint = dartEntrypoint
    }

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        mainThread.post {
            val handler = synchronized(handlers) { handlers[channel] }
            if (handler == null || detached) {
                callback?.reply(null)
            } else {
                handler.onMessage(message, BinaryMessenger.BinaryReply { callback?.reply(it) })
            }
        }
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        synchronized(handlers) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }
    }

    /** Called by FlutterEngine.destroy(): later messages get no handler. */
    internal fun onDetachedFromJNI() {
        detached = true
        synchronized(handlers) { handlers.clear() }
    }
}
