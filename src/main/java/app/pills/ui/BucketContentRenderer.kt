/*
 * Stores the arguments of one of three calls and replays them when invoked with a composer and an
 * int, choosing the call by kind. The first constructor feeds state, padding, arrangement,
 * alignment, fling behavior and item content to P3.a_2.b for kind 0 or P3.a_2.c for kind 1. The
 * second fixes kind 2 and feeds click, colors, interaction source, shape and body to c8.b_2.a.
 * Fields are shared between the call shapes, so each field's meaning depends on kind.
 */
package app.pills.ui

import B.g0_2
import kotlin.jvm.internal.Lambda
import q0.d0_2
import app.ui3.j0_2

class BucketContentRenderer : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in render: 0 and 1 use the state-based calls, and any other value uses
     * the click-based call.
     */
    val kind: Int
    val modifier: j0.r_2
    /**
     * Holds the ItemListState for kinds 0 and 1 and the onClick function for kind 2; render casts
     * it to match, so a value of the other kind fails with ClassCastException.
     */
    val target: Any?
    val contentPadding: g0_2
    /**
     * Holds reverseLayout or enabled, depending on the constructor; secondaryFlag likewise holds
     * userScrollEnabled or the second boolean.
     */
    val primaryFlag: Boolean
    /**
     * Holds the arrangement for kinds 0 and 1 and the colors for kind 2; alignment and behavior
     * are reused the same way.
     */
    val arrangement: Any?
    val alignment: Any?
    val behavior: Any?
    val secondaryFlag: Boolean
    val content: wb.g_2
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        modifier: j0.r_2,
        state: ItemListState,
        contentPadding: g0_2,
        reverseLayout: Boolean,
        arrangement: Any?,
        alignment: Any?,
        flingBehavior: j0_2,
        userScrollEnabled: Boolean,
        content: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.modifier = modifier
        target = state
        this.contentPadding = contentPadding
        primaryFlag = reverseLayout
        this.arrangement = arrangement
        this.alignment = alignment
        behavior = flingBehavior
        secondaryFlag = userScrollEnabled
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        onClick: Function0<*>,
        modifier: j0.r_2,
        enabled: Boolean,
        secondFlag: Boolean,
        colors: U.t_2,
        interactionSource: w.y_2,
        shape: d0_2,
        contentPadding: g0_2,
        content: Jb.c_2,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        kind = 2
        target = onClick
        this.modifier = modifier
        primaryFlag = enabled
        secondaryFlag = secondFlag
        arrangement = colors
        alignment = interactionSource
        behavior = shape
        this.contentPadding = contentPadding
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The changed argument is ignored. Each branch casts the shared fields and passes changedFlags
     * with its lowest bit set through X.u_2.q, so a changedFlags of 4 becomes X.u_2.q(5).
     */
    fun render(composer: X.o_2, changed: Int) {
        when (kind) {
            0 -> {
                val state = target as ItemListState
                val verticalArrangement = arrangement as B.k_2
                val horizontalAlignment = alignment as j0.c_2
                val flingBehavior = behavior as j0_2
                val itemContent = content as Function1<*, *>
                val updatedFlags = X.u_2.q(changedFlags or 1)
                P3.a_2.b(modifier, state, contentPadding, primaryFlag, verticalArrangement, horizontalAlignment, flingBehavior, secondaryFlag, itemContent, composer, updatedFlags, defaultFlags)
            }
            1 -> {
                val state = target as ItemListState
                val horizontalArrangement = arrangement as B.i_2
                val verticalAlignment = alignment as j0.d_2
                val flingBehavior = behavior as j0_2
                val itemContent = content as Function1<*, *>
                val updatedFlags = X.u_2.q(changedFlags or 1)
                P3.a_2.c(modifier, state, contentPadding, primaryFlag, horizontalArrangement, verticalAlignment, flingBehavior, secondaryFlag, itemContent, composer, updatedFlags, defaultFlags)
            }
            else -> {
                val onClick = target as Function0<*>
                val colors = arrangement as U.t_2
                val interactionSource = alignment as w.y_2
                val shape = behavior as d0_2
                val body = content as Jb.c_2
                val updatedFlags = X.u_2.q(changedFlags or 1)
                c8.b_2.a(onClick, modifier, primaryFlag, secondaryFlag, colors, interactionSource, shape, contentPadding, body, composer, updatedFlags, defaultFlags)
            }
        }
    }

    /**
     * Every branch does the same thing: it casts p1 to the composer and p2 to a number, renders,
     * and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
