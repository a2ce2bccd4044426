// Stand-in for the Flutter embedding's message channels (io.flutter.plugin.common), which no
// registry serves. No Dart VM runs here: a message the app sends on a channel is delivered, on the
// main thread, to the handler the app registered on that channel, and its reply comes back to the
// sender. A channel without a handler replies null, as Flutter does when Dart has no handler.
package io.flutter.plugin.common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

interface BinaryMessenger {
    interface TaskQueue

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    /** The task queue only chooses a thread in Flutter; here every handler runs on the main thread. */
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?, taskQueue: TaskQueue?) =
        setMessageHandler(channel, handler)
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)

class FlutterException(val code: String, message: String?, val details: Any?) : RuntimeException(message)

interface MethodCodec {
    fun encodeMethodCall(methodCall: MethodCall): ByteBuffer
    fun decodeMethodCall(methodCall: ByteBuffer): MethodCall
    fun encodeSuccessEnvelope(result: Any?): ByteBuffer
    fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer
    fun decodeEnvelope(envelope: ByteBuffer): Any?
}

/**
 * Flutter's binary format is read by Dart alone; with no Dart side, values (strings, numbers,
 * lists, maps) travel in Java serialization.
 */
class StandardMethodCodec private constructor() : MethodCodec {
    private fun encode(vararg values: Any?): ByteBuffer {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(arrayOf(*values)) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    private fun decode(buffer: ByteBuffer): Array<*> {
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as Array<*> }
    }

    override fun encodeMethodCall(methodCall: MethodCall) = encode(methodCall.method, methodCall.arguments)

    override fun decodeMethodCall(methodCall: ByteBuffer): MethodCall =
        decode(methodCall).let { MethodCall(it[0] as String, it[1]) }

    override fun encodeSuccessEnvelope(result: Any?) = encode(result)

    override fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        encode(errorCode, errorMessage, errorDetails)

    override fun decodeEnvelope(envelope: ByteBuffer): Any? {
        val values = decode(envelope)
        if (values.size == 1) return values[0]
        throw FlutterException(values[0] as String, values[1] as String?, values[2])
    }

    companion object {
        @JvmField
        val INSTANCE = StandardMethodCodec()
    }
}

class MethodChannel @JvmOverloads constructor(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MethodCodec = StandardMethodCodec.INSTANCE,
    private val taskQueue: BinaryMessenger.TaskQueue? = null,
) {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, codec.encodeMethodCall(MethodCall(method, arguments)), callback?.let { result ->
            BinaryMessenger.BinaryReply { reply ->
                if (reply == null) {
                    result.notImplemented()
                } else {
                    try {
                        result.success(codec.decodeEnvelope(reply))
                    } catch (e: FlutterException) {
                        result.error(e.code, e.message, e.details)
                    }
                }
            }
        })
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { callHandler ->
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                callHandler.onMethodCall(codec.decodeMethodCall(message!!), object : Result {
                    override fun success(result: Any?) = reply.reply(codec.encodeSuccessEnvelope(result))

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

                    override fun notImplemented() = reply.reply(null)
                })
            }
        }, taskQueue)
    }
}
