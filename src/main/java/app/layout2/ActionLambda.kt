/*
 * Packs many unrelated zero-argument callbacks into one class. Three untyped slots hold the
 * captured objects, and kind picks the behavior. invoke routes kinds 6 and 23 to evaluate, 11 and
 * 12 to certificates, 19 and 22 to buildRequest, and every other kind to perform. The slots are
 * cast only when invoked, so a slot holding the wrong type fails with ClassCastException at call
 * time, not at construction.
 */
package app.layout2

import android.view.View
import calendar.DateRange
import catalog.CatalogViewModel
import details.DetailsViewModel
import drafts.Draft
import editor.DraftSubmitted
import editor.EditorViewModel
import events.SessionEvent
import feed.FeedItem
import feed.FeedSection
import feed.FeedState
import androidx.compose.foundation.pager.PageSize
import picker.PickerState
import playback.PlaybackController
import requests.QueryRequest
import search.SearchAction
import search.SearchUiState
import session.SessionViewModel
import java.security.cert.X509Certificate
import java.time.LocalDate

class ActionLambda(val first: Any, val second: Any, val third: Any, val kind: Int) : () -> Any? {

    /**
     * Stores ref as first, owner as second and entry as third under kind 10, which is the order
     * kind 10's branch reads them back.
     */
    constructor(owner: u3.o_2, entry: u3.D_2, ref: kotlin.jvm.internal.K_2) : this(ref, owner, entry, 10)

    override fun invoke(): Any? = when (kind) {
        1 -> {
            val value = (first as X.t1_2).getValue() as C.i_2
            val owner = second as C.G_2
            val mapping = E.m0_2(owner.d.e.getValue() as IntRange, value)
            C.m_2(owner, value, third as C.c_2, mapping)
        }

        2 -> F.A_2(
            (first as X.t1_2).getValue() as Jb.d_2,
            (second as X.t1_2).getValue() as Function1<*, *>,
            ((third as Function0<*>).invoke() as Number).toInt(),
        )

        3 -> {
            val node = first as G.j_2
            // Kind 3 returns null when O0 finds no bounds. Otherwise it throws if b1.j_2.a matches
            // requester.c0 against 0L, and returns what bounds.j gives for the sign-flipped S0
            // result.
            val bounds = G.j_2.O0(node, second as F0.z_2, third as Function0<*>)
            if (bounds != null) {
                val requester = node.U as y.o_2
                if (b1.j_2.a(requester.c0, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // flipping both sign bits negates the packed offset
                bounds.j(requester.S0(requester.c0, bounds) xor 0x8000000080000000uL.toLong())
            } else {
                null
            }
        }

        6, 23 -> evaluate()

        10 -> {
            // Kind 10 starts the message with entry's a in quotes followed by ' defined multiple
            // times in ', then adds text derived from ref.a and ref.a's own a, and hands the
            // result with owner's a to Ud.N1_2.q.
            val builder = StringBuilder("'").append((third as u3.A_2).a)
                .append("' defined multiple times in ")
            val ref = first as kotlin.jvm.internal.K_2
            Ud.N1_2.q(
                com.amplifyframework.auth.cognito.actions.a_2.k(
                    builder.append(Pb.w_2.e(ref.a as u3.B_2)).append(" '"),
                    (ref.a as u3.B_2).a,
                    '\'',
                ),
                (second as u3.o_2).a,
            )
        }

        11, 12 -> certificates()

        19, 22 -> buildRequest()

        else -> {
            // Kinds without their own branch run perform only for its side effects, and invoke
            // returns Unit for them.
            perform()
            Unit
        }
    }

    /**
     * Kind 6 always returns true. Any other kind returns true when the feed is disabled or
     * second's index differs from the section's last item index. With five items lastIndex is 4,
     * so an enabled feed at index 4 yields false. With no items lastIndex is -1.
     */
    fun evaluate(): Boolean = when (kind) {
        6 -> {
            if ((first as U.U2_2).c.d.invoke(U.V2_2.Expanded) as Boolean) {
                X6.a_2.t3(second as Vb.H_2, null, null, U.N1_2(third as U.U2_2, null), 3)
            }
            true
        }

        else -> !(first as FeedState).enabled ||
            (second as F.O_2).j() != (third as FeedSection).items.lastIndex
    }

    /**
     * The final else takes any kind matched nowhere else and expects a callback, a PickerState and
     * an index source in the three slots.
     */
    @Suppress("UNCHECKED_CAST")
    fun perform() {
        when (kind) {
            0 -> {
                val ref = first as kotlin.jvm.internal.K_2
                val shape = (second as BorderModifierNode).shape
                val drawScope = third as s0.e_2
                val nodeScope = drawScope as H0.L_2
                // Kind 0 always writes the outline into ref.a, because BorderModifierNode.f reads
                // ref.a right after H0.g_2.s runs this.
                ref.a = shape.a(nodeScope.a.e(), nodeScope.getLayoutDirection(), drawScope)
            }

            4 -> {
                val annotation = (second as P0.e_2).a as P0.m_2
                val handler = third as I0.p1_2
                if (annotation is P0.l_2) {
                    try {
                        (handler as I0.q0_2).a(annotation.a)
                    } catch (ignored: IllegalArgumentException) {
                        // links that cannot be opened are ignored
                    }
                }
            }

            5 -> {
                val sheet = first as U.U2_2
                if (sheet.c.d.invoke(U.V2_2.Hidden) as Boolean) {
                    X6.a_2.t3(second as Vb.H_2, null, null, U.H1_2(sheet, null), 3)
                        .E(U.I1_2(sheet, third as Function0<*>, 0))
                }
            }

            7 -> {
                val owner = first as H0.P_2
                val state = owner.f0
                // Kind 7 first moves each child delegate's w into v and resets w to Int.MAX_VALUE,
                // so that after the pass between Q(e) and Q(g) it can tell which children received
                // a new w.
                state.j = 0
                val children = state.a.v()
                val count = children.e
                if (count > 0) {
                    val items = children.a
                    var index = 0
                    do {
                        val delegate = (items[index] as H0.J_2).g0.s!!
                        delegate.v = delegate.w
                        delegate.w = Int.MAX_VALUE
                        if (delegate.x == H0.H_2.InLayoutBlock) {
                            delegate.x = H0.H_2.NotUsed
                        }
                    } while (++index < count)
                }
                owner.Q(H0.f_2.e)
                val lookahead = owner.k().t0
                // When a lookahead exists, its w flag is copied to every child's W0 result before
                // second's H0().n() runs, and reset to false afterwards.
                if (lookahead != null) {
                    val flag = lookahead.w
                    val list = (third as H0.T_2).a.n()
                    val size = list.size
                    for (index in 0 until size) {
                        val child = (list[index] as H0.J_2).f0.c.W0()
                        if (child != null) {
                            child.w = flag
                        }
                    }
                }
                (second as H0.X_2).H0().n()
                if (owner.k().t0 != null) {
                    val list = (third as H0.T_2).a.n()
                    val size = list.size
                    for (index in 0 until size) {
                        val child = (list[index] as H0.J_2).f0.c.W0()
                        if (child != null) {
                            child.w = false
                        }
                    }
                }
                // Children are re-read after the pass. A child with v of 3 and w still
                // Int.MAX_VALUE gets D0; one with both at Int.MAX_VALUE does not.
                val updated = owner.f0.a.v()
                val updatedCount = updated.e
                if (updatedCount > 0) {
                    val items = updated.a
                    var index = 0
                    do {
                        val delegate = (items[index] as H0.J_2).g0.s!!
                        val previous = delegate.v
                        val current = delegate.w
                        // children that were placed before but not in this pass
                        if (previous != current && current == Int.MAX_VALUE) {
                            delegate.D0()
                        }
                    } while (++index < updatedCount)
                }
                owner.Q(H0.f_2.g)
            }

            8 -> (first as H0.n0_2).S0(second as q0.x_2, third as t0.b_2)

            9 -> {
                val view: View = first as I0.a_2
                view.removeOnAttachStateChangeListener(second as m.f_2)
                val listener = third as e.b_2
                val holder = Vb.L_2.w(view)
                holder.a.remove(listener)
            }

            13 -> {
                val viewModel = first as EditorViewModel
                viewModel.logEvent("create")
                val pending = viewModel.pendingDraft
                // pendingDraft is cleared after reading whether or not it held a draft, so a
                // second invocation finds null and emits no DraftSubmitted.
                val draft = pending.e.getValue() as Draft?
                if (draft != null) {
                    viewModel.events.h(DraftSubmitted(draft))
                }
                pending.setValue(null)
                X6.a_2.t3(second as Vb.H_2, null, null, editor.v_2(third as P.L1_2, null), 3)
            }

            14 -> {
                X6.a_2.t3(
                    first as Vb.H_2,
                    null,
                    null,
                    details.y_2(third as X.t1_2, null, second as DetailsViewModel),
                    3,
                )
            }

            15 -> {
                val callback = first as (Any?) -> Any?
                val flags = second as h0.u_2
                val labels = third as List<*>
                // Flags and labels pair by index: flags [true, false, true] with labels [a, b, c]
                // pass [a, c] to callback. labels must cover every index whose flag is true, or
                // the lookup throws IndexOutOfBoundsException.
                val selected = flags.mapIndexed { index, flag ->
                    if (flag as Boolean) labels[index] as String else null
                }
                callback(selected.filterNotNull())
            }

            16 -> {
                X6.a_2.t3(
                    first as Vb.H_2,
                    null,
                    null,
                    catalog.i_2(second as C.G_2, null, third as CatalogViewModel),
                    3,
                )
            }

            17 -> {
                if ((first as String) != "daily_highlights_player") {
                    (second as PlaybackController).stop()
                }
                (third as Function0<*>).invoke()
            }

            18 -> {
                (first as Function0<*>).invoke()
                (second as (Any?, Any?) -> Any?).invoke((third as FeedItem).id, null)
            }

            20 -> {
                X6.a_2.t3(first as Vb.H_2, null, null, session.m_2(third as P.L1_2, null), 3)
                (second as SessionViewModel).events.h(SessionEvent.DISMISSED)
            }

            21 -> {
                val focusManager = first as o0.j_2
                val onAction = second as (Any?) -> Any?
                val state = third as X.t1_2
                // o0.j_2.a runs on the focus manager even when the query is not submittable.
                o0.j_2.a(focusManager)
                if ((state.getValue() as SearchUiState).query.isSubmittable()) {
                    onAction(SearchAction.SUBMIT)
                }
            }

            else -> {
                (first as (Any?) -> Any?).invoke((second as PickerState).options.get((third as X.b1_2).e()))
            }
        }
    }

    /**
     * Kind 19 passes a DateRange and PageSize to B3. Any other kind, here 22, passes a LocalDate
     * and Int to a different B3 overload.
     */
    fun buildRequest(): QueryRequest = when (kind) {
        19 -> X6.a_2.B3(first as String, second as DateRange, third as PageSize)
        else -> X6.a_2.B3(first as String, second as LocalDate, third as Int)
    }

    fun certificates(): List<*>? = when (kind) {
        11 -> {
            val cleaner = (first as oc.h_2).b
            val chain = if (cleaner != null) {
                // Kind 11 uses cleaner.v's list when b is set and v returns non-null, otherwise
                // the unchanged second list. Every element must be an X509Certificate or the map
                // throws.
                cleaner.v(third as String, second as List<*>) ?: second as List<*>
            } else {
                second as List<*>
            }
            chain.map { it as X509Certificate }
        }

        else -> {
            // Kind 12 fails with NullPointerException when b is null, and returns v's result as
            // is, possibly null.
            val cleaner = (first as oc.h_2).b!!
            val chain = (second as oc.y_2).a()
            cleaner.v((third as oc.a_2).i.d, chain)
        }
    }
}
