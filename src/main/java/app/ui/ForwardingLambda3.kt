/*
 * Holds the arguments of one of two calls and replays that call when invoked: kind 0 calls a on a
 * U.g0_2 target, and kind 1 calls CancellationPopup. Both paths pass changed1 with bit 0 set
 * through X.u_2.q and pass changed2 unchanged. Neither path reads the flags given to invoke.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.cancel.CancellationPopupKt

class ForwardingLambda3 : Lambda<Unit>, Function2<X.o_2, Int, Unit> {
    val target: Any
    /**
     * Holds a Long? for kind 0 and a String? for kind 1, and render casts it back to match.
     */
    val value: Any?
    val callback: Any
    val modifier: j0.r_2
    val changed: Int
    val changed1: Int
    val changed2: Int
    val kind: Int

    constructor(target: U.g0_2, value: Long?, changed: Int, callback: U.m0_2, modifier: j0.r_2, changed1: Int, changed2: Int) : super(2) {
        this.kind = 0
        this.target = target
        this.value = value
        this.changed = changed
        this.callback = callback
        this.modifier = modifier
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * Here target and value are the two Strings that render passes on as mode and title.
     */
    constructor(changed: Int, target: String, value: String, callback: Function0<Unit>, modifier: j0.r_2, changed1: Int, changed2: Int) : super(2) {
        this.kind = 1
        this.target = target
        this.value = value
        this.changed = changed
        this.callback = callback
        this.modifier = modifier
        this.changed1 = changed1
        this.changed2 = changed2
    }

    fun render(composer: X.o_2, flags: Int) {
        when (kind) {
            0 -> {
                val composable = target as U.g0_2
                val subtitleValue = value as Long?
                val content = callback as U.m0_2
                val next = X.u_2.q(changed1 or 1)
                // changed travels here as an ordinary argument, while changed1 is the value whose
                // bit 0 is forced on.
                composable.a(subtitleValue, changed, content, modifier, composer, next, changed2)
            }
            else -> {
                val mode = target as String?
                val title = value as String?
                @Suppress("UNCHECKED_CAST")
                val content = callback as Function0<Unit>?
                val next = X.u_2.q(changed1 or 1)
                CancellationPopupKt.CancellationPopup(changed, mode, title, content, modifier, composer, next, changed2)
            }
        }
    }

    override fun invoke(composer: X.o_2, flags: Int) {
        when (kind) {
            0 -> render(composer, flags)
            else -> render(composer, flags)
        }
    }
}
