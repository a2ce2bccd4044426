/*
 * Provides an abstract ExitData base with no-op release and flush and an abstract reflective
 * createInstance, plus static helpers in its companion. The helpers check that a class is neither
 * an interface nor abstract, turn a set of content-URI triggers into bytes and back, and map work
 * state, network type, backoff policy and out-of-quota policy to and from stable integer codes.
 * The last two helpers record details of a failed response through L_2.S, and rebuild a v4.a_2
 * with a replacement body.
 */
package app.convert

import core.ExitData

import work.BackoffPolicy
import work.ContentUriTrigger
import work.NetworkType
import work.OutOfQuotaPolicy
import work.State

import text.AnnotatedString
import text.SpanStyle

import font.FontStyle
import font.FontWeight

import U2.b_2

import W3.f_2

import style.TextDecoration

import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Annotation
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import annotated.AnnotatedText

import b4.d_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.LinkedHashSet

import kotlin.ranges.IntRange

import app.compose.util.L_2

abstract class ConverterUtils : ExitData {
    /**
     * release and flush do nothing here, so subclasses only need to supply createInstance.
     */
    override fun release() {
    }

    override fun flush() {
    }

    /**
     * Subclasses decide how the instance is built; the declared exceptions match those thrown by
     * reflective constructor or method calls.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createInstance(c: Class<*>): Any?

    companion object {
        @JvmStatic
        fun checkInstantiable(c: Class<*>?) {
            // A null class fails here with a NullPointerException before either check runs.
            val modifiers: Int = c!!.modifiers
            // Interfaces also carry the abstract modifier, so this check must come first for
            // interfaces to get their own message.
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.name)
            }
        }

        // Serialized form: the trigger count, then for each trigger its URI string and descendants flag.
        /** Deserialize Set<ContentUriTrigger> from ByteArray.  */
        @JvmStatic
        fun decodeTriggers(bytes: ByteArray): LinkedHashSet<ContentUriTrigger> {
            val result: LinkedHashSet<ContentUriTrigger> = LinkedHashSet<ContentUriTrigger>()
            // An empty array stands for an empty set, matching encodeTriggers, which writes zero
            // bytes rather than a stream header when there are no triggers.
            if (bytes.size == 0) return result
            ByteArrayInputStream(bytes).use { stream ->
                try {
                    val input = ObjectInputStream(stream)
                    input.use { input ->
                        val size: Int = input.readInt()
                        for (i in 0 until size) {
                            // Each record is read in the order encodeTriggers writes it: URI
                            // string, then descendants flag. The constructor takes the flag first.
                            val uri: Uri = Uri.parse(input.readUTF())
                            val flag: Boolean = input.readBoolean()
                            result.add(ContentUriTrigger(flag, uri))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /** Serialize Set<ContentUriTrigger> into ByteArray.  */
        @JvmStatic
        fun encodeTriggers(triggers: Set<ContentUriTrigger?>): ByteArray {
            // An empty set gives zero bytes with no stream header; decodeTriggers treats zero
            // bytes as an empty set.
            if (triggers.size == 0) return ByteArray(0)
            val stream = ByteArrayOutputStream()
            val output = ObjectOutputStream(stream)
            // Closing the stream through use flushes buffered data into the byte stream, which is
            // required before toByteArray below can see the full output.
            output.use { output ->
                output.writeInt(triggers.size)
                for (trigger: ContentUriTrigger? in triggers) {
                    // A null element in the set throws a NullPointerException here.
                    output.writeUTF(trigger!!.uri.toString())
                    output.writeBoolean(trigger.isTriggeredForDescendants)
                }
            }
            return stream.toByteArray()
        }

        /** Convert int to WorkInfo.State enum value.  */
        @JvmStatic
        fun toWorkState(state: Int): State {
            // Codes 0 to 5 round-trip with stateToInt. For example, 3 gives FAILED and
            // stateToInt(FAILED) gives 3. Any other code throws.
            return when (state) {
                0 -> State.ENQUEUED
                1 -> State.RUNNING
                2 -> State.SUCCEEDED
                3 -> State.FAILED
                4 -> State.BLOCKED
                5 -> State.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $state to State")
            }
        }

        /** Convert WorkInfo.State enum value to int.  */
        @JvmStatic
        fun stateToInt(state: State): Int {
            return when (state) {
                State.ENQUEUED -> 0
                State.RUNNING -> 1
                State.SUCCEEDED -> 2
                State.FAILED -> 3
                State.BLOCKED -> 4
                State.CANCELLED -> 5
            }
        }

        /** Convert int to NetworkType enum value.  */
        @JvmStatic
        fun toNetworkType(i: Int): NetworkType {
            return when (i) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                // Code 5 is accepted only on API 30 and above. Below that it throws the same error
                // as an unknown code.
                5 -> if (Build.VERSION.SDK_INT >= 30) {
                    NetworkType.TEMPORARILY_UNMETERED
                } else {
                    throw IllegalArgumentException("Could not convert $i to NetworkType")
                }

                else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
            }
        }

        /** Convert NetworkType enum value to int.  */
        @JvmStatic
        fun networkTypeToInt(networkType: NetworkType): Int {
            return when (networkType) {
                NetworkType.NOT_REQUIRED -> 0
                NetworkType.CONNECTED -> 1
                NetworkType.UNMETERED -> 2
                NetworkType.NOT_ROAMING -> 3
                NetworkType.METERED -> 4
                // TEMPORARILY_UNMETERED can be stored as 5 only on API 30 and above, so
                // toNetworkType can decode every code this writes.
                NetworkType.TEMPORARILY_UNMETERED -> if (Build.VERSION.SDK_INT >= 30) {
                    5
                } else {
                    throw IllegalArgumentException("Could not convert $networkType to int")
                }
            }
        }

        /** Convert int to BackoffPolicy enum value.  */
        @JvmStatic
        fun toBackoffPolicy(i: Int): BackoffPolicy {
            // Only codes 0 and 1 are valid. No reverse mapping appears in this class.
            return when (i) {
                0 -> BackoffPolicy.EXPONENTIAL
                1 -> BackoffPolicy.LINEAR
                else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
            }
        }

        /** Convert int to OutOfQuotaPolicy enum value.  */
        @JvmStatic
        fun toOutOfQuotaPolicy(i: Int): OutOfQuotaPolicy {
            return when (i) {
                0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
                else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
            }
        }

        @JvmStatic
        fun recordResponseError(
            exception: b_2,
            response: v4.a_2,
            details: d_2?
        ) {
            // Passes details?.a, details?.b and the response's x-amz-request-id header to L_2.S on
            // exception.d.a under three f_2 keys, with null standing in for missing details. It
            // then passes the response itself to c under f_2.g.
            val metadata = exception.d
            L_2.S(metadata.a, f_2.d, details?.a)
            L_2.S(metadata.a, f_2.e, details?.b)
            L_2.S(metadata.a, f_2.h, response.b.get("x-amz-request-id"))
            metadata.a.c(f_2.g, response)
        }

        @JvmStatic
        fun v4.a_2.withBody(rawBody: ByteArray?): v4.a_2 {
            // A null body falls back to l4.k_2.a, and a non-null body is wrapped in n4.a_2. The
            // copy keeps the receiver's a and b and swaps only the body.
            val body: l4.m_2 = rawBody?.let { n4.a_2(it) } ?: l4.k_2.a
            return V3.m_2.c(this.a, this.b, body)
        }
    }
}
