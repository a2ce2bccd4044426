/*
 * Packs many small zero-argument closures into one class. invoke switches on kind, casts the two
 * captured values to the types that branch needs, and either returns a value or runs a side effect
 * and returns Unit. Kinds 0 and 1 go to buildMessage, kinds 8, 10 and 11 go to buildDescriptor,
 * and any kind that invoke does not name falls through to runAction. If a captured value's runtime
 * type does not match its branch, a ClassCastException is thrown only when the closure is invoked,
 * so whoever creates it must pair each kind with the right first and second.
 */
package net.jalvovia

import android.graphics.ImageDecoder
import app.analytics.AnalyticsTracker
import app.common.LazyInstance
import app.config.InstanceConfig
import app.date.DateSelection
import app.dismiss.PullToDismissConfig
import app.highlight.PullToDismissState
import app.entry.EntryHolder
import app.picker.ExpandState
import app.loading.FailedState
import app.loading.LoadingState
import app.locale.MyLocale
import app.refresh.RefreshJob
import app.refresh.RefreshViewModel
import app.skin.PartialSkinController
import app.symptoms.InputZoneContent
import app.tracking.GroupEditTrackingSetter
import app.tracking.TrackActionJob
import app.viewmodel.ExtrasViewModelFactory
import app.zone.ZoneInfo
import java.io.Closeable
import java.io.IOException
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.K_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Zero-argument closure whose body is selected by [kind]; [first] and [second] are the captured values.
 */
class LambdaDispatcher(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : () -> Any? {
    /**
     * Branches that compute a result return it directly; only the kinds handled by runAction reach
     * the final return of Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0, 1 -> return buildMessage()

            6 -> {
                // decoderRef starts with a null a field and is passed into the X4.z_2 object built
                // below; the finally block closes whatever ImageDecoder is stored there by then,
                // or does nothing if it is still null.
                val decoderRef = K_2(0)
                val decoder = first as X4.B_2
                var source: X4.C_2 = decoder.a
                // The source is examined only when flag c is set. If a0 returns true at offset 0
                // for either X4.t_2 value, the source is replaced by an X4.E_2 built from a fresh
                // buffered copy and the context taken from decoder.b.
                if (decoder.c) {
                    val bufferedSource = source.h()
                    if (bufferedSource.a0(0L, X4.t_2.b) || bufferedSource.a0(0L, X4.t_2.a)) {
                        val buffered = com.google.android.gms.internal.play_billing.K_2.C(X4.s_2(source.h()))
                        val context = decoder.b.a
                        source = X4.E_2(buffered, g2.q_2(context, 1), null)
                    }
                }
                val drawable = try {
                    val imageSource = X4.B_2.b(decoder, source)
                    ImageDecoder.decodeDrawable(imageSource, X4.z_2(decoderRef, decoder, second as G_2))
                } finally {
                    val imageDecoder = decoderRef.a as ImageDecoder?
                    imageDecoder?.close()
                    source.close()
                }
                return drawable
            }

            7 -> return P3.B_2.f0(Vb.j0_2.a, first as CoroutineContext, false, Ia.k_2(second as Ta.f_2, null)).d

            8, 10, 11 -> return buildDescriptor()

            9 -> return lc.k_2((first as lc.q_2).b.invoke(second as Pb.d_2) as KSerializer<*>?)

            15 -> return ExtrasViewModelFactory.create(first as ExtrasViewModelFactory, second as Pb.d_2)

            24 -> return X6.a_2.B3(first as String, second as df.m_2)

            26 -> return PullToDismissState(first as ExpandState, second as PullToDismissConfig)

            else -> runAction()
        }
        return Unit
    }

    /**
     * Kinds 8 and 11 both build through X6.a_2.K1 from a captured name and differ only in the
     * marker and element builder they pass; kind 10 reuses an existing enum descriptor or builds
     * one.
     */
    private fun buildDescriptor(): SerialDescriptor? = when (kind) {
        8 -> X6.a_2.K1(first as String, jc.c_2.b, emptyArray<SerialDescriptor>(), ic.e_2(second as ic.f_2, 1))

        10 -> {
            val serializer = first as lc.C_2
            var descriptor = serializer.d as SerialDescriptor?
            // Built on demand from the enum constants when no descriptor was supplied.
            if (descriptor == null) {
                val name = second as String
                @Suppress("UNCHECKED_CAST")
                val values = serializer.c as Array<Enum<*>>
                val enumDescriptor = lc.B_2(name, values.size)
                descriptor = enumDescriptor
                // For example, an enum with constants A, B and C gives a descriptor created with
                // size 3, and the names are added in declaration order, each with false.
                for (value in values) {
                    enumDescriptor.b(value.name, false)
                }
            }
            descriptor
        }

        else -> X6.a_2.K1(first as String, jc.n_2.d, emptyArray<SerialDescriptor>(), Xb.v_2(5, second as lc.C_2))
    }

    /**
     * Runs the side-effect-only kinds; nothing is returned, and invoke yields Unit afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runAction() {
        when (kind) {
            2 -> {
                // A null value throws g4.c_2 with the sparse-collections message and encodes
                // nothing; kind 3 applies the same rule to String values.
                val value = first as Double?
                    ?: throw g4.c_2("sparse collections are not supported by form-url encoding")
                val encoder = second as H4.e_2
                val doubleValue: Double = value
                val serializer = encoder.a
                H4.g_2(doubleValue).invoke(serializer.a)
            }

            3 -> {
                val value = first as String?
                    ?: throw g4.c_2("sparse collections are not supported by form-url encoding")
                (second as H4.e_2).j(value)
            }

            4 -> {
                (first as H4.j_2).j((second as H4.k_2).b)
            }

            5 -> {
                (first as H4.j_2).j(second as String)
            }

            12 -> {
                val connection = first as wc.t_2
                connection.d.b(connection, (second as K_2).a as wc.G_2)
            }

            13 -> {
                // Listener failures do not escape. An IOException is logged with the connection's
                // g value in the message, the stream is then closed with PROTOCOL_ERROR, and any
                // IOException from that close is swallowed.
                try {
                    (first as wc.t_2).d.c(second as app.net.B_2)
                } catch (ex: IOException) {
                    val message = "Http2Connection.Listener failure for " + (first as wc.t_2).g
                    yc.l_2.i(4, message, ex)
                    val stream = second as app.net.B_2
                    try {
                        stream.c(wc.c_2.PROTOCOL_ERROR, ex)
                    } catch (ignored: IOException) {
                    }
                }
            }

            14 -> {
                // The first captured resource is always closed; the second is closed only when its
                // holder's value is non-null.
                qc.f_2.b((first as K_2).a as Closeable)
                val connection = (second as K_2).a as tc.r_2?
                if (connection != null) {
                    qc.f_2.b(connection)
                }
            }

            16 -> {
                val holder = first as LazyInstance
                // The create call runs only while instance is null, so a later call finds it set
                // and leaves it unchanged.
                if (holder.instance == null) {
                    holder.instance = holder.create(second as InstanceConfig)
                }
            }

            17 -> {
                (first as AnalyticsTracker).context.unregisterReceiver(second as MyLocale)
            }

            18 -> {
                // The zone info is reset before the refresh job is launched for the view model.
                ZoneInfo.reset(first as ZoneInfo)
                val viewModel = second as RefreshViewModel
                Bd.b_2.e(viewModel, null, null, true, RefreshJob(viewModel, null), 3)
            }

            19 -> {
                val selector = first as Function2<Any?, Any?, Any?>
                selector.invoke((second as EntryHolder).entry.value, null)
            }

            20 -> {
                val handler = first as (Any?) -> Any?
                val value = second
                handler.invoke(value)
            }

            21 -> {
                val state = first as X.n0_2
                // After a failure: count another attempt and go back to loading.
                if (state.value is FailedState) {
                    // For example, a count of 2 becomes 3 and the state moves to LoadingState;
                    // when the state is not FailedState, neither value changes.
                    val attempts = second as X.b1_2
                    attempts.f(attempts.e() + 1)
                    state.value = LoadingState
                }
            }

            22 -> {
                val processItems = first as (Any?) -> Any?
                processItems.invoke(second)
            }

            23 -> {
                val callable = first as (Any?) -> Any?
                val value = second
                callable.invoke(value)
            }

            25 -> {
                val event = first as (Any?) -> Any?
                event.invoke(df.e_2((second as InputZoneContent).zone))
            }

            27 -> {
                val selection = first as (Any?) -> Any?
                val whiteSpace = second
                selection.invoke(whiteSpace)
            }

            // The first closure runs before the second, and if the first throws, the second does
            // not run.
            28 -> {
                (first as () -> Any?).invoke()
                (second as () -> Any?).invoke()
            }

            else -> {
                // Fallback for every other kind: it sets the controller's selected date to today
                // from LocalDate.now(), which uses the system clock and default zone, and then
                // launches a TrackActionJob tagged "body" for the setter.
                val controller = first as PartialSkinController
                val date = LocalDate.now()
                controller.selectedDate.h(DateSelection(date, null, true))
                val setter = second as GroupEditTrackingSetter
                Bd.b_2.e(setter, Vb.U_2.b, null, false, TrackActionJob("body", setter, null), 6)
            }
        }
    }

    private fun buildMessage(): String = when (kind) {
        // Kind 0 joins both captured values into the proxy-selection line; any other kind reads
        // second as an Exception and appends its message, which prints as null when the exception
        // has none.
        0 -> "proxy select end: url=" + first + "; proxies=" + second
        else -> "unable to resolve identity from " + first + ": " + (second as Exception).message
    }

}
