/*
 * Gives one two-argument restartable body that re-enters one of two calendar composables, chosen
 * by a kind tag. The public constructors fix the tag: the one taking a list state sets kind 0 and
 * leads to CalendarContent, and the one taking a flow sets kind 1 and leads to CalendarScreen. The
 * list state or flow is kept in holder, and the header or action in callback. render casts both
 * back according to kind, so the stored values must match the tag.
 */
package app.insights.ui

import C.G_2
import X.o_2
import X.t1_2
import Yb.q0_2
import calendar.CalendarScreen
import j0.r_2
import kotlin.jvm.internal.Lambda

/**
 * Shared storage for both variants; kind selects how holder and callback are read.
 */
class DispatchingLambda private constructor(
    val kind: Int,
    val state: t1_2,
    val holder: Any,
    val content: Function2<*, *, *>,
    val callback: Function<*>,
    val onChange: Function1<*, Unit>,
    val onSelect: Function1<*, Unit>,
    val onDismiss: Function0<Unit>,
    val onConfirm: Function0<Unit>,
    val modifier: r_2,
    val elevation: Float,
    val onRefresh: Function1<*, Unit>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {

    /**
     * Kind 0 stores the list state in holder and the header in callback.
     */
    constructor(
        state: t1_2,
        listState: G_2,
        content: Function2<*, *, *>,
        header: Function2<*, *, *>,
        onChange: Function1<*, Unit>,
        onSelect: Function1<*, Unit>,
        onDismiss: Function0<Unit>,
        onConfirm: Function0<Unit>,
        modifier: r_2,
        elevation: Float,
        onRefresh: Function1<*, Unit>,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : this(0, state, listState, content, header, onChange, onSelect, onDismiss, onConfirm, modifier, elevation, onRefresh, changed, changed1, changed2)

    /**
     * Kind 1 takes onDismiss before onSelect and modifier after elevation, and stores the flow in
     * holder and the action in callback.
     */
    constructor(
        state: t1_2,
        flow: q0_2,
        content: Function2<*, *, *>,
        onChange: Function1<*, Unit>,
        onDismiss: Function0<Unit>,
        onSelect: Function1<*, Unit>,
        onConfirm: Function0<Unit>,
        onRefresh: Function1<*, Unit>,
        action: Function1<*, Unit>,
        elevation: Float,
        modifier: r_2,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : this(1, state, flow, content, action, onChange, onSelect, onDismiss, onConfirm, modifier, elevation, onRefresh, changed, changed1, changed2)

    fun render(composer: o_2, changedFlags: Int) {
        when (kind) {
            0 -> {
                val listState = holder as G_2
                val header = callback as Function2<*, *, *>
                // The first flag word has bit 1 set before going through X.u_2.q, the second goes
                // through X.u_2.q unchanged, and changed2 is passed as is.
                CalendarContent(state, listState, content, header, onChange, onSelect, onDismiss, onConfirm, modifier, elevation, onRefresh, composer, X.u_2.q(changed or 1), X.u_2.q(changed1), changed2)
            }
            else -> {
                // Every kind other than 0 takes this branch.
                val flow = holder as q0_2
                val action = callback as Function1<*, *>
                CalendarScreen(state, flow, content, onChange, onDismiss, onSelect, onConfirm, onRefresh, action, elevation, modifier, composer, X.u_2.q(changed or 1), X.u_2.q(changed1), changed2)
            }
        }
    }

    override fun invoke(composer: o_2, changed: Int) {
        render(composer, changed)
    }
}
