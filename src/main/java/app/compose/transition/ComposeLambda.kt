/*
 * Re-runs one of three composables with the arguments captured at construction, as a two-argument
 * callback taking a Composer and an Int change mask. Each constructor writes its parameters into
 * the shared slots arg0 to arg6 in its own order and records the target composable in kind. invoke
 * unboxes the mask and hands control to renderContent, which casts the slots back to the types
 * that composable expects. A constructor and the renderContent branch for its kind must agree on
 * which slot holds which argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.compose.transition

import androidx.compose.runtime.updateChangedFlags

import app.decimal.DecimalField
import app.function.Function3
import app.function.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import symptoms.BbtTrackerViewState
import androidx.compose.ui.Modifier as Modifier2
import ui.ModifierChain
import app.model2.TemperatureUnit
import util.AnimatedContentHost
import util.SegmentedGroup
import viewmodel.ViewModelHolder

/** Recomposition lambda for one of three composables; [kind] selects the composable. */
class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set to 0, 1 or 2 by the constructors; renderContent sends 0 to AnimatedContentHost, 1 to
     * SegmentedGroup and every other value to DecimalField.
     */
    @JvmField val kind: Int
    /**
     * The arg slots carry different types for each kind, so changing what a constructor stores in
     * a slot means changing the matching cast in renderContent.
     */
    @JvmField val arg0: Any?
    @JvmField val arg3: Any?
    @JvmField val arg2: Function1<Any?, Any?>?
    @JvmField val arg5: Function<*>?
    @JvmField val arg4: Any?
    @JvmField val arg6: Function<*>?
    @JvmField val arg1: Any?
    @JvmField val changedFlags: Int
    @JvmField val defaultFlags: Int

    /**
     * DecimalField shape: the unit goes to arg3 and the modifier to arg1, matching the order in
     * which the else branch of renderContent reads the slots back.
     */
    constructor(
        viewState: BbtTrackerViewState?,
        unit: TemperatureUnit?,
        listener: Function1<Any?, Any?>?,
        firstListener: Function1<Any?, Any?>?,
        secondListener: Function1<Any?, Any?>?,
        closeAction: Function0<Any?>?,
        modifier: Modifier2?,
        changed: Int,
        default: Int
    ) : super(2) {
        kind = 2
        arg0 = viewState
        arg3 = unit
        arg2 = listener
        arg5 = firstListener
        arg4 = secondListener
        arg6 = closeAction
        arg1 = modifier
        changedFlags = changed
        defaultFlags = default
    }

    /**
     * AnimatedContentHost shape, the only one that fills arg0 to arg6 in parameter order.
     */
    constructor(
        target: Any?,
        modifier: Modifier2?,
        listener: Function1<Any?, Any?>?,
        alignment: ModifierChain?,
        label: String?,
        transitionListener: Function1<Any?, Any?>?,
        content: Function4?,
        changed: Int,
        default: Int
    ) : super(2) {
        kind = 0
        arg0 = target
        arg1 = modifier
        arg2 = listener
        arg3 = alignment
        arg4 = label
        arg5 = transitionListener
        arg6 = content
        changedFlags = changed
        defaultFlags = default
    }

    /**
     * SegmentedGroup shape: third is kept in arg5 and fourth in arg4, and branch 1 of
     * renderContent passes arg5 as the third argument and arg4 as the sixth.
     */
    constructor(
        first: Function2<Any?, Any?, Any?>?,
        second: Function2<Any?, Any?, Any?>?,
        third: Function2<Any?, Any?, Any?>?,
        holder: ViewModelHolder?,
        listener: Function1<Any?, Any?>?,
        fourth: Function2<Any?, Any?, Any?>?,
        content: Function3?,
        changed: Int,
        default: Int
    ) : super(2) {
        kind = 1
        arg0 = first
        arg1 = second
        arg5 = third
        arg3 = holder
        arg2 = listener
        arg4 = fourth
        arg6 = content
        changedFlags = changed
        defaultFlags = default
    }

    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: Composer?, changed: Int) {
        // Each branch passes the stored changedFlags with its lowest bit set, which Compose reads
        // as a forced recomposition, through updateChangedFlags; defaultFlags goes through
        // unchanged.
        when (kind) {
            0 -> {
                AnimatedContentHost(
                    arg0,
                    arg1 as Modifier2?,
                    arg2,
                    arg3 as ModifierChain?,
                    arg4 as String?,
                    arg5 as Function1<Any?, Any?>?,
                    arg6 as Function4?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
            }
            1 -> {
                SegmentedGroup(
                    arg0 as Function2<Any?, Any?, Any?>?,
                    arg1 as Function2<Any?, Any?, Any?>?,
                    arg5 as Function2<Any?, Any?, Any?>?,
                    arg3 as ViewModelHolder?,
                    arg2,
                    arg4 as Function2<Any?, Any?, Any?>?,
                    arg6 as Function3?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
            }
            else -> {
                DecimalField(
                    arg0 as BbtTrackerViewState?,
                    arg3 as TemperatureUnit?,
                    arg2,
                    arg5 as Function1<Any?, Any?>?,
                    arg4 as Function1<Any?, Any?>?,
                    arg6 as Function0<Any?>?,
                    arg1 as Modifier2?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
            }
        }
    }

    /**
     * p2 must be a Number, such as a boxed Int; the call returns Unit whatever the composable
     * does.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderContent(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
