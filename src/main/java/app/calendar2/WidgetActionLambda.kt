/*
 * Holds one of four composable calls with two callbacks, an enabled flag and stored change flags,
 * and replays it when invoked with a composer. Both constructors only fill the fields. invoke
 * unboxes its arguments and hands them to invoke2, which picks the target by variant.
 */
package app.calendar2

import cyclescreens.CycleUi
import kotlin.jvm.internal.Lambda
import prompts.PromptUi

/**
 * variant selects the target: 0 CycleActions, 1 o4.c_2.j, 2 CycleActionButtons, any other value
 * ActionPrompt.
 */
class WidgetActionLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    @JvmField
    val variant: Int

    @JvmField
    val onPrimary: () -> Unit

    @JvmField
    val onSecondary: () -> Unit

    @JvmField
    val enabled: Boolean

    @JvmField
    val changedFlags: Int

    /**
     * This constructor always sets variant 1.
     */
    constructor(onPrimary: () -> Unit, onSecondary: () -> Unit, enabled: Boolean, changedFlags: Int) : super(2) {
        this.variant = 1
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    /**
     * Takes the variant explicitly, so any of the four targets can be chosen.
     */
    constructor(enabled: Boolean, onPrimary: () -> Unit, onSecondary: () -> Unit, changedFlags: Int, variant: Int) : super(2) {
        this.variant = variant
        this.enabled = enabled
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
        this.changedFlags = changedFlags
    }

    /**
     * The changed argument is not used. Each target receives X.u_2.q applied to the stored flags
     * with bit 0 set, then the composer, onPrimary, onSecondary and enabled.
     */
    fun invoke2(composer: X.o_2, changed: Int) {
        val variant = this.variant
        val enabled = this.enabled
        val onSecondary = this.onSecondary
        val onPrimary = this.onPrimary
        val flags = this.changedFlags
        // Each variant restarts a different composable with the captured arguments
        when (variant) {
            0 -> {
                CycleUi.CycleActions(X.u_2.q(flags or 1), composer, onPrimary, onSecondary, enabled)
                return
            }
            1 -> {
                o4.c_2.j(X.u_2.q(flags or 1), composer, onPrimary, onSecondary, enabled)
                return
            }
            2 -> {
                CycleUi.CycleActionButtons(X.u_2.q(flags or 1), composer, onPrimary, onSecondary, enabled)
                return
            }
            else -> {
                PromptUi.ActionPrompt(X.u_2.q(flags or 1), composer, onPrimary, onSecondary, enabled)
                return
            }
        }
    }

    /**
     * All four branches do the same thing: cast composer to X.o_2, unbox changed as a Number and
     * call invoke2, which does the dispatch on variant.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        when (variant) {
            0 -> {
                invoke2(composer as X.o_2, (changed as Number).toInt())
                return
            }
            1 -> {
                invoke2(composer as X.o_2, (changed as Number).toInt())
                return
            }
            2 -> {
                invoke2(composer as X.o_2, (changed as Number).toInt())
                return
            }
            else -> {
                invoke2(composer as X.o_2, (changed as Number).toInt())
                return
            }
        }
    }
}
