/*
 * Chooses, from a boolean argument, between the cycle screen's content and its action buttons. It
 * forwards the captured model, states and callbacks to CycleUi and ignores the scope and change
 * arguments.
 */
package app.calendar2

import X.t1_2
import app.cycle.model.CycleDay
import cyclescreens.CycleUi
import cycleui.CycleUiModel
import kotlin.jvm.internal.Lambda

/**
 * Four-argument lambda whose fields are fixed at construction and passed unchanged to CycleUi on
 * every invocation.
 */
class CycleContentLambda(
    @JvmField val cycleUiModel: CycleUiModel,
    @JvmField val loading: t1_2,
    @JvmField val expanded: t1_2,
    @JvmField val cycleInfo: CycleDay?,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val showActions: Boolean,
    @JvmField val onAction: () -> Unit,
    @JvmField val onAltAction: () -> Unit,
) : Lambda<Any?>(4), Jb.d_2 {
    /**
     * A visible argument of false composes CycleUi.CycleContent; true composes
     * CycleUi.CycleActions, with the same argument order WidgetActionLambda uses for variant 0.
     * The result is always Unit.
     */
    override fun i(scope: Any?, visible: Any?, composer: Any?, changed: Any?): Any? {
        val isVisible = visible as Boolean
        val composerParam = composer as X.o_2
        if (!isVisible) {
            val composerImpl = composerParam as X.s_2
            composerImpl.V(643477020)
            val cycleInfo = this.cycleInfo
            val onDismiss = this.onDismiss
            CycleUi.CycleContent(cycleUiModel, loading, expanded, cycleInfo, onDismiss, onRetry, composerImpl, 0)
            composerImpl.r(false)
        } else {
            val composerImpl = composerParam as X.s_2
            composerImpl.V(643477283)
            val onAltAction = this.onAltAction
            val showActions = this.showActions
            CycleUi.CycleActions(0, composerImpl, onAction, onAltAction, showActions)
            composerImpl.r(false)
        }
        return Unit
    }
}
