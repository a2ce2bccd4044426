/*
 * Replays a call to one of three composables. Each constructor records its callee in delegateId
 * and packs its seven arguments into args in that callee's parameter order, together with the
 * changed and defaults bits. invoke then unpacks args by position with casts and calls the callee
 * with the current composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.chat.feedback

import androidx.compose.runtime.updateChangedFlags

import app.ui.dialog.confirmDialog
import app.util2.ClickableRow
import app.util3.AppHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import runtime.Composer

/** Restartable composable lambda: calls one of three composables again with the arguments it captured. */
class ForwardingComposable : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val delegateId: Int
    /**
     * The position of each element is the contract with invoke. Storing a value at a different
     * index makes the matching cast there fail with a ClassCastException.
     */
    private val args: Array<Any?>
    private val changedBits: Int
    private val defaultsBits: Int

    constructor(a: String, b: String, index: Int, c: Function4<Any?, Any?, Any?, Any?, Any?>, d: Boolean, e: Function0<Unit>, f: Function1<Any?, Any?>, changed: Int, defaults: Int) : super(2) { this.delegateId = 2; this.args = arrayOf(a, b, index, c, d, e, f); this.changedBits = changed; this.defaultsBits = defaults }
    /**
     * The packing order is a, b, index, d, c, f, e. The Boolean is stored before c so that args
     * matches ClickableRow's parameter order.
     */
    constructor(a: String, b: String, index: Int, d: Boolean, c: Function0<Unit>, f: Modifier2, e: Function0<Unit>, changed: Int, defaults: Int) : super(2) { this.delegateId = 1; this.args = arrayOf(a, b, index, d, c, f, e); this.changedBits = changed; this.defaultsBits = defaults }
    constructor(index: Int, a: String, b: String, c: String, d: Boolean, e: Function1<Any?, Any?>, f: Modifier2, changed: Int, defaults: Int) : super(2) { this.delegateId = 0; this.args = arrayOf(index, a, b, c, d, e, f); this.changedBits = changed; this.defaultsBits = defaults }

    /**
     * Only changedBits gets its lowest bit set before updateChangedFlags; defaultsBits is
     * forwarded as stored. delegateId 0, or any value other than 1 or 2, reaches OpenChatCard.
     */
    override fun invoke(composer: Composer, p2: Int) {
        when (delegateId) {
            2 -> confirmDialog(args[0] as String, args[1] as String, args[2] as Int, args[3] as Function4<Any?, Any?, Any?, Any?, Any?>, args[4] as Boolean, args[5] as Function0<Unit>, args[6] as Function1<Any?, Any?>, composer, updateChangedFlags(changedBits or 1), defaultsBits)
            1 -> { val changedFlags = updateChangedFlags(changedBits or 1); ClickableRow(args[0] as String, args[1] as String, args[2] as Int, args[3] as Boolean, args[4] as Function0<Unit>, args[5] as Modifier2, args[6] as Function0<Unit>, composer, changedFlags, defaultsBits) }
            else -> AppHelpers.OpenChatCard(args[0] as Int, args[1] as String, args[2] as String, args[3] as String, args[4] as Boolean, args[5] as Function1<Any?, Any?>, args[6] as Modifier2, composer, updateChangedFlags(changedBits or 1), defaultsBits)
        }
    }
}
