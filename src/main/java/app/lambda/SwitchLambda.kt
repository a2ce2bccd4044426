/*
 * Dispatches on the integer id to one of many small callbacks, each casting the captured target to
 * the type that id expects and acting on the invoke argument. Ids 0–9 go through putFields and
 * 10–11 through addSegments, both of which switch on the same id again. Ids 20, 22, 24, 28 and
 * unmatched ids reach the Throwable overload of invoke. A target whose type does not match its id
 * fails with ClassCastException on the first call, not at construction.
 */
package app.lambda

import attributes.AttributeStore
import body.RequestBodyData
import body.RequestBodyHolder
import body.RequestPart
import builders.BodyBuilderData
import builders.BodyBuilderHolder
import builders.ParametersData
import builders.ParametersHolder
import builders.UrlBuilderData
import builders.UrlBuilderHolder
import client.ApiClient
import client.ClientConfigHolder
import client.ScopeKeys
import config.ConfigHolder
import config.ReservedKeys
import engine.Engine
import fields.CookieMapHolder
import fields.EntryMapHolder
import fields.FieldMapHolder
import fields.PathMapHolder
import fields.QueryMapHolder
import form.FormFieldsBuilder
import format.ByteFormatter
import holders.StringMapHolder
import interceptors.ClosableResource
import interceptors.InterceptorConfig
import interceptors.RequestInterceptor
import io.ktor.utils.io.jvm.javaio.c_2
import io.ktor.utils.io.v_2
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.q_2
import kotlin.text.y_2
import model.AppIdSegments
import model.EndpointSegments
import model.FieldValueItem
import model.FieldValueWrapper
import model.NestedFieldMapHolder
import model.NumericFieldMap
import model.NumericMapHolder
import net.jalvovia.ParserContext
import net.jalvovia.ParserState
import app.pipeline.EngineRequest
import plugins.PluginEntry
import plugins.PluginKeys
import plugins.ResponseExceptionMapper
import plugins.ResponseValidatorBlock
import plugins.ResponseValidatorConfig
import response.ResponseBodyHolder
import tables.LazyHolder
import url.UrlSegmentEncoder
import util.CoroutineUtils
import util.FieldValueConverter
import util.NestedFieldConverter
import app.lazy.ParserResultHolder
import app.lazy.ShortTable
import writer.ByteWriterBlock
import writer.ByteWriterScope

/**
 * Single-argument lambda whose behaviour is selected by [id]; [target] is the captured value.
 */
class SwitchLambda(@JvmField val id: Int, @JvmField val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Most ids return Unit, but id 12 returns a Boolean, id 14 returns whatever y_2.b gives, and
     * id 25 returns the mapped or the original throwable.
     */
    override fun invoke(p: Any?): Any? = when (id) {
        // All ten ids share this branch; putFields picks the holder type from the same id.
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
            putFields(p as FormFieldsBuilder)
            Unit
        }

        10, 11 -> {
            addSegments(p as MutableList<Any?>)
            Unit
        }

        12 -> {
            val key = (p as Map.Entry<*, *>).key as String

            // The && short-circuits, so the captured filter is never called for a key whose
            // lowercase form is in ReservedKeys.KEYS; for any other key, the filter's Boolean
            // decides.
            key.lowercase() !in ReservedKeys.KEYS && ((target as ConfigHolder).filter.invoke(key) as Boolean)
        }

        13 -> {
            val scope = p as ByteWriterScope
            val parserContext = target as ParserContext
            // The block runs before the result is read, so the stored result reflects
            // parserContext.value after writing.
            ByteWriterBlock(0, parserContext).invoke(scope)
            if (scope is ParserState) {
                // A scope that is not a ParserState is still written to, but no result is stored
                // on it.
                scope.result = ParserResultHolder(parserContext.value)
            }
            Unit
        }

        14 -> {
            val index = (p as Number).toInt()
            // An index outside the ShortTable values throws instead of returning a default.
            val value = ((target as LazyHolder).table.value as ShortTable).values[index]
            y_2.b(value)
        }

        15 -> {
            val part = p as RequestPart
            // Any other kind of part is returned unchanged.
            if (part is RequestBodyHolder) {
                val source = target as RequestBodyData
                // Headers and trailers are copied into the part's existing objects, while the body
                // reference itself is assigned.
                part.headers.copyFrom(source.headers)
                part.body = source.body
                part.trailers.copyFrom(source.trailers)
            }
            Unit
        }

        16 -> {
            (p as UrlBuilderHolder).apply {
                val u = target as UrlBuilderData
                protocol = u.protocol
                host = u.host
                port = u.port
                path = u.path
                query = u.query
                fragment = u.fragment
            }
            Unit
        }

        17 -> {
            (p as ParametersHolder).apply {
                val source = target as ParametersData
                names = source.names
                values = source.values
                encoded = source.encoded
                caseSensitive = source.caseSensitive
            }
            Unit
        }

        18 -> {
            (p as BodyBuilderHolder).apply {
                val h = target as BodyBuilderData
                empty = h.empty
                contentType = h.contentType
                charset = h.charset
                encoding = h.encoding
                // Length is read after empty is copied so that a zero length can override it: with
                // h.empty false and h.length 0, the holder ends with empty true and length 0.
                val newLength = h.length
                // A zero length always marks the body as empty
                if (newLength == 0) empty = true
                length = newLength
                source = h.source
                trailers = h.trailers
            }
            Unit
        }

        19 -> {
            // Only the type is checked; the exception itself is unused, and any IOException or
            // null marks the body as failed.
            p as IOException?
            (target as ResponseBodyHolder).failed = true
            Unit
        }

        20 -> {
            // The overload cancels the client's context, and only for a non-null cause.
            invoke(p as Throwable?)
            Unit
        }

        21 -> {
            val client = p as ApiClient
            // The plugin store is looked up under PluginKeys.PLUGINS, with ScopeKeys.INSTANCE
            // passed as the second argument to computeIfAbsent.
            val store = client.attributes.computeIfAbsent(PluginKeys.PLUGINS, ScopeKeys.INSTANCE) as AttributeStore
            val enumFeature = target as PluginEntry<Any?, Any?>
            // The !! throws NullPointerException when the client config has no entry for this
            // plugin key.
            val configure = client.config.plugins[enumFeature.key]!!
            val prepared = enumFeature.prepare(configure as Function1<Any?, Unit>)
            // Install runs before the store is updated, so a throwing install leaves the prepared
            // value unrecorded.
            enumFeature.install(prepared, client)
            store.put(enumFeature.key, prepared)
            Unit
        }

        22 -> {
            invoke(p as Throwable?)
            Unit
        }

        23 -> {
            (p as InterceptorConfig).interceptors.add(target as RequestInterceptor)
            Unit
        }

        24 -> {
            invoke(p as Throwable?)
            Unit
        }

        25 -> {
            val error = p as Throwable?
            var root: Throwable? = null
            if (error != null) {
                // Walk down to the innermost cause
                root = error
                var next = error.cause
                while (next != null) {
                    root = next
                    next = next.cause
                }
            }
            // The test uses the innermost cause, but the outer error is what gets mapped: an
            // IOException wrapping a SocketTimeoutException goes to mapTimeout with the captured
            // request. A null error yields null, and any other root returns the error unchanged.
            if (error != null && root is SocketTimeoutException) {
                ResponseExceptionMapper.mapTimeout(target as EngineRequest, error)
            } else {
                error
            }
        }

        26 -> {
            (p as ResponseValidatorConfig).apply {
                expectSuccess = (target as ClientConfigHolder).expectSuccess
                // Each run appends another validator block with id 2 and no target, so configuring
                // twice adds two.
                validators.add(ResponseValidatorBlock(2, null))
            }
            Unit
        }

        27 -> {
            (target as StringBuilder).append(ByteFormatter.toHex((p as Number).toByte()))
            Unit
        }

        28 -> {
            invoke(p as Throwable?)
            Unit
        }

        else -> {
            invoke(p as Throwable?)
            Unit
        }
    }

    /**
     * Ids 22 and 24 close their target whatever the cause is, while id 20 and the else branch act
     * only when the cause is non-null.
     */
    fun invoke(cause: Throwable?) {
        when (id) {
            20 -> {
                if (cause != null) {
                    CoroutineUtils.cancel((target as ApiClient).context, null)
                }
            }

            22 -> {
                (target as Engine).close()
            }

            // A null target skips the close.
            24 -> {
                (target as ClosableResource?)?.close()
            }

            // The cause is forwarded even when it is null.
            28 -> {
                (target as v_2).c(cause)
            }

            else -> {
                // A null cause leaves target's b without a resumeWith call. A non-null one is
                // delivered as a failure result.
                if (cause != null) {
                    (target as c_2).b.resumeWith(Result.failure(cause))
                }
            }
        }
    }

    /**
     * Ids 0–5 copy String pairs, 6 and the else branch copy numbers as Double, and 7 and 8 nest
     * converted values. Every key and value is cast, so a wrongly typed entry throws
     * ClassCastException partway through, leaving earlier entries already put.
     */
    fun putFields(builder: FormFieldsBuilder) {
        when (id) {
            0 -> {
                for ((k, v) in (target as StringMapHolder).fields) builder.putString(k as String, v as String)
            }

            1 -> {
                for ((k, v) in (target as EntryMapHolder).fields) builder.putString(k as String, v as String)
            }

            2 -> {
                for ((k, v) in (target as FieldMapHolder).fields) builder.putString(k as String, v as String)
            }

            3 -> {
                for ((k, v) in (target as PathMapHolder).fields) builder.putString(k as String, v as String)
            }

            4 -> {
                for ((k, v) in (target as CookieMapHolder).fields) builder.putString(k as String, v as String)
            }

            5 -> {
                for ((k, v) in (target as QueryMapHolder).fields) builder.putString(k as String, v as String)
            }

            6 -> {
                // Values widen to Double, so an Int 3 becomes 3.0, and a Long above 2^53 can lose
                // precision.
                for ((k, v) in (target as NumericMapHolder).numbers) builder.putNumber(k as String, (v as Number).toDouble())
            }

            7 -> {
                for ((k, v) in (target as FieldValueWrapper).items) {
                    // Each item goes with FieldValueConverter.INSTANCE to q_2.e, and the result is
                    // nested under its key.
                    builder.putNested(k as String, q_2.e(v as FieldValueItem, FieldValueConverter.INSTANCE))
                }
            }

            8 -> {
                for ((k, v) in (target as NestedFieldMapHolder).children) {
                    // Child wrappers go to q_2.e with NestedFieldConverter.INSTANCE instead.
                    builder.putNested(k as String, q_2.e(v as FieldValueWrapper, NestedFieldConverter.INSTANCE))
                }
            }

            else -> {
                for ((k, v) in (target as NumericFieldMap).numbers) builder.putNumber(k as String, (v as Number).toDouble())
            }
        }
    }

    /**
     * Segments are appended to whatever the list already holds. Fixed words use the LITERAL
     * encoder and ids use the ENCODED one.
     */
    fun addSegments(list: MutableList<Any?>) {
        when (id) {
            10 -> {
                list.apply {
                    add(UrlSegmentEncoder.LITERAL.encode("v1"))
                    add(UrlSegmentEncoder.LITERAL.encode("apps"))
                    // With appId 42, the list gains v1, apps, 42, events in that order.
                    add(UrlSegmentEncoder.ENCODED.encode((target as AppIdSegments).appId.toString()))
                    add(UrlSegmentEncoder.LITERAL.encode("events"))
                }
            }

            else -> {
                list.apply {
                    val segments = target as EndpointSegments
                    add(UrlSegmentEncoder.LITERAL.encode("v1"))
                    add(UrlSegmentEncoder.LITERAL.encode("apps"))
                    add(UrlSegmentEncoder.ENCODED.encode(segments.appId.toString()))
                    add(UrlSegmentEncoder.LITERAL.encode("endpoints"))
                    // With appId 42 and endpointId 7, the list gains v1, apps, 42, endpoints, 7.
                    add(UrlSegmentEncoder.ENCODED.encode(segments.endpointId.toString()))
                }
            }
        }
    }
}
